package com.mivino.core.date;

/**
 * A lunar hijri date (month 1-12), as the calendar library names it.
 */
public class CivilDate {
    private final int year;
    private final int month;
    private final int day;

    public CivilDate(int year, int month, int day) {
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
