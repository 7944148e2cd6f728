/*
 * Builds on BaseDate and adds two text forms: a readable one with the month name taken from
 * CalendarHelper, and a zero-padded numeric one.
 */
package app.calendar.model;

import MellaVel.date.BaseDate;

import android.content.Context;

import app.calendar.CalendarHelper;

import java.util.Locale;

/**
 * A lunar hijri day.
 */
public class DateInfo extends BaseDate {
    public DateInfo(int year, int month, int day) {
        super(year, month, day);
    }

    /** Day, month name and year. */
    public String getFormattedDate(Context context) {
        // getMonth() must be from 1 to 12, because the name array is indexed at month - 1.
        return getDay() + " " + CalendarHelper.getHijriMonthNameShifted(context, getMonth()) + " " + getYear();
    }

    public String getDateText(Context context) {
        return getFormattedDate(context);
    }

    /** year/month/day, e.g. 1445/09/01. */
    public String getFullDate() {
        return String.format(Locale.US, "%d/%02d/%02d", getYear(), getMonth(), getDay());
    }
}
