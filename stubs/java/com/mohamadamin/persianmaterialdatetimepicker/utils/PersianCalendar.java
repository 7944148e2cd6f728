package com.mohamadamin.persianmaterialdatetimepicker.utils;

/**
 * Stand-in for the unserved PersianMaterialDateTimePicker calendar: today in the solar hijri
 * calendar of ICU4J. getPersianMonth() is zero-based.
 */
public class PersianCalendar extends com.ibm.icu.util.PersianCalendar {

    public int getPersianYear() {
        return get(YEAR);
    }

    public int getPersianMonth() {
        return get(MONTH);
    }

    public int getPersianDay() {
        return get(DAY_OF_MONTH);
    }
}
