package MellaVel.astronomy;

import java.util.GregorianCalendar;

/**
 * Astronomical date conversions.
 */
public class DateConverter {

    /** The julian date (days since noon UT of 1 January 4713 BC) of the calendar's instant. */
    public static double toJulianDay(GregorianCalendar calendar) {
        return calendar.getTimeInMillis() / 86400000.0 + 2440587.5;
    }
}
