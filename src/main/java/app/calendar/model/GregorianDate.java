package app.calendar.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A Gregorian day (month 1-12); names in the app's locale.
 */
public class GregorianDate {
    private final int year;
    private final int month;
    private final int day;

    public GregorianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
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
        return String.format(Locale.US, "%d/%02d/%02d", year, month, day);
    }

    private String format(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
