package com.mohamadamin.persianmaterialdatetimepicker.utils;

/**
 * Stand-in for the unserved PersianMaterialDateTimePicker calendar: today in the solar hijri
 * calendar of ICU4J. The getters keep the names the caller uses: b() the year, c() the zero-based
 * month, e() the day of the month.
 */
public class PersianCalendar extends com.ibm.icu.util.PersianCalendar {

    public int b() {
        return get(YEAR);
    }

    public int c() {
        return get(MONTH);
    }

    public int e() {
        return get(DAY_OF_MONTH);
    }
}
