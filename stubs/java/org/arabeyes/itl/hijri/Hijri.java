package org.arabeyes.itl.hijri;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.IslamicCalendar;

import java.util.Locale;

/**
 * Stand-in for the unserved ITL (arabeyes) hijri library: converts between the Gregorian and the
 * lunar hijri (Umm al-Qura) calendars through ICU4J and the Julian day number. Months run 1-12;
 * days or months out of range roll over into the next or previous month.
 */
public class Hijri {

    public Hijri(Locale locale) {
    }

    /** The hijri date of a Gregorian day. */
    public ConvertedDate hDate(int day, int month, int year) {
        return convert(new GregorianCalendar(), islamic(), day, month, year);
    }

    /** The Gregorian date of a hijri day. */
    public ConvertedDate gDate(int day, int month, int year) {
        return convert(islamic(), new GregorianCalendar(), day, month, year);
    }

    private static IslamicCalendar islamic() {
        IslamicCalendar calendar = new IslamicCalendar();
        calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        return calendar;
    }

    private static ConvertedDate convert(Calendar from, Calendar to, int day, int month, int year) {
        from.clear();
        from.set(year, month - 1, day);
        int julianDay = from.get(Calendar.JULIAN_DAY);
        to.clear();
        to.set(Calendar.JULIAN_DAY, julianDay);
        // Calendar.DAY_OF_WEEK is 1 (Sunday) to 7 (Saturday); here Saturday is 1 and Friday 7.
        int dayOfWeek = to.get(Calendar.DAY_OF_WEEK) % 7 + 1;
        return new ConvertedDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH) + 1,
                to.get(Calendar.DAY_OF_MONTH), dayOfWeek, to.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
