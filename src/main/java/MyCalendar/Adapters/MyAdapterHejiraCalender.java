package MyCalendar.Adapters;

import Interfaces.CallBackCalendar;

import MyCalendar.Calender.Objects.DayEntity;

import android.content.Context;

import ir.beltanor.vasltime.R;

import java.util.List;

/**
 * The month grid of the Hijri calendar: the Shamsi grid's cells with Hijri weekday names and the
 * Hijri day as the large number, the Shamsi day in its place below.
 */
public class MyAdapterHejiraCalender extends MyAdapterShamsiCalender {

    public MyAdapterHejiraCalender(Context context, List<DayEntity> days, int firstDayDayOfWeek, CallBackCalendar callBackCalendar) {
        super(context, days, firstDayDayOfWeek, callBackCalendar);
        weekDays = context.getResources().getStringArray(R.array.weekDaysHijiri);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
        if (pos >= 7) {
            CharSequence shamsi = holder.mTextViewShamsi.getText();
            holder.mTextViewShamsi.setText(holder.mTextViewHijri.getText());
            holder.mTextViewHijri.setText(shamsi);
        }
    }
}
