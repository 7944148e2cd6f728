package MellaVel;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * How the times of a day are calculated: the twilight angles of the chosen convention (the
 * methods of R.array.prayer_time_formulas: Jafari, MWL, ISNA, Egypt, Makkah, Karachi, Tehran),
 * the rules of the religion and the city's time zone in hours.
 * Shia: maghrib when the sun is the convention's maghrib angle (4 degrees if it names none)
 * below the horizon, midnight half way from sunset to fajr. Sunni: maghrib at sunset, midnight
 * half way from sunset to sunrise. Asr is when a shadow equals its object's length plus the noon
 * shadow, for both.
 */
public class CalendarSettings {
    final double fajrAngle;
    final double ishaAngle;
    /** Minutes after maghrib for a convention that fixes isha by time (Makkah); else 0. */
    final double ishaMinutes;
    /** 0 means maghrib at sunset. */
    final double maghribAngle;
    final boolean midnightToFajr;
    final double timeZone;

    CalendarSettings(String method, boolean shia, double timeZone) {
        double fajr = 17.7, isha = 14, minutes = 0, maghrib = 4.5;
        if ("Jafari".equals(method)) {
            fajr = 16;
            maghrib = 4;
        } else if ("MWL".equals(method)) {
            fajr = 18;
            isha = 17;
            maghrib = 0;
        } else if ("ISNA".equals(method)) {
            fajr = 15;
            isha = 15;
            maghrib = 0;
        } else if ("Egypt".equals(method)) {
            fajr = 19.5;
            isha = 17.5;
            maghrib = 0;
        } else if ("Makkah".equals(method)) {
            fajr = 18.5;
            minutes = 90;
            maghrib = 0;
        } else if ("Karachi".equals(method)) {
            fajr = 18;
            isha = 18;
            maghrib = 0;
        }
        this.fajrAngle = fajr;
        this.ishaAngle = isha;
        this.ishaMinutes = minutes;
        this.maghribAngle = shia ? (maghrib == 0 ? 4 : maghrib) : 0;
        this.midnightToFajr = shia;
        this.timeZone = timeZone;
    }

    /** The city's zone as a fixed offset from UTC. */
    TimeZone getTimeZone() {
        return new SimpleTimeZone((int) Math.round(timeZone * 3600000), "GMT");
    }
}
