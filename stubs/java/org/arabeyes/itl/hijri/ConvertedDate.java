package org.arabeyes.itl.hijri;

/**
 * Stand-in for the unserved ITL (arabeyes) hijri library: the result of a Hijri conversion. The
 * month runs 1-12, the weekday 1 (Saturday) to 7 (Friday); the month length is that of the
 * converted date's month.
 */
public class ConvertedDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;
    private final int dayOfWeek;
    private final int monthLength;

    ConvertedDate(int year, int month, int dayOfMonth, int dayOfWeek, int monthLength) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.dayOfWeek = dayOfWeek;
        this.monthLength = monthLength;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getMonthLength() {
        return monthLength;
    }
}
