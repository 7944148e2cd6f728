package com.mivino.converter;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.PersianCalendar;

/**
 * Gregorian to solar hijri.
 */
class DateAlgorithm {

    static class Result {
        int year;
        int month;
        int day;
        int dayOfYear;
    }

    /**
     * Fills result with the solar hijri date of the Gregorian year, month (0-11) and day. Returns 0,
     * or 1 when the Gregorian date does not exist.
     */
    static int convert(Result result, int year, int month, int day) {
        Calendar gregorian = new GregorianCalendar();
        gregorian.clear();
        gregorian.setLenient(false);
        gregorian.set(year, month, day);
        int jdn;
        try {
            jdn = gregorian.get(Calendar.JULIAN_DAY);
        } catch (IllegalArgumentException e) {
            return 1;
        }
        Calendar persian = new PersianCalendar();
        persian.clear();
        persian.set(Calendar.JULIAN_DAY, jdn);
        result.year = persian.get(Calendar.YEAR);
        result.month = persian.get(Calendar.MONTH) + 1;
        result.day = persian.get(Calendar.DAY_OF_MONTH);
        result.dayOfYear = persian.get(Calendar.DAY_OF_YEAR);
        return 0;
    }
}
