/*
 * Captures the year, zero-based month, day of month and day of year of a java.util
 * GregorianCalendar at construction; the fields are final and never change afterwards.
 */
package com.mivino.core.date;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The Gregorian day of a calendar; the month index counts from 0.
 */
public class GregorianDate {
    private final int year;
    private final int monthIndex;
    private final int day;
    private final int dayOfYear;

    public GregorianDate(GregorianCalendar calendar) {
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March is stored as 2; JdnConverter.toHijri adds 1
        // before converting.
        monthIndex = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    public int getYear() {
        return year;
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    public int getDay() {
        return day;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }
}
