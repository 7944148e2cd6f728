/*
 * Stores azan and warning choices through PrefsHelper, runs PrayerAlarmManager.updateAlarms, and
 * reads back what landed in Robolectric's shadow AlarmManager. Each scheduled PendingIntent is
 * opened to its saved broadcast: the prayer_type extra marks the warning, and prayer_name names
 * the prayer. Each trigger time is checked against next, which recomputes the expected time with
 * the same provider and calculator.
 */
package MellaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import app.core.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

/**
 * Which alarms the azan settings give: the next checked prayer, today's or tomorrow's, and the
 * warning the set number of minutes before the next checked warning.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerAlarmManagerTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** The first of the prayers' times, today's then tomorrow's, later than minutesBefore from now. */
    private long next(int minutesBefore, PrayerName... prayers) {
        // The same city and settings that PrayerAlarmManager reads, so expected and scheduled
        // times share their inputs.
        DaltaraProvider provider = DaltaraProvider.getInstance(context);
        long now = System.currentTimeMillis();
        Calendar day = Calendar.getInstance();
        long first = Long.MAX_VALUE;
        // Today, then the day moves forward one for tomorrow; the earliest time still ahead of now
        // wins, so a prayer already past today falls to tomorrow.
        for (int i = 0; i < 2; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            PrayerTimesResult times = CalendarCalculator.calculate(provider.getLocation(), day.getTime(), provider.getSettings());
            for (PrayerName prayer : prayers) {
                // Only FAJR and ASR are picked out by name, and any other prayer gets Isha. With
                // minutesBefore 15, an Asr at 15:39 gives 15:24.
                long at = (prayer == PrayerName.FAJR ? times.getFajr() : prayer == PrayerName.ASR ? times.getAsr()
                        : times.getIsha()).getTime() - minutesBefore * 60000L;
                if (at > now && at < first)
                    first = at;
            }
        }
        return first;
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void theNextCheckedPrayerAndTheWarningBeforeTheNextCheckedWarning() {
        // Prayers are stored as comma-separated names; the warning list holds ASRWARNING, and the
        // gap is 15 minutes.
        PrefsHelper.saveString(context, "DaltaraAlarm", "FAJR,ISHA");
        PrefsHelper.saveString(context, "DaltaraWarningAlarm", "ASRWARNING");
        PrefsHelper.saveInt(context, "DALTARA_WARNING_GAP", 15);

        PrayerAlarmManager.getInstance(context).updateAlarms(true);

        List<ScheduledAlarm> alarms = alarms();
        // One alarm for the prayers and one for the warning, not one per checked prayer.
        assertEquals(2, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals("BROADCAST_ALARM", fired.getAction());
            if (fired.getBooleanExtra("prayer_type", false)) {
                assertEquals(next(15, PrayerName.ASR), alarm.triggerAtTime);
                assertEquals("ASR", fired.getStringExtra("prayer_name"));
            } else {
                assertEquals(next(0, PrayerName.FAJR, PrayerName.ISHA), alarm.triggerAtTime);
                // Whichever of Fajr and Isha comes first names the alarm.
                assertEquals(alarm.triggerAtTime == next(0, PrayerName.FAJR) ? "FAJR" : "ISHA", fired.getStringExtra("prayer_name"));
            }
        }
    }

    @Test
    public void uncheckingEveryPrayerCancelsTheAlarm() {
        PrefsHelper.saveString(context, "DaltaraAlarm", "DHUHR");
        PrayerAlarmManager.getInstance(context).updateAlarms(true);
        assertEquals(1, alarms().size());

        PrefsHelper.saveString(context, "DaltaraAlarm", "");
        PrayerAlarmManager.getInstance(context).updateAlarms(true);
        // The empty list schedules nothing, and the earlier Dhuhr alarm is gone from the shadow's
        // list.
        assertTrue(alarms().isEmpty());
    }
}
