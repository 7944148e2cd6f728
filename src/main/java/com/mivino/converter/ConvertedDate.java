package com.mivino.converter;

/**
 * The outcome of a DateConverter conversion: the solar hijri year, month (1-12), day and day of
 * the year.
 */
public class ConvertedDate {
    private final int year;
    private final int month;
    private final int day;
    private final int dayOfYear;

    /**
     * The source day, month and year, the formatter and the last argument come along from
     * DateConverter; the result holds the converted date.
     */
    ConvertedDate(DateAlgorithm.Result date, int sourceDay, int sourceMonth, int sourceYear,
                  LocaleIdentityFormatter formatter, int unused) {
        year = date.year;
        month = date.month;
        day = date.day;
        dayOfYear = date.dayOfYear;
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

    public int getDayOfYear() {
        return dayOfYear;
    }
}
