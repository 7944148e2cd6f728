/*
 * Opens the azan settings screen, ticks the DHUHR checkbox and checks both the stored preference
 * and the alarm left with the alarm manager. The expected trigger time is computed with the same
 * calculator, location and settings the provider gives the app, moving to the next day when
 * today's time has passed. The setup step clears two singletons so that each test builds them
 * against its own application.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import MellaVel.CalendarCalculator;
import MellaVel.DaltaraProvider;
import MellaVel.PrayerAlarmManager;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;

import app.core.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * The azan settings: checking a prayer schedules its azan at its time today, or tomorrow when
 * it has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class DaltaraSettingActivityTest {

    /** Both are one per process; each test has a new application. */
    @Before
    public void newInstances() throws Exception {
        // Sets each class's static "instance" field to null through reflection; without this, a
        // singleton made for an earlier test's application would carry over into this one.
        for (Class<?> type : new Class<?>[]{PrayerAlarmManager.class, DaltaraProvider.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void checkingAPrayerSchedulesItsAzan() {
        DaltaraSettingActivity screen = Robolectric.buildActivity(DaltaraSettingActivity.class).setup().get();
        // Idling commits the fragment transaction, so the settings fragment can then be found by
        // its container id.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment settings = (PreferenceFragment) screen.getFragmentManager()
                .findFragmentById(R.id.LinearLayout_setting_container);

        ((CheckBoxPreference) settings.findPreference("DHUHR")).setChecked(true);

        // With only DHUHR ticked, the value stored under "DaltaraAlarm" is exactly that one key.
        assertEquals("DHUHR", PrefsHelper.getString2(screen, "DaltaraAlarm", ""));
        DaltaraProvider provider = DaltaraProvider.getInstance(screen);
        Calendar day = Calendar.getInstance();
        long dhuhr = CalendarCalculator.calculate(provider.getLocation(), day.getTime(), provider.getSettings()).getDhuhr().getTime();
        // If the test runs at 14:00 and today's Dhuhr was 12:10, the alarm must be tomorrow's
        // Dhuhr, so the calculation is repeated a day later; a time equal to now also counts as
        // passed.
        if (dhuhr <= System.currentTimeMillis()) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            dhuhr = CalendarCalculator.calculate(provider.getLocation(), day.getTime(), provider.getSettings()).getDhuhr().getTime();
        }
        // peekNextScheduledAlarm gives the earliest alarm. The prayer's name travels in the
        // "prayer_name" extra of the alarm's pending intent.
        ScheduledAlarm alarm = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(dhuhr, alarm.triggerAtTime);
        assertEquals("DHUHR", shadowOf(alarm.operation).getSavedIntent().getStringExtra("prayer_name"));
    }
}
