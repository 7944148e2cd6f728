/*
 * Fills a 7-by-7 RecyclerView grid for one month: the first row shows weekday names from a string
 * resource, and the other 42 cells map to entries of the day list, offset by the month's starting
 * weekday. Binding colours each day by its holiday, today, selection and event state, and hides
 * cells that fall outside the month. A click on a day cell flips the selected flags in the shared
 * DayEntity list, rebinds the old and new cells, and reports both positions and the chosen day
 * through CallBackCalendar.
 */
package MyCalendar.Adapters;

import Interfaces.CallBackCalendar;

import app.calendar.DigitConverter;
import MyCalendar.Calender.Objects.DayEntity;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

import java.util.List;

public class MyAdapterShamsiCalender extends RecyclerView.Adapter<MyAdapterShamsiCalender.ViewHolder> {
    /**
     * Seven header cells plus six rows of seven day cells; getItemCount returns this count
     * whatever the month's length.
     */
    private final int totalCells = 7 * 7;
    private List<DayEntity> days;
    private int firstDayDayOfWeek;
    /**
     * Index of the last entry in days, so a 30-day list gives 29; a cell whose mapped index is
     * above this lies past the month's end.
     */
    private int totalDays = 0;
    private Context mContext;
    String[] weekDays;
    /**
     * selectedDay and lastSelectedDay hold adapter positions, not list indexes; -1 means nothing
     * has been selected yet.
     */
    private int selectedDay = -1;
    private int lastSelectedDay = -1;
    private CallBackCalendar callBackCalendar;

    public MyAdapterShamsiCalender(Context mContext, List<DayEntity> days, int firstDayDayOfWeek, CallBackCalendar callBackCalendar) {
        weekDays = mContext.getResources().getStringArray(R.array.weekDaysShamsi);
        this.days = days;
        this.firstDayDayOfWeek = firstDayDayOfWeek;
        totalDays = this.days.size() - 1;
        this.mContext = mContext;
        this.callBackCalendar = callBackCalendar;
    }

