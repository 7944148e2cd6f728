/*
 * Lays out one month as a grid of day cells, with blank leading cells so the first day lands in
 * its weekday column. getCount adds firstDayofWeek - 1 blank cells, and getView subtracts the same
 * offset to map a grid position back to an index in days. Each bound cell gets a Handler that
 * reports the tapped day through the callback and moves the selected flag onto it. Binding today's
 * cell also fires the today callback. Cells are mirrored with rotationY for Shamsi and Hejiran but
 * not for Gregorian.
 */
package com.mivino.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.mivino.calender.R;
import com.mivino.calender.databinding.RecyclerViewItemCalanderBinding;
import com.mivino.type.CalenderType;
import com.mivino.models.DayEntity;
import com.mivino.moduleinterface.CallBackCalendar;

import java.util.List;

public class GridAdapterDays extends BaseAdapter {
    final String TAG = GridAdapterDays.class.getSimpleName();
    List<DayEntity> days;
    Context context;
    /**
     * 1-based column of the month's first day; the constructor subtracts 7 once when it is above
     * 7.
     */
    int firstDayofWeek = 0;
    int height = 0;
    CalenderType calenderType;
    CallBackCalendar callBackCalendar;
    /**
     * Reassigned on every getView call, so it only refers to the cell currently being bound.
     */
    private ViewHolder holder;


    public GridAdapterDays(Context context, List<DayEntity> days, int firstDayofWeek, CalenderType calenderType, CallBackCalendar callBackCalendar) {
        this.days = days;
        this.context = context;
        /* the first day of week may be greater than 7; wrap it into the week */
        if (firstDayofWeek > 7) this.firstDayofWeek = firstDayofWeek - 7;
        else this.firstDayofWeek = firstDayofWeek;
        this.calenderType = calenderType;
        this.callBackCalendar = callBackCalendar;
    }

    public int getCount() {
        // Blank cells plus days: 30 days starting in column 3 give 30 + 2 = 32 cells, the first
        // two blank.
        return days.size() + (firstDayofWeek - 1);
    }

    public DayEntity getItem(int position) {
        // Takes an index into days, not a grid position; callers subtract the blank-cell offset
        // first, as getView does.
        return days.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    public View getView(int position, View view, ViewGroup parent) {
        RecyclerViewItemCalanderBinding binding;


        // A recycled view carries its ViewHolder in its tag, so inflation happens only for new
        // views.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recycler_view_item_calander, parent, false);
            holder = new ViewHolder(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With the first day in column 3, positions 0 and 1 return here without binding any day.
        if (position < firstDayofWeek - 1) { // empty cell before the first day of the month
            return view;
        }

        // Continuing that example, grid position 2 maps to days index 0.
        DayEntity item = getItem(position - (firstDayofWeek - 1));
        // Writes the adapter's calendar type into the shared DayEntity so the cell layout can read
        // it.
        item.calenderType = calenderType;
        holder.getBinding().setItem(item);
        holder.getBinding().setHandler(new Handler());
        holder.getBinding().selectDay.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        // Runs on every bind of today's cell, so scrolling it back into view fires the callback
        // again.
        if (item.isToday()) callBackCalendar.selectTodayCallBack(item);

        switch (calenderType) {
            case CALENDER_SHAMSI:
                holder.getBinding().selectDay.setRotationY(180);
                break;
            case CALENDER_GREGORIAN:
                holder.getBinding().selectDay.setRotationY(0);
                break;
            case CALENDER_HEJIRAN:
                holder.getBinding().selectDay.setRotationY(180);
                break;
        }

        // Applies the new item and handler now rather than on the next frame, so a recycled cell
        // does not briefly show its previous day.
        holder.getBinding().executePendingBindings();

        return view;
    }


    private static class ViewHolder {
        RecyclerViewItemCalanderBinding binding;

        public ViewHolder(RecyclerViewItemCalanderBinding binding) {
            this.binding = binding;
        }

        public RecyclerViewItemCalanderBinding getBinding() {
            return binding;
        }
    }

    public int getHeight() {
        return this.height;
    }

    public class Handler {
        public void selectedDay(DayEntity dayEntity) {
            callBackCalendar.selectDayCallBack(dayEntity);
            // The callback runs first and sees the old selection; then every day is cleared, so at
            // most the tapped day stays selected.
            for (int i = 0; i < days.size(); i++) {
                days.get(i).setSelected(false);
            }
            dayEntity.setSelected(true);
        }
    }

}
