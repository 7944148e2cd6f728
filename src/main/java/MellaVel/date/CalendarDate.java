/*
 * Adds only a type to BaseDate. The converters take and return it for the Gregorian side.
 */
package MellaVel.date;

/**
 * A Gregorian date.
 */
public class CalendarDate extends BaseDate {

    public CalendarDate(int year, int month, int day) {
        super(year, month, day);
    }
}