    @Override
    public MyAdapterShamsiCalender.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layout = R.layout.recycler_view_item_shamsi;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(layout, viewGroup, false);
        return new MyAdapterShamsiCalender.ViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(MyAdapterShamsiCalender.ViewHolder holder, int pos) {
        // Holders are not recycled because binding sets colours and visibility only in some
        // branches and never resets them, so a reused view would keep another cell's styling.
        holder.setIsRecyclable(false);
        // A cell at position pos maps to list index pos - 6 - firstDayDayOfWeek; for example, with
        // firstDayDayOfWeek 2, position 10 maps to index 2. Indexes above totalDays are hidden,
        // and the progress indicator is hidden as each such trailing cell binds.
        if (totalDays < (pos - 6) - firstDayDayOfWeek) {
            holder.mLayout.setVisibility(View.GONE);
            holder.mTextViewShamsi.setVisibility(View.GONE);
            callBackCalendar.hideProgressCalendar();
        } else if (!isPositionHeader(pos)) {
            // A negative index means a blank cell before the month's first day.
            if ((pos - 6) - firstDayDayOfWeek >= 0) {
                DayEntity dayEntity = days.get((pos - 6) - firstDayDayOfWeek);
                holder.mTextViewGregorian.setText(DigitConverter.toEnglishDigits(days.get((pos - 6) - days.get(0).getDayOfWeek()).getGregorianDate().getDayString()));
                holder.mTextViewShamsi.setText(DigitConverter.toPersianDigits(days.get(((pos - 6) - days.get(0).getDayOfWeek())).getShamsiDate().getDayString()));
                holder.mTextViewHijri.setText(DigitConverter.toArabicDigits(days.get(((pos - 6) - days.get(0).getDayOfWeek())).getHejiraDate().getDayString()));
                // A day counts as a holiday if it is flagged itself or through its attached event,
                // and then all three date numbers take the accent colour.
                if (dayEntity.isHoliday() || (dayEntity.getObjectEvent() != null && dayEntity.getObjectEvent().isHoliday())) {
                    holder.mTextViewShamsi.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    holder.mTextViewHijri.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    holder.mTextViewGregorian.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                }
                if (dayEntity.isToday()) {
                    holder.today.setVisibility(View.VISIBLE);
                    // This runs after the holiday colouring, so today's Shamsi number is white
                    // even when today is a holiday.
                    holder.mTextViewShamsi.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
                if (dayEntity.isSelected()) {
                    holder.select_day.setVisibility(View.VISIBLE);
                } else {
                    holder.select_day.setVisibility(View.GONE);
                }
                // The event marker shows when any of the three calendar dates carries an event
                // whose title is not empty.
                if ((dayEntity.getShamsiDate().getEvent() != null && !dayEntity.getShamsiDate().getEvent().getTitle().equals("")) || (dayEntity.getGregorianDate().getEvent() != null && !dayEntity.getGregorianDate().getEvent().getTitle().equals("")) || (dayEntity.getHejiraDate().getEvent() != null && !dayEntity.getHejiraDate().getEvent().getTitle().equals(""))) {
                    holder.View_event.setVisibility(View.VISIBLE);
                    holder.mLayoutEvent.setVisibility(View.VISIBLE);
                }

            } else {
                holder.mLayout.setVisibility(View.GONE);
                holder.mTextViewShamsi.setVisibility(View.GONE);
            }
        } else {
            // first row holds the weekday names
            holder.mLayout.setVisibility(View.GONE);
            // Header positions 0 to 6 index weekDays directly, so the resource array needs at
            // least seven entries.
            holder.mTextViewShamsi.setText(weekDays[pos]);
            holder.mTextViewShamsi.setTextSize(10);
            holder.mTextViewShamsi.setTypeface(holder.mTextViewShamsi.getTypeface(), Typeface.BOLD);
            holder.RelativeLayout_day_container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    private boolean isPositionHeader(int position) {
        return position < 7;
    }

    @Override
    public int getItemCount() {
        return totalCells;
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        public Context context;
        public TextView mTextViewGregorian;
        public TextView mTextViewShamsi;
        public TextView mTextViewHijri;
        public TextView dayName;
        public LinearLayout mLayout;
        public LinearLayout mLayoutEvent;
        public RelativeLayout RelativeLayout_day_container;
        public View today;
        public View select_day;
        public View View_event;

        public ViewHolder(View v, Context c) {
            super(v);
            context = c;
            mTextViewGregorian = (TextView) v.findViewById(R.id.numGreGorian);
            mTextViewShamsi = (TextView) v.findViewById(R.id.numShamsi);
            mTextViewHijri = (TextView) v.findViewById(R.id.numHijri);
            dayName = (TextView) v.findViewById(R.id.dayName);
            mLayout = (LinearLayout) v.findViewById(R.id.LinearLayout_other_calenders);
            mLayoutEvent = (LinearLayout) v.findViewById(R.id.LinearLayout_event);
            RelativeLayout_day_container = (RelativeLayout) v.findViewById(R.id.RelativeLayout_day_container);
            today = v.findViewById(R.id.today);
            select_day = v.findViewById(R.id.select_day);
            View_event = v.findViewById(R.id.View_event);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // Clicks past the month's last day are ignored here, and clicks whose mapped index is
            // negative are ignored by the check below, so those cells never change the selection.
            if (totalDays < (pos - 6) - firstDayDayOfWeek) {
                return;
            }
            if ((pos - 6) - firstDayDayOfWeek >= 0) {
                // The previous selection is cleared before the new one is set, so clicking the
                // same cell twice leaves it selected; each changed cell is rebound through
                // notifyItemChanged with its DayEntity as payload.
                lastSelectedDay = selectedDay;
                selectedDay = pos;


                if (lastSelectedDay != -1) {
                    days.get(lastSelectedDay - 6 - firstDayDayOfWeek).setSelected(false);
                    notifyItemChanged(lastSelectedDay, days.get(lastSelectedDay - 6 - firstDayDayOfWeek));
                }
                days.get(selectedDay - 6 - firstDayDayOfWeek).setSelected(true);
                notifyItemChanged(selectedDay, days.get((pos - 6) - firstDayDayOfWeek));

                // The callback receives the new and previous adapter positions, the previous being
                // -1 on the first selection, plus the chosen day.
                callBackCalendar.selectDayCallBack(selectedDay, lastSelectedDay, days.get((pos - 6) - firstDayDayOfWeek));
            }

        }

    }
}
