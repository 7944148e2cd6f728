/*
 * Wraps an array of eight instants indexed by PrayerName ordinals. The array handed in must
 * therefore follow the order of that enum, FAJR at 0 through MIDNIGHT at 7. Each getter reads one
 * slot of that array.
 */
package MellaVel;

import java.util.Date;

/**
 * The eight times of one day.
 */
public class PrayerTimesResult {
    private final Date[] times;

    PrayerTimesResult(Date[] times) {
        this.times = times;
    }

    public Date getFajr() {
        return times[PrayerName.FAJR.ordinal()];
    }

    public Date getSunrise() {
        return times[PrayerName.SUNRISE.ordinal()];
    }

    public Date getDhuhr() {
        return times[PrayerName.DHUHR.ordinal()];
    }

    public Date getAsr() {
        return times[PrayerName.ASR.ordinal()];
    }

    public Date getSunset() {
        return times[PrayerName.SUNSET.ordinal()];
    }

    public Date getMaghrib() {
        return times[PrayerName.MAGHRIB.ordinal()];
    }

    public Date getIsha() {
        return times[PrayerName.ISHA.ordinal()];
    }

    public Date getMidnight() {
        return times[PrayerName.MIDNIGHT.ordinal()];
    }
}
