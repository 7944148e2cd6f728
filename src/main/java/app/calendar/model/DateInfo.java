package app.calendar.model;

import android.content.Context;

import app.calendar.CalendarHelper;

import java.util.Locale;

/**
 * A lunar hijri day.
 */
public class DateInfo {
    private final int year;
    private final int month;
    private final int day;

    public DateInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Day, month name and year. */
    public String getFormattedDate(Context context) {
        return day + " " + CalendarHelper.getHijriMonthNameShifted(context, month) + " " + year;
    }

    public String getDateText(Context context) {
        return getFormattedDate(context);
    }

    /** year/month/day, e.g. 1445/09/01. */
    public String getFullDate() {
        return String.format(Locale.US, "%d/%02d/%02d", year, month, day);
    }
}
