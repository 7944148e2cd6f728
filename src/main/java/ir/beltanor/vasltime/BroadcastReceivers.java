/*
 * Receives system and app broadcasts and routes each by its action string. Boot, phone-state and
 * restart broadcasts start ApplicationService if it is not running. Time, tick, screen and date
 * broadcasts refresh the prayer notification, the daily verse, the alarms or the prayer times, and
 * alarm broadcasts open a full-screen alarm activity. The alarm screens share the "AW_LAUNCH_TIME"
 * preference with isLaunchAllowed, which throttles repeated launches; time changes and day
 * rollover reset it to 0. The context and both singletons are reassigned at the start of every
 * onReceive, so the private helpers must only run from inside it.
 */
package ir.beltanor.vasltime;

import MellaVel.PrayerAlarmManager;
import MellaVel.DaltaraProvider;

import Tools.AppUtils2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.PrefsHelper;

public class BroadcastReceivers extends BroadcastReceiver {


    private String logTag = BroadcastReceivers.class.getSimpleName();
    private DaltaraProvider prayerManager;
    private PrayerAlarmManager prayerAlarmManager;
    private Context context;
    /**
     * onReceive compares actions with equals, so a sender must use exactly these strings.
     */
    public static String yesAction = "YES_ACTION";
    public static String noAction = "NO_ACTION";
    public static String doAppLaunchAction = "ACTION_DO_APP_LAUNCH";

    /**
     * Opens this app's details page through the store app's URI scheme. setPackage limits the
     * intent to that one app; if no activity handles it, startActivity throws and the exception is
     * only printed.
     */
    private void openBazaarPage(Context context) {
        try {
            Intent launchBazaarPage = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because a receiver's context is not an activity.
            launchBazaarPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchBazaarPage.setData(Uri.parse("bazaar://details?id=ir.beltanor.vasltime"));
            launchBazaarPage.setPackage("com.farsitel.bazaar");
            context.startActivity(launchBazaarPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches stamp the launch time before starting, so another alarm inside the throttle
     * window is refused even if this start fails.
     */
    private void startDaltaraActivity(String prayerName, boolean isDaltaraWarning) {
        if (!isLaunchAllowed())
            return;
        Intent goToDaltaraDialog;
        if (!isDaltaraWarning) {
            Log.i("*******", "*********** startDaltaraActivity ******* ");
            long launchTime = System.currentTimeMillis();
            PrefsHelper.saveLong(context, "AW_LAUNCH_TIME", launchTime);
            goToDaltaraDialog = new Intent(context, NewDaltaraActivity.class);
        } else {
            Log.i("*******", "*********** startWarningActivity ******* ");
            long launchTime = System.currentTimeMillis();
            PrefsHelper.saveLong(context, "AW_LAUNCH_TIME", launchTime);
            goToDaltaraDialog = new Intent(context, NewDaltaraWarningActivity.class);
        }
        goToDaltaraDialog.putExtra("prayer_name", prayerName);
        // REORDER_TO_FRONT brings an already running instance of the chosen activity forward
        // instead of creating a second one.
        goToDaltaraDialog.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        goToDaltaraDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(goToDaltaraDialog);
    }

    /**
     * The difference is divided by 1000, so the value is in seconds. With a stored 0 the gap is
     * huge and the launch is allowed. After a launch 30 s ago, 30 is not over 60, so the launch is
     * refused and the stamp moves to now. A retry 40 s later then sees 40 and is refused again, so
     * each refused attempt restarts the 60-second window.
     */
    private boolean isLaunchAllowed() {
        long previousLaunchTime = PrefsHelper.getLong2(context, "AW_LAUNCH_TIME", 0);
        long currentTime = System.currentTimeMillis();
        long diffInMilli = currentTime - previousLaunchTime;
        long diffInMinutes = diffInMilli / 1000;
        if (diffInMinutes > 60) { // launch only if more than 60 seconds passed since the last launch
            Log.i("*****", "***** diffInMinutes: " + diffInMinutes + " CAN RUN");
            return true;
        } else {
            Log.i("*****", "***** diffInMinutes: " + diffInMinutes + " CAN NOT RUN");
            PrefsHelper.saveLong(context, "AW_LAUNCH_TIME", currentTime);
            return false;
        }
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        this.context = c;

        prayerManager = DaltaraProvider.getInstance(context);
        prayerAlarmManager = PrayerAlarmManager.getInstance(context);

        if (intent == null || intent.getAction() == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                || intent.getAction().equals("BROADCAST_RESTART_APP")) {
            // From API 26 onward the foreground start is used, and the service must then call
            // startForeground by platform rule.
            if (!DaltaraProvider.getInstance(context).isServiceRunning(ApplicationService.class)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, ApplicationService.class));
                } else {
                    context.startService(new Intent(context, ApplicationService.class));
                }
            }
        } else if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED)) {
            //if user changed time on his device update prayer times
            PrefsHelper.saveLong(context, "AW_LAUNCH_TIME", 0);
            // With the launch stamp cleared just above, the next alarm screen is not throttled by
            // a time recorded under the old clock.
            AppUtils2.updatePrayerNotification(context);
            AppUtils2.showDailyVerse(context);
            prayerAlarmManager.updateAlarms(true);

        } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK) || intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            prayerAlarmManager.updateAlarms(true);
            Log.i("*******", "ACTION_TIME_TICK - UPDATE TIME ***********-------------******* ");
            AppUtils2.updatePrayerNotification(context);
            AppUtils2.showDailyVerse(context);
        } else if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED) || intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            //date or time zone changed: refresh everything
            restartApplication();
        } else if (intent.getAction().equals("BROADCAST_ALARM")) {
            String prayerName = intent.getStringExtra("prayer_name");
            // A true prayer_type picks the warning activity, and a missing extra means the normal
            // alarm screen.
            boolean isDaltaraWarning = intent.getBooleanExtra("prayer_type", false);
            startDaltaraActivity(prayerName, isDaltaraWarning);
        } else if (intent.getAction().equals(yesAction)) {
            Log.i(logTag, yesAction);
            openBazaarPage(context);
        } else if (intent.getAction().equals(noAction)) {
            Log.i(logTag, noAction);
        } else if (intent.getAction().equals(doAppLaunchAction)) {
            Log.i(logTag, doAppLaunchAction);
            // The splash screen is started only while the app is not in the foreground.
            if (AppUtils2.isAppInBackground(context)) {
                Intent splashIntent = new Intent(context, SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(splashIntent);
            }
        }
    }

    /***
     * Resets the launch time, refreshes alarms and prayer times after the day changes
     * and sends a local "day-passed" broadcast.
     */
    private void restartApplication() {
        // A zero stamp makes isLaunchAllowed see a huge gap, so the first alarm after the day
        // change is not throttled.
        PrefsHelper.saveLong(context, "AW_LAUNCH_TIME", 0);

        prayerAlarmManager.updateAlarms(true);

        prayerManager.updatePrayerTimes();

        //notify listeners that the day has passed
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("day-passed"));
    }

}
