package app.calendar.model;

import MellaVel.date.BaseDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A Gregorian day (month 1-12); names in the app's locale.
 */
public class GregorianDate extends BaseDate {
    public GregorianDate(int year, int month, int day) {
        super(year, month, day);
    }

    public String getWeekDayName() {
        return format("EEEE");
    }

    /** Weekday, day, month name and year, e.g. Wednesday 20 March 2024. */
    public String getFormattedDate() {
        return format("EEEE d MMMM yyyy");
    }

    /** Day, month name and year, e.g. 20 March 2024. */
    public String getDateText() {
        return format("d MMMM yyyy");
    }

    /** year/month/day, e.g. 2024/03/20. */
    public String getFullDate() {
        return String.format(Locale.US, "%d/%02d/%02d", getYear(), getMonth(), getDay());
    }

    private String format(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, getDay());
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
