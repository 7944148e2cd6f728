package com.persian.calendar.core;

/**
 * Stand-in for the unserved com.persian.calendar ShamsiCalendar: the solar hijri calendar of
 * ICU4J under the name the calendar library uses. Months are zero-based (0 = Farvardin) and the
 * field numbers (YEAR, MONTH, DAY_OF_MONTH, DAY_OF_WEEK) and weekday values are those of
 * java.util.Calendar.
 */
public class ShamsiCalendar extends com.ibm.icu.util.PersianCalendar {

    public ShamsiCalendar() {
        super();
    }

    public ShamsiCalendar(int year, int month, int day) {
        super(year, month, day);
    }
}
