package MellaVel.date;

/**
 * A day of one calendar: year, month (1-12) and day of month.
 */
public abstract class BaseDate {
    private final int year;
    private final int month;
    private final int day;

    public BaseDate(int year, int month, int day) {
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
}
