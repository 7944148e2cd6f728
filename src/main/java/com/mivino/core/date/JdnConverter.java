/*
 * Converts between calendars by way of the Julian day number: a date is set on an ICU calendar and
 * read back as JULIAN_DAY, or a JULIAN_DAY is set and the date fields are read back. The public
 * methods take and give one-based months and convert to ICU's zero-based months inside. The
 * exception is the Gregorian result, which comes back as a GregorianDate whose month stays
 * zero-based.
 */
package com.mivino.core.date;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.IslamicCalendar;
import com.ibm.icu.util.PersianCalendar;

/**
 * Dates through their Julian day number: Gregorian, solar hijri (IslamicDate) and lunar hijri
 * (CivilDate, Umm al-Qura).
 */
public class JdnConverter {

    public static GregorianDate islamicToGregorian(IslamicDate date) {
        return fromJdn(toJdn(new PersianCalendar(), date.getYear(), date.getMonth(), date.getDay()));
    }

    /** The lunar hijri date offset days after the given day. */
    public static CivilDate toHijri(GregorianDate date, int offset) {
        long jdn = toJdn(new com.ibm.icu.util.GregorianCalendar(), date.getYear(), date.getMonthIndex() + 1, date.getDay());
        // The offset is added to the day number, so, for example, an offset of -1 gives the Hijri
        // date of the day before.
        Calendar calendar = fromJdn(hijriCalendar(), jdn + offset);
        return new CivilDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static long toJdn(CivilDate date) {
        return toJdn(hijriCalendar(), date.getYear(), date.getMonth(), date.getDay());
    }

    public static GregorianDate fromJdn(long jdn) {
        Calendar calendar = fromJdn(new com.ibm.icu.util.GregorianCalendar(), jdn);
        // ICU and java.util both count months from 0, so the month passes across unchanged.
        return new GregorianDate(new java.util.GregorianCalendar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /** The solar hijri date of a Julian day number. */
    public static IslamicDate toIslamic(long jdn) {
        Calendar calendar = fromJdn(new PersianCalendar(), jdn);
        return new IslamicDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static IslamicCalendar hijriCalendar() {
        IslamicCalendar calendar = new IslamicCalendar();
        calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        return calendar;
    }

    private static long toJdn(Calendar calendar, int year, int month, int day) {
        // clear drops the fields of the current time, so only the date set next decides the day
        // number.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.JULIAN_DAY);
    }

    private static Calendar fromJdn(Calendar calendar, long jdn) {
        calendar.clear();
        calendar.set(Calendar.JULIAN_DAY, (int) jdn);
        return calendar;
    }
}
