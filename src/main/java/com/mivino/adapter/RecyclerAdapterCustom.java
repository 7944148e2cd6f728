/*
 * Base RecyclerView adapter that holds five listener slots, each with its own setter, for
 * subclasses to call when the user scrolls, taps a year or year picker, moves to the next month or
 * returns to today. A slot stays null until its setter is called.
 */
package com.mivino.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mivino.models.DayEntity;

public abstract class RecyclerAdapterCustom extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final String TAG = RecyclerAdapterCustom.class.getSimpleName();
    /**
     * Subclasses read these fields directly, so each listener must be set before the action that
     * uses it can happen.
     */
    protected OnYearPickerClickListener onYearPickerClickListener;
    protected OnVerticalScrollingListener onVerticalScrollingListener;
    protected OnNextMonthClickListener onNextMonthClickListener;
    protected OnTodayClickListener onTodayClickListener;
    protected OnYearClickListener onYearClickListener;

    public void setOnVerticalScrollingListener(OnVerticalScrollingListener onVerticalScrollingListener) {
        this.onVerticalScrollingListener = onVerticalScrollingListener;
    }

    public void setOnNextMonthClickListener(OnNextMonthClickListener onNextMonthClickListener) {
        this.onNextMonthClickListener = onNextMonthClickListener;
    }

    public void setOnTodayClickListener(OnTodayClickListener onTodayClickListener) {
        this.onTodayClickListener = onTodayClickListener;
    }

    public void setOnYearPickerClickListener(OnYearPickerClickListener onYearPickerClickListener) {
        this.onYearPickerClickListener = onYearPickerClickListener;
    }

    public void setOnYearClickListener(OnYearClickListener onYearClickListener) {
        this.onYearClickListener = onYearClickListener;
    }

    /**
     * Reports the adapter position reached by vertical scrolling.
     */
    public interface OnVerticalScrollingListener {

        void scrollChanged(int position);

    }

    /**
     * Receives the day shown on a page and that page's adapter position when the year picker is
     * tapped.
     */
    public interface OnYearPickerClickListener {

        void onYearPickerClick(DayEntity dayEntity, int position);

    }

    /**
     * Receives the adapter position of the page whose next-month control was tapped.
     */
    public interface OnNextMonthClickListener {

        void onNextClick(int position);

    }

    public interface OnTodayClickListener {
        void onTodayClick();
    }

    /**
     * Receives the year the user tapped.
     */
    public interface OnYearClickListener {
        void click(int year);
    }
}
