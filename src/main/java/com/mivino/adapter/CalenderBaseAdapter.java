/*
 * Base RecyclerView adapter that holds three callback slots: refresh, position selection and day
 * click. Subclasses fire these callbacks. Each setter stores one listener and replaces any earlier
 * one. A subclass must have the matching listener set before it calls that slot.
 */
package com.mivino.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mivino.model.CalendarDay;

public abstract class CalenderBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnPositionSelectListener {
        void onPositionSelected(final int position);
    }

    public interface OnDayClickListener {
        void onDayClick(CalendarDay day, int position);
    }

    final String TAG = CalenderBaseAdapter.class.getSimpleName();

    /**
     * Filled only through the setters below and read by subclasses such as MonthPagerAdapter's
     * PageCallbacks.
     */
    protected OnPositionSelectListener itemClickListener;
    protected OnRefreshListener refreshListener;
    protected OnDayClickListener dayClickListener;

    public void setItemClickListener(OnPositionSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setDayClickListener(OnDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

}
