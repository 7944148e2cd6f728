package ir.hamsaa.persiandatepicker.util;

/**
 * Stand-in for the unserved hamsaa persiandatepicker: a solar hijri date (month 1-12), today's
 * unless given, computed with ICU4J.
 */
public class PersianCalendar {
    private final int persianYear;
    private final int persianMonth;
    private final int persianDay;

    public PersianCalendar() {
        com.ibm.icu.util.PersianCalendar today = new com.ibm.icu.util.PersianCalendar();
        persianYear = today.get(com.ibm.icu.util.Calendar.YEAR);
        persianMonth = today.get(com.ibm.icu.util.Calendar.MONTH) + 1;
        persianDay = today.get(com.ibm.icu.util.Calendar.DAY_OF_MONTH);
    }

    public PersianCalendar(int year, int month, int day) {
        persianYear = year;
        persianMonth = month;
        persianDay = day;
    }

    public int getPersianYear() {
        return persianYear;
    }

    public int getPersianMonth() {
        return persianMonth;
    }

    public int getPersianDay() {
        return persianDay;
    }

    /** The number of days of a solar hijri month (1-12). */
    public static int getMonthLength(int year, int month) {
        return new com.ibm.icu.util.PersianCalendar(year, month - 1, 1)
                .getActualMaximum(com.ibm.icu.util.Calendar.DAY_OF_MONTH);
    }
}
