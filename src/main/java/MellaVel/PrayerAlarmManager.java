/*
 * Keeps at most one pending azan alarm and one warning alarm, each under its own request code.
 * updateAlarms calls schedule for each. schedule computes today's and then tomorrow's times from
 * DaltaraProvider's location and settings. It walks the five prayers in order and sets an exact
 * wake-up alarm for the first checked prayer whose time, less the warning gap, is still ahead. If
 * alarms are disabled or no such prayer is found, any existing alarm with that request code is
 * cancelled.
 */
package MellaVel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.core.PrefsHelper;

import ir.beltanor.vasltime.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Schedules the azan alarms from the azan settings: the "BROADCAST_ALARM" broadcast to
 * BroadcastReceivers at the next prayer checked in "DaltaraAlarm", and another, with prayer_type
 * true, "DALTARA_WARNING_GAP" minutes before the next prayer checked in "DaltaraWarningAlarm".
 * The lists hold entries of R.array.prayerTimeKeys and prayerWarningTimeKeys, in the order of
 * PRAYERS; the prayer's PrayerName goes out as prayer_name.
 */
public class PrayerAlarmManager {
    /**
     * SUNRISE, SUNSET and MIDNIGHT are left out, so no alarm is ever set for them.
     */
    private static final PrayerName[] PRAYERS = {PrayerName.FAJR, PrayerName.DHUHR, PrayerName.ASR,
            PrayerName.MAGHRIB, PrayerName.ISHA};
    private static PrayerAlarmManager instance;

    private final Context context;

    private PrayerAlarmManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PrayerAlarmManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrayerAlarmManager(context);
        }
        return instance;
    }

    /** Schedules both alarms anew from the current settings; false only cancels them. */
    public void updateAlarms(boolean enabled) {
        schedule(0, "DaltaraAlarm", R.array.prayerTimeKeys, 0, false, enabled);
        schedule(1, "DaltaraWarningAlarm", R.array.prayerWarningTimeKeys,
                PrefsHelper.getInt2(context, "DALTARA_WARNING_GAP", 10), true, enabled);
    }

    private void schedule(int requestCode, String listKey, int keysId, int minutesBefore, boolean warning,
                          boolean enabled) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // addressed to the app, where BroadcastReceivers takes the action
        Intent intent = new Intent("BROADCAST_ALARM").setPackage(context.getPackageName());
        // The stored list is comma-separated. A missing preference yields a list holding only the
        // empty string.
        List<String> checked = Arrays.asList(PrefsHelper.getString2(context, listKey, "").split(","));
        String[] keys = context.getResources().getStringArray(keysId);
        DaltaraProvider provider = DaltaraProvider.getInstance(context);
        long now = System.currentTimeMillis();
        Calendar day = Calendar.getInstance();
        // today's prayers, then tomorrow's
        for (int i = 0; enabled && i < 2; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            PrayerTimesResult times = CalendarCalculator.calculate(provider.getLocation(), day.getTime(), provider.getSettings());
            for (int j = 0; j < PRAYERS.length; j++) {
                PrayerName prayer = PRAYERS[j];
                // With the default warning gap of 10, a dhuhr at 12:30 gives a warning alarm at
                // 12:20. The main alarm uses a gap of 0 and fires at the prayer itself.
                long at = timeOf(times, prayer).getTime() - minutesBefore * 60000L;
                if (checked.contains(keys[j]) && at > now) {
                    intent.putExtra("prayer_name", prayer.name());
                    intent.putExtra("prayer_type", warning);
                    // The same request code and intent give the same PendingIntent.
                    // FLAG_UPDATE_CURRENT replaces its extras, and the new alarm replaces the
                    // earlier one. Because the loop returns right after, only the first checked
                    // prayer still ahead is scheduled.
                    PendingIntent alarm = PendingIntent.getBroadcast(context, requestCode, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, alarm);
                    } else {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, at, alarm);
                    }
                    return;
                }
            }
        }
        // This is reached when alarms are disabled or no checked prayer falls in the two days.
        // FLAG_NO_CREATE returns null when no such PendingIntent exists, and then there is nothing
        // to cancel.
        PendingIntent alarm = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (alarm != null) {
            alarmManager.cancel(alarm);
        }
    }

    private static Date timeOf(PrayerTimesResult times, PrayerName prayer) {
        switch (prayer) {
            case FAJR:
                return times.getFajr();
            case DHUHR:
                return times.getDhuhr();
            case ASR:
                return times.getAsr();
            case MAGHRIB:
                return times.getMaghrib();
            default:
                return times.getIsha();
        }
    }
}
