/*
 * Holds one day's Solar Hijri, lunar Hijri and Gregorian dates side by side, as built by
 * CalendarHelper.createCalendarState. All three references are final and set only in the
 * constructor.
 */
package app.calendar.model;

/**
 * One day in the three calendars.
 */
public class CalendarState {
    private final PersianDate shamsi;
    private final DateInfo hijri;
    private final GregorianDate gregorian;

    public CalendarState(PersianDate shamsi, DateInfo hijri, GregorianDate gregorian) {
        this.shamsi = shamsi;
        this.hijri = hijri;
        this.gregorian = gregorian;
    }

    public PersianDate getShamsi() {
        return shamsi;
    }

    public DateInfo getHijri() {
        return hijri;
    }

    public GregorianDate getGregorian() {
        return gregorian;
    }
}
