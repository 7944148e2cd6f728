/*
 * Computes one day's eight times from the stored city and settings, turns the formatted texts into
 * Latin-digit HH:mm, and compares each with an expected list within one minute. The times are
 * fajr, sunrise, dhuhr, asr, sunset, maghrib, isha and midnight. Settings are changed by writing
 * the PrefsHelper keys that the provider reads, before times is called.
 */
package MellaVel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.calendar.DigitConverter;
import app.core.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The day's times as the prayer-times screen and the home card get them: settings and city from
 * DaltaraProvider, CalendarCalculator, formatTime. The expected times were computed apart, with
 * NOAA's solar position and a search for each sun altitude (to the minute, +-1).
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {

    private List<String> times(int year, int month, int day) {
        DaltaraProvider provider = DaltaraProvider.getInstance(RuntimeEnvironment.getApplication());
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, so March is 2; the hour and minute of now stay in the
        // date.
        calendar.set(year, month - 1, day);
        PrayerTimesResult result = CalendarCalculator.calculate(provider.getLocation(), calendar.getTime(), provider.getSettings());
        // Latin digits let assertTimes parse the texts with Integer.parseInt.
        return Arrays.asList(
                DigitConverter.toLatinDigits(provider.formatTime(result.getFajr())),
                DigitConverter.toLatinDigits(provider.formatTime(result.getSunrise())),
                DigitConverter.toLatinDigits(provider.formatTime(result.getDhuhr())),
                DigitConverter.toLatinDigits(provider.formatTime(result.getAsr())),
                DigitConverter.toLatinDigits(provider.formatTime(result.getSunset())),
                DigitConverter.toLatinDigits(provider.formatTime(result.getMaghrib())),
                DigitConverter.toLatinDigits(provider.formatTime(result.getIsha())),
                DigitConverter.toLatinDigits(provider.formatTime(result.getMidnight())));
    }

    private static void assertTimes(List<String> expected, List<String> actual) {
        for (int i = 0; i < expected.size(); i++) {
            String[] e = expected.get(i).split(":");
            String[] a = actual.get(i).split(":");
            // Both sides become minutes after midnight, for example 04:44 gives 4*60+44 = 284, and
            // they may differ by 1.
            int minutes = Integer.parseInt(e[0]) * 60 + Integer.parseInt(e[1]);
            int got = Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]);
            assertEquals("time " + i + " of " + actual, minutes, got, 1);
        }
    }

    @Test
    public void tehranOnNowruzByTheDefaultSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // defaults: Tehran, the Tehran convention, Shia, +3:30
        List<String> times = times(2024, 3, 20);
        assertTimes(Arrays.asList("04:44", "06:08", "12:12", "15:39", "18:16", "18:34", "19:22", "23:30"), times);
        // formatTime is called on the raw Date to check that its output has as many characters as
        // the five-character sample time in local digits.
        assertEquals("۰۴:۴۴".length(), DaltaraProvider.getInstance(context).formatTime(new java.util.Date()).length());
    }

    @Test
    public void religionMovesMaghribAndMidnight() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.saveString(context, "PREF_CHOOSE_RELIGION", "1");
        // With religion 1, maghrib falls at sunset (18:16 instead of 18:34) and midnight moves
        // from 23:30 to 00:12; the other six times are unchanged.
        assertTimes(Arrays.asList("04:44", "06:08", "12:12", "15:39", "18:16", "18:16", "19:22", "00:12"), times(2024, 3, 20));
    }

    @Test
    public void conventionAndCityComeFromTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.saveString(context, "SelectedPrayTimeMethod", "MWL");
        PrefsHelper.saveString(context, "PREF_CHOOSE_RELIGION", "1");
        // MWL with religion 1, in the default city, on 21 June.
        assertTimes(Arrays.asList("03:00", "04:49", "12:06", "15:56", "19:24", "19:24", "21:05", "00:06"), times(2024, 6, 21));

        PrefsHelper.saveString(context, "SelectedPrayTimeMethod", "Jafari");
        PrefsHelper.saveString(context, "PREF_CHOOSE_RELIGION", "0");
        // The coordinates are stored as strings; together with Jafari and religion 0, they give
        // the December expectation.
        PrefsHelper.saveString(context, "latitude", "36.2605");
        PrefsHelper.saveString(context, "longitude", "59.6168");
        assertTimes(Arrays.asList("05:17", "06:39", "11:30", "14:03", "16:20", "16:38", "17:32", "22:49"), times(2024, 12, 21));
    }
}
