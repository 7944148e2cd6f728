package app.calendar.model;

import android.content.Context;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;

import java.util.Locale;

/**
 * A solar hijri day with its weekday (0 Saturday to 6 Friday).
 */
public class PersianDate {
    private final int year;
    private final int month;
    private final int day;
    private final int weekDay;

    public PersianDate(int year, int month, int day, int weekDay) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.weekDay = weekDay;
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

    public int getDayOfMonth() {
        return day;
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
        return DigitConverter.toPersianDigits(CalendarHelper.getShamsiWeekDay(context, weekDay) + " " + day + " "
                + CalendarHelper.getShamsiMonthName(context, month) + " " + year);
    }

    /** year/month/day, e.g. 1403/01/01. */
    public String getFullDate() {
        return String.format(Locale.US, "%d/%02d/%02d", year, month, day);
    }
}
