package com.ghasemkiani.util.icu;

/**
 * Stand-in for the unserved ghasemkiani PersianCalendar: the solar hijri calendar of ICU4J under
 * the name the old calendar code imports. Months are zero-based (0 = Farvardin); the field
 * numbers and weekday values are those of java.util.Calendar.
 */
public class PersianCalendar extends com.ibm.icu.util.PersianCalendar {

    public PersianCalendar() {
        super();
    }

    public PersianCalendar(int year, int month, int date) {
        super(year, month, date);
    }
}
