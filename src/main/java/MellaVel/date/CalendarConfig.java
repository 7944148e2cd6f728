package MellaVel.date;

/**
 * A solar hijri (Shamsi) date.
 */
public class CalendarConfig extends BaseDate {

    public CalendarConfig(int year, int month, int day) {
        super(year, month, day);
    }
}
