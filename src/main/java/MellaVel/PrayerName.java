package MellaVel;

/**
 * The eight times of a day, in the order of the day. The azan screens take the name from the
 * alarm's "prayer_name" extra.
 */
public enum PrayerName {
    FAJR,
    SUNRISE,
    DHUHR,
    ASR,
    SUNSET,
    MAGHRIB,
    ISHA,
    MIDNIGHT
}
