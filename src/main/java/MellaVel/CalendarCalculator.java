package MellaVel;

import android.location.Location;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Prayer times from the sun's position: its declination and the equation of time for the day
 * (low-precision solar coordinates, good to about a minute), the hour angle at which it reaches
 * each twilight angle, two passes so each time uses the sun of its own hour.
 */
public class CalendarCalculator {

    private static final double SUNRISE_ANGLE = 0.833;

    /**
     * The times of the calendar day of date (in the device's zone) at location, as instants;
     * they read as clock times in the zone of the settings.
     */
    public static PrayerTimesResult calculate(Location location, Date date, CalendarSettings settings) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH) + 1;
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        double jDate = julianDay(year, month, dayOfMonth) - lng / (15 * 24);

        // first guesses in local mean hours, refined once with the sun of each guess
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        for (int pass = 0; pass < 2; pass++) {
            t = new double[]{
                    sunAngleTime(jDate, lat, settings.fajrAngle, t[0], true),
                    sunAngleTime(jDate, lat, SUNRISE_ANGLE, t[1], true),
                    midDay(jDate, t[2]),
                    asrTime(jDate, lat, t[3]),
                    sunAngleTime(jDate, lat, SUNRISE_ANGLE, t[4], false),
                    sunAngleTime(jDate, lat, settings.maghribAngle == 0 ? SUNRISE_ANGLE : settings.maghribAngle, t[5], false),
                    sunAngleTime(jDate, lat, settings.ishaAngle, t[6], false)};
        }
        double shift = settings.timeZone - lng / 15;
        double fajr = t[0] + shift, sunrise = t[1] + shift, dhuhr = t[2] + shift, asr = t[3] + shift;
        double sunset = t[4] + shift, maghrib = t[5] + shift, isha = t[6] + shift;
        if (settings.ishaMinutes > 0) {
            isha = maghrib + settings.ishaMinutes / 60;
        }
        double midnight = sunset + ((settings.midnightToFajr ? fajr : sunrise) + 24 - sunset) / 2;

        TimeZone zone = settings.getTimeZone();
        GregorianCalendar midnightOfDay = new GregorianCalendar(zone);
        midnightOfDay.clear();
        midnightOfDay.set(year, month - 1, dayOfMonth);
        long start = midnightOfDay.getTimeInMillis();
        double[] hours = {fajr, sunrise, dhuhr, asr, sunset, maghrib, isha, midnight};
        Date[] times = new Date[hours.length];
        for (int i = 0; i < hours.length; i++) {
            times[i] = new Date(start + Math.round(hours[i] * 60) * 60000L);
        }
        return new PrayerTimesResult(times);
    }

    private static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** {declination in degrees, equation of time in hours} at julian date jd. */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fix(357.529 + 0.98560028 * d, 360);
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = fix(q + 1.915 * sin(g) + 0.020 * sin(2 * g), 360);
        double e = 23.439 - 0.00000036 * d;
        double ra = fix(Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15, 24);
        double declination = Math.toDegrees(Math.asin(sin(e) * sin(l)));
        double equation = q / 15 - ra;
        return new double[]{declination, equation - 24 * Math.round(equation / 24)};
    }

    private static double midDay(double jDate, double time) {
        return fix(12 - sunPosition(jDate + time / 24)[1], 24);
    }

    /** The time the sun is angle degrees below the horizon, before noon if beforeNoon. */
    private static double sunAngleTime(double jDate, double lat, double angle, double time, boolean beforeNoon) {
        double declination = sunPosition(jDate + time / 24)[0];
        double noon = midDay(jDate, time);
        double hourAngle = Math.toDegrees(Math.acos((-sin(angle) - sin(declination) * sin(lat))
                / (cos(declination) * cos(lat)))) / 15;
        return noon + (beforeNoon ? -hourAngle : hourAngle);
    }

    private static double asrTime(double jDate, double lat, double time) {
        double declination = sunPosition(jDate + time / 24)[0];
        double altitude = Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.toRadians(Math.abs(lat - declination))))));
        return sunAngleTime(jDate, lat, -altitude, time, false);
    }

    private static double fix(double value, double range) {
        value = value - range * Math.floor(value / range);
        return value < 0 ? value + range : value;
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }
}
