/*
 * Adds a weekday index that the caller supplies rather than one computed from the date.
 * getWeekDayIndex, getWeekDay and getDayOfWeek all return that same field. The text forms take
 * names from CalendarHelper's arrays.
 */
package app.calendar.model;

import MellaVel.date.BaseDate;

import android.content.Context;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;

import java.util.Locale;

/**
 * A solar hijri day with its weekday (0 Saturday to 6 Friday).
 */
public class PersianDate extends BaseDate {
    private final int weekDay;

    public PersianDate(int year, int month, int day, int weekDay) {
        super(year, month, day);
        this.weekDay = weekDay;
    }

    public int getDayOfMonth() {
        return getDay();
    }

    public int getWeekDayIndex() {
        return weekDay;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public int getDayOfWeek() {
        return weekDay;
    }

    /** Weekday, day, month name and year, in Persian digits. */
    public String getFormattedDate(Context context) {
        // The whole string, day and year included, passes through toPersianDigits. weekDay must be
        // from 0 to 6 and the month from 1 to 12 to index the name arrays.
        return DigitConverter.toPersianDigits(CalendarHelper.getShamsiWeekDay(context, weekDay) + " " + getDay() + " "
                + CalendarHelper.getShamsiMonthName(context, getMonth()) + " " + getYear());
    }

    /** year/month/day, e.g. 1403/01/01. */
    public String getFullDate() {
        // Locale.US keeps these digits Latin, unlike getFormattedDate, and the padding gives a
        // fixed-width month and day.
        return String.format(Locale.US, "%d/%02d/%02d", getYear(), getMonth(), getDay());
    }
}
