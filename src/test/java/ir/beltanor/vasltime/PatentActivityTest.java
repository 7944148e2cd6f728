/*
 * Checks the PatentActivity screen against the engine it uses. For each day shown,
 * CalendarCalculator.calculate runs with the provider's location and settings, and the eight
 * times, formatted by the provider, must match the TextViews in TIMES order. The provider is a
 * static singleton, so it is cleared before each test and rebuilt from that test's preferences.
 * The next and previous buttons move the day by one, and for days other than today the header must
 * show that day's Shamsi date.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import MellaVel.CalendarCalculator;
import MellaVel.DaltaraProvider;
import MellaVel.PrayerTimesResult;
import MellaVel.date.CalendarConfig;
import MellaVel.date.CalendarDate;
import MellaVel.date.DateConverter;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import app.core.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

/**
 * The prayer-times screen: the eight times of the chosen city for today, then for the next and
 * the previous days.
 */
@RunWith(RobolectricTestRunner.class)
public class PatentActivityTest {
    /**
     * View ids in the same order as the expected array built in assertDay; the two must stay in
     * step.
     */
    private static final int[] TIMES = {R.id.fajr, R.id.sunrise, R.id.dhuhr, R.id.asr, R.id.sunset, R.id.maghrib,
            R.id.isgha, R.id.midnight};

    /** The provider is one per process; each test has a new application. */
    @Before
    public void newProvider() throws Exception {
        Field instance = DaltaraProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes getInstance build a new provider from the new
        // application's preferences.
        instance.set(null, null);
    }

    /** What the screen must show days after today in Mashhad, as the engine computes it. */
    private static void assertDay(PatentActivity screen, int days) {
        DaltaraProvider provider = DaltaraProvider.getInstance(screen);
        Calendar day = Calendar.getInstance();
        // Today on the device clock plus days; for example, -1 gives yesterday.
        day.add(Calendar.DAY_OF_MONTH, days);
        PrayerTimesResult result = CalendarCalculator.calculate(provider.getLocation(), day.getTime(), provider.getSettings());
        Date[] expected = {result.getFajr(), result.getSunrise(), result.getDhuhr(), result.getAsr(), result.getSunset(),
                result.getMaghrib(), result.getIsha(), result.getMidnight()};
        // Confirms that the provider read the saved latitude rather than a default city, so the
        // comparison is really for Mashhad.
        assertEquals(36.2605, provider.getLocation().getLatitude(), 0);
        for (int i = 0; i < TIMES.length; i++)
            assertEquals(provider.formatTime(expected[i]), ((TextView) screen.findViewById(TIMES[i])).getText().toString());
        if (days != 0) {
            // Calendar months count from 0, hence the +1 before the Shamsi conversion.
            CalendarConfig shamsi = DateConverter.gregorianToShamsi(new CalendarDate(day.get(Calendar.YEAR),
                    day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
            assertEquals(provider.formatText(provider.dateToString(shamsi)),
                    ((TextView) screen.findViewById(R.id.owghat_text)).getText().toString());
        }
    }

    @Test
    public void theEightTimesOfTheCityTodayTomorrowAndYesterday() {
        Context context = RuntimeEnvironment.getApplication();
        // Coordinates are saved as strings before the screen is built, so the fresh provider picks
        // them up.
        PrefsHelper.saveString(context, "latitude", "36.2605");
        PrefsHelper.saveString(context, "longitude", "59.6168");
        PatentActivity screen = Robolectric.buildActivity(PatentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertDay(screen, 0);

        screen.findViewById(R.id.TextView_next_day).performClick();
        assertDay(screen, 1);
        // closing the settings dialog keeps the day shown
        screen.findViewById(R.id.LinearLayout_daltara_play_setting).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertDay(screen, 1);

        // From tomorrow, two steps back reach yesterday.
        screen.findViewById(R.id.TextView_previous_day).performClick();
        screen.findViewById(R.id.TextView_previous_day).performClick();
        assertDay(screen, -1);
    }

    @Test
    public void inArabicTheDayHeaderStaysHijriWhenTheDayChanges() {
        // With Arabic chosen, the header after a next and a previous click must equal the first
        // one, so changing the day must not switch it to another calendar.
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "PREF_CHOOSE_LANGUAGE", "ar");
        PatentActivity screen = Robolectric.buildActivity(PatentActivity.class).setup().get();
        TextView header = screen.findViewById(R.id.owghat_text);
        String today = header.getText().toString();

        screen.findViewById(R.id.TextView_next_day).performClick();
        screen.findViewById(R.id.TextView_previous_day).performClick();
        assertEquals(today, header.getText().toString());
    }
}
