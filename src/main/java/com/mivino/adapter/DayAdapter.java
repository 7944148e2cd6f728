/*
 * Lays out one month's days as grid cells and pads the start with empty cells so the first day
 * lands under its weekday. Each bound cell gets a DaySelectHandler, which reports the day to the
 * CalendarListener and leaves only that day selected in the shared list. Binding a day that is
 * already selected replays that notification. The cell's orientation and which date texts it shows
 * depend on the calendar type and on whether the language is "fa".
 */
package com.mivino.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mivino.calender.R;
import com.mivino.calender.binding.EventItemBinding;
import com.mivino.listener.CalendarListener;
import com.mivino.model.CalendarDay;
import com.mivino.type.CalenderType;

import java.util.List;

public class DayAdapter extends CalenderBaseAdapter {
    int startOffset = 0;
    int columnCount = 0;
    List<CalendarDay> days;
    Context context;
    CalenderType calenderType;
    CalendarListener selectListener;
    String language;

    /**
     * The offset passed in is the first day's week offset. Values above 7 drop back by one week,
     * so 9 gives startOffset 2, while 3 and 7 are kept as they are.
     */
    public DayAdapter(final Context context, List<CalendarDay> days, int offset, CalenderType calenderType,
                      CalendarListener selectListener, String lang) {
        this.days = days;
        this.context = context;
        // number of empty cells before the first day of the month
        this.startOffset = (offset > 7 ? offset - 7 : offset);
        this.calenderType = calenderType;
        this.selectListener = selectListener;
        this.language = lang;

    }

    /**
     * Returns the columnCount field, which starts at 0; MonthPagerAdapter multiplies by it when
     * computing cellCount.
     */
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getItemCount() {
        // One cell fewer than startOffset precedes the days, so 30 days with startOffset 3 give 32
        // cells.
        return (days.size() + startOffset - 1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        // leading cells stay empty
        if (position < startOffset - 1) {
            return;
        }
        // Shifts back over the padding skipped above. With startOffset 3, positions 0 and 1 stay
        // empty, position 2 binds days[0] and position 31 binds days[29].
        dayViewHolder.bind(position, days.get(position - startOffset + 1), selectListener,
                calenderType, language);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventItemBinding eventItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.recycler_view_item_calander, parent, false);
        return new DayViewHolder(eventItemBinding);
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        EventItemBinding binding;

        public DayViewHolder(EventItemBinding eventItemBinding) {
            super(eventItemBinding.getRoot());
            binding = (EventItemBinding) eventItemBinding;
        }

        public void bind(int position, CalendarDay day, CalendarListener listener,
                         CalenderType calenderType, String lang) {
            // Writes the adapter's calendar type onto the shared day object so the bound layout
            // can read it.
            day.calenderType = calenderType;
            binding.setDate(day);
            DaySelectHandler daySelectHandler = new DaySelectHandler();
            binding.setListener(daySelectHandler);

            // Each cell fills its grid column's width and sizes its height to its content.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.dateLayout.setLayoutParams(layoutParams);
            // A day already marked selected is re-announced on bind, which notifies the listener
            // again and clears the flag on every other day.
            if (day.isSelected()) {
                daySelectHandler.onDaySelected(day);
            }
            // Shamsi and Hejiran cells are turned 180 degrees to cancel the matching turn
            // MonthPagerAdapter gives the whole grid, so their text reads normally. Gregorian
            // resets the angle to 0, and UNKNOWN has no case, so it keeps its current rotation.
            switch (calenderType) {
                case CALENDER_SHAMSI:
                case CALENDER_HEJIRAN:
                    // For any language other than "fa", the hijri line is hidden and the shamsi
                    // text is forced left-to-right and left-aligned; lang must not be null.
                    if (!lang.equals("fa")) {
                        binding.hijriDateView.setVisibility(View.GONE);
                        binding.shamsiDateView.setTextDirection(View.TEXT_DIRECTION_LTR);
                        binding.shamsiDateView.setGravity(Gravity.LEFT);
                    }
                    binding.dateLayout.setRotationY(180.f);
                    break;
                case CALENDER_GREGORIAN:
                    if (!lang.equals("fa")) {
                        binding.hijriDateView.setVisibility(View.GONE);
                        binding.shamsiDateView.setTextDirection(View.TEXT_DIRECTION_LTR);
                        binding.shamsiDateView.setGravity(Gravity.LEFT);
                    }
                    binding.dateLayout.setRotationY(0.f);

                    break;
            }
        }


    }

    /**
     * Works on the outer adapter's days list, so all cells of one month share one selection state.
     */
    public class DaySelectHandler {
        public void onDaySelected(final CalendarDay day) {
            selectListener.showDayInfo(day);
            for (int i = 0; i < days.size(); i++) {
                days.get(i).setSelected(false);
            }
            day.setSelected(true);
        }
    }
}
