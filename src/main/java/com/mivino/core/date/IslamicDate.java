package com.mivino.core.date;

/**
 * A solar hijri (Shamsi) date (month 1-12); the calendar library names it Islamic.
 */
public class IslamicDate {
    private final int year;
    private final int month;
    private final int day;

    public IslamicDate(int year, int month, int day) {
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
}
