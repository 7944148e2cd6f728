/*
 * Supplies one page per month, with the middle position as month 0 and each neighbour one month
 * earlier or later. Binding a page asks CalendarHelper to load that month asynchronously. Once the
 * days arrive, it builds a seven-column grid backed by a new DayAdapter and fills the header texts
 * and weekday names according to the calendar type and language. Header events from the layout go
 * through PageCallbacks to the listeners held by the base class.
 */
package com.mivino.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivino.calender.R;
import com.mivino.calender.binding.CalendarBinding;
import com.mivino.listener.CalendarListener;
import com.mivino.model.CalendarDay;
import com.mivino.type.CalenderType;
import com.mivino.util.AppUtils;
import com.mivino.util.CalendarConstants;
import com.mivino.util.CalendarHelper;

import java.util.List;

public class MonthPagerAdapter extends CalenderBaseAdapter {

    /**
     * Log tag used when loading a month fails.
     */
    private static String TAG2 = "c";
    private CalendarListener listener;
    Context context;
    int itemCount;
    int cellCount = 0;
    int startPosition = 0;
    int todayPosition = 0;
    CalenderType calenderType;
    /**
     * Shared by all pages; each bind overwrites it with the array for that page's calendar type.
     */
    String[] weekDayNames;
    String language;
    String dateFormat;


    /**
     * todayPosition is later copied into CalendarConstants.dayOffset, and listener is passed to
     * every DayAdapter for day-info requests.
     */
    public MonthPagerAdapter(final Context context, int itemCount,
                             int startPosition, int todayPosition,
                             CalendarListener listener, CalenderType calenderType, String language, String dateFormat) {

        this.context = context;
        this.itemCount = itemCount;
        this.startPosition = startPosition;
        this.listener = listener;
        this.calenderType = calenderType;
        this.todayPosition = todayPosition;
        this.language = language;
        this.dateFormat=dateFormat;

    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Pages map to month offsets by subtracting half the count. With itemCount 1200, position 600
     * is month 0, 601 is the next month and 599 the previous one; with 5 pages, positions 0 to 4
     * give -2 to 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // the middle page is the current month
        int month = position - (itemCount / 2);
        // Publishes todayPosition into a static value on every bind, before the month load starts.
        CalendarConstants.dayOffset = todayPosition;

        // The holder is bound only when loading succeeds; a failure just logs its message and
        // leaves the page as it was. The callback captures position, which is why the lint check
        // on that parameter is suppressed.
        CalendarHelper.loadMonthAsync(context, month, calenderType, language, dateFormat, new CalendarHelper.LoadCallback() {
            @Override
            public void onSuccess(List<CalendarDay> calendarDays) {
                ((MonthViewHolder) holder).bind(position, calendarDays, language);
            }

            @Override
            public void onError(Throwable th) {
                AppUtils.log(false, TAG2, th.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CalendarBinding calanderItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_calender, parent, false);
        return new MonthViewHolder(calanderItemBinding);
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        CalendarBinding binding;

        MonthViewHolder(CalendarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        /**
         * calendarDays must not be empty, since its first entry supplies the week offset for
         * padding and every header text.
         */
        public void bind(int position, List<CalendarDay> calendarDays, final String lang) {
            CalendarDay date = calendarDays.get(0);
            DayAdapter dayAdapter = new DayAdapter(context, calendarDays, date.getWeekOffset(), calenderType, listener, lang);

            // right-to-left calendars mirror the grid horizontally
            float angle;
            switch (calenderType) {
                case UNKNOWN:
                case CALENDER_SHAMSI:
                case CALENDER_HEJIRAN:
                    // The layout direction is right-to-left for every type, and only the rotation
                    // differs; UNKNOWN is mirrored like Shamsi and Hejiran.
                    binding.recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    angle = 180.f;
                    binding.recyclerView.setRotationY(angle);
                    break;
                case CALENDER_GREGORIAN:
                    binding.recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    angle = 0.f;
                    binding.recyclerView.setRotationY(angle);
                    break;
            }

            // Rows times getColumnCount(). Integer division drops a partial last row, so 33 cells
            // give 4 rows.
            cellCount = (dayAdapter.getItemCount() / 7) * dayAdapter.getColumnCount();
            // Seven columns, one per weekday, filled from top to bottom.
            binding.recyclerView.setLayoutManager(
                    new GridLayoutManager(context, 7,GridLayoutManager.VERTICAL,false));
            binding.recyclerView.setAdapter(dayAdapter);
            binding.setDate(date);
            // A new callback object per bind routes this page's header events to the base-class
            // listeners.
            binding.setListener(new PageCallbacks());
            binding.setPosition(position);
            // Header text per type: Gregorian takes its footnote from getSummary and its title
            // from getTitle. UNKNOWN has no case, so its header keeps whatever the binding already
            // held.
            switch (calenderType) {
                case CALENDER_GREGORIAN: {

                    binding.setFootnote(date.getSummary(context));
                    binding.setTitle(date.getTitle(context));
                    weekDayNames = context.getResources().getStringArray(R.array.weekDaysGregoroian);
                    // Outside "fa", the summary repeats the title and the title view is made
                    // INVISIBLE so it keeps its space. The summary is aligned right and the next
                    // label left.
                    if (!lang.equals("fa")) {
                        binding.setSummary(date.getTitle(context));
                        binding.titleView.setVisibility(View.INVISIBLE);
                        binding.summaryView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        binding.nextLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        binding.setDayNames(weekDayNames);
                    } else {
                        binding.setSummary(date.getFootnote(context));
                        binding.setDayNames(weekDayNames);
                    }
                }
                break;
                // Shamsi ignores the language and swaps title and footnote compared with
                // Gregorian: the footnote comes from getTitle and the title from getFootnote.
                case CALENDER_SHAMSI: {
                        weekDayNames = context.getResources().getStringArray(R.array.weekDaysShamsi);
                        binding.setSummary(date.getSummary(context));
                        binding.setFootnote(date.getTitle(context));
                        binding.setTitle(date.getFootnote(context));
                        binding.setDayNames(weekDayNames);
                }
                break;

                case CALENDER_HEJIRAN: {
                    binding.setFootnote(date.getTitle(context));
                    binding.setTitle(date.getSummary(context));
                    // Hejiran in "fa" reuses the weekDaysShamsi names and shows the footnote as
                    // its summary. Other languages use weekDaysHijiri with the same hidden-title
                    // arrangement as Gregorian.
                    if (lang.equals("fa")) {
                        weekDayNames = context.getResources().getStringArray(R.array.weekDaysShamsi);
                        binding.setSummary(date.getFootnote(context));
                        binding.setDayNames(weekDayNames);
                    } else {
                        weekDayNames = context.getResources().getStringArray(R.array.weekDaysHijiri);
                        binding.setSummary(date.getSummary(context));
                        binding.titleView.setVisibility(View.INVISIBLE);
                        binding.summaryView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        binding.nextLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        binding.setDayNames(weekDayNames);
                    }
                }
                break;
            }
        }
    }

    /**
     * Each method calls a base-class listener, so the matching setter must have run before the
     * layout fires that event.
     */
    public class PageCallbacks {

        public void onRefreshRequested() {
            refreshListener.onRefresh();
        }


        public void onPageSelected(int position) {
            itemClickListener.onPositionSelected(position);
        }

        public void onDayClicked(final CalendarDay date, int position) {
            dayClickListener.onDayClick(date, position);
        }

    }


}
