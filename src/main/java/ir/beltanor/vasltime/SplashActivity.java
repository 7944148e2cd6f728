package ir.beltanor.vasltime;

import MellaVel.PrayerAlarmManager;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.PrefsHelper;

/**
 * The launcher, and where the app is restarted or opened from its notifications.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the next azan alarm, and the service that keeps the alarms and the date notification
        // up to date, which BroadcastReceivers starts when it is not running
        PrayerAlarmManager.getInstance(this).updateAlarms(true);
        sendBroadcast(new Intent("BROADCAST_RESTART_APP").setClass(this, BroadcastReceivers.class));
        // WelcomeActivity writes isFirstTimeLunch=false when the onboarding ends.
        if (PrefsHelper.getBoolean2(this, "isFirstTimeLunch", true))
            startActivity(new Intent(this, PreWelcomeLanguageActivity.class));
        else
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
