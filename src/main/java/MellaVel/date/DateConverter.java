/*
 * Each conversion sets the date into an ICU calendar of its source kind and takes that calendar's
 * JULIAN_DAY. It then sets that day into a fresh calendar of the target kind and reads the year,
 * month and day back. Months are 1-based in BaseDate and 0-based in ICU, so every write and read
 * shifts by one. The Islamic side always uses ICU's Umm al-Qura calculation.
 */
package MellaVel.date;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.IslamicCalendar;
import com.ibm.icu.util.PersianCalendar;

/**
 * Converts dates between the Gregorian, solar hijri and lunar hijri (Umm al-Qura) calendars
 * through their Julian day number. A day that does not exist in its calendar (30 Esfand of a
 * common year, 30 February) throws IllegalArgumentException.
 */
public class DateConverter {

    public static CalendarConfig gregorianToShamsi(CalendarDate date) {
        return toShamsi(julianDay(new GregorianCalendar(), date));
    }

    /**
     * offset days are added before converting, as the Islamic date offset of the settings does.
     */
    public static IslamicDate gregorianToIslamic(CalendarDate date, int offset) {
        // With offset 1, a Gregorian day whose Julian day is N is read as the Islamic date of day
        // N+1, one day later.
        return toIslamic(julianDay(new GregorianCalendar(), date) + offset);
    }

    public static CalendarDate shamsiToGregorian(CalendarConfig date) {
        return toGregorian(julianDay(new PersianCalendar(), date));
    }

    public static CalendarDate toCalendarDate(CalendarConfig date) {
        return shamsiToGregorian(date);
    }

    public static IslamicDate shamsiToIslamic(CalendarConfig date) {
        return toIslamic(julianDay(new PersianCalendar(), date));
    }

    public static CalendarDate islamicToGregorian(IslamicDate date) {
        return toGregorian(julianDay(islamicCalendar(), date));
    }

    public static CalendarConfig islamicToShamsi(IslamicDate date) {
        return toShamsi(julianDay(islamicCalendar(), date));
    }

    private static IslamicCalendar islamicCalendar() {
        IslamicCalendar calendar = new IslamicCalendar();
        calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        return calendar;
    }

    private static int julianDay(Calendar calendar, BaseDate date) {
        calendar.clear();
        // Non-lenient, so an impossible day fails when JULIAN_DAY is computed instead of rolling
        // into the next month.
        calendar.setLenient(false);
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        return calendar.get(Calendar.JULIAN_DAY);
    }

    private static void setJulianDay(Calendar calendar, int julianDay) {
        calendar.clear();
        // Clearing first leaves JULIAN_DAY as the only set field, so it alone decides the date
        // that is read back.
        calendar.set(Calendar.JULIAN_DAY, julianDay);
    }

    private static CalendarDate toGregorian(int julianDay) {
        Calendar calendar = new GregorianCalendar();
        setJulianDay(calendar, julianDay);
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static CalendarConfig toShamsi(int julianDay) {
        Calendar calendar = new PersianCalendar();
        setJulianDay(calendar, julianDay);
        return new CalendarConfig(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static IslamicDate toIslamic(int julianDay) {
        Calendar calendar = islamicCalendar();
        setJulianDay(calendar, julianDay);
        return new IslamicDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
