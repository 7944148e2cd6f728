/*
 * Sets up the alarm screen in onCreate: window flags, a title taken from the "prayer_name" extra
 * and the city from AppSettings. Unless "playDaltara" is false, it hides the system bars and
 * action bar and starts a MediaPlayer on the alarm stream. The mediaPlayer field is shared by
 * playDaltara, onCompletion and stopDaltara, which runs on mute, on back and in onDestroy. A
 * delayed DaltaraStopTask is posted on every launch, and a tap-target intro on the toolbar appears
 * only while a preference flag is still true.
 */
package ir.beltanor.vasltime;

import MellaVel.DaltaraProvider;

import Tools.TapTargetHelper;

import UI.CustomDialogs.DialogDaltaraSetting;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppSettings;
import app.core.PrefsHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Full-screen alarm screen for one prayer call. It wakes and unlocks the display, can play the
 * configured daltara sound, and closes on the mute button or on back.
 */
public class DaltaraActivity extends androidx.appcompat.app.AppCompatActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    private static final String TAG = DaltaraActivity.class.getName();
    private MediaPlayer mediaPlayer;
    private Toolbar toolbar;
    private TextView daltaraNameView;
    /**
     * Singleton source of the sound URI used by playDaltara.
     */
    private DaltaraProvider prayerSettings;

    ImageView muteButton;
    LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daltara);

        // These flags let the screen appear over the lock screen and wake the display without any
        // user action.
        final int flags =
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | //Turn screen on
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | //Dismiss keyguard
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | // show this activity when lock
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; //Keep screen on

        Window window = getWindow();
        window.addFlags(flags);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // The default is true, so an intent without the "playDaltara" extra still plays the sound.
        boolean shouldPlayDaltara = getIntent().getBooleanExtra("playDaltara", true);

        // May be null or empty; setDaltaraName then leaves the name view as the layout defines it.
        String prayerName = getIntent().getStringExtra("prayer_name");

        prayerSettings = DaltaraProvider.getInstance(getApplicationContext());

        daltaraNameView = (TextView) findViewById(R.id.daltara_name);

        muteButton = (ImageView) findViewById(R.id.ImageView_mute);
        muteButton.setOnClickListener(this);

        TextView cityName = (TextView) findViewById(R.id.place);

        // Must run after daltaraNameView is looked up above, or setText would hit a null view.
        setDaltaraName(prayerName);

        rootLayout = (LinearLayout) findViewById(R.id.LinearLayout_root_azangu);

        AppSettings cityInfo = new AppSettings(this);

        String cityNameText = getString(R.string.in_city_time) + " " + cityInfo.getCityName();
        
        cityName.setText(cityNameText);

        if (shouldPlayDaltara) {
            //hide navigation bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }

            // With the action bar hidden during playback, the back and settings menu items cannot
            // be reached, so mute or the system back key closes the screen.
            getSupportActionBar().hide();

            //turn screen on, show when locked and keep screen on
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            rootLayout.setOnClickListener(this);
            playDaltara();
        }

        // Scheduled whether or not the daltara plays. 265 seconds is 265000 ms. The Handler is
        // created on the main thread in onCreate, so the task runs there.
        new Handler().postDelayed(new DaltaraStopTask(this), TimeUnit.SECONDS.toMillis(265));

        showIntroDialog();
    }

    private void setDaltaraName(String prayerName) {
        if (!TextUtils.isEmpty(prayerName)) {
            // valueOf throws IllegalArgumentException for any text that is not exactly an enum
            // constant name, and nothing here catches it, so the extra must match a constant name
            // such as "FAJR".
            MellaVel.PrayerName prName = MellaVel.PrayerName.valueOf(prayerName);
            switch (prName) {
                case FAJR:
                    daltaraNameView.setText(getString(R.string.azan1));
                    break;
                case DHUHR:
                    daltaraNameView.setText(getString(R.string.azan2));
                    break;
                case ASR:
                    daltaraNameView.setText(getString(R.string.azan3));
                    break;
                case MAGHRIB:
                    daltaraNameView.setText(getString(R.string.azan4));
                    break;
                case ISHA:
                    daltaraNameView.setText(getString(R.string.azan5));
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_muezzin, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Going through onBackPressed also stops the sound and plays the closing transition.
        if (item.getItemId() == R.id.action_back_quran_stream) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_settings) {
            new DialogDaltaraSetting(this, ViewGroup.LayoutParams.WRAP_CONTENT).show();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showIntroDialog() {
        // Shown once, the first time the screen opens.
        if (PrefsHelper.getBoolean2(this, "INTRO_DALTARA_SETTING", true)) {
            TapTargetHelper.showTapTarget(this, toolbar, getString(R.string.title_intro_setting), getString(R.string.IHaveRead));
            // The flag is cleared as soon as the target is shown, so later launches skip it even
            // if the user dismissed it unread.
            PrefsHelper.saveBoolean(this, "INTRO_DALTARA_SETTING", false);
        }
    }

    private void playDaltara() {
        try {
            AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
            mediaPlayer = new MediaPlayer();
            // The stream type must be set before prepare; the volume change below targets the same
            // alarm stream.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setOnCompletionListener(this);
            // The "moazinNumber" preference picks which sound to play, defaulting to 1.
            mediaPlayer.setDataSource(this, prayerSettings.getDaltaraUri(PrefsHelper.getInt2(this, "moazinNumber", 1)));
            // prepare is synchronous, so the main thread waits for the source; a bad source throws
            // IOException, which is logged and nothing plays.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // 25 is an absolute index on the alarm stream, applied after playback starts; flags 0
            // means no volume UI is shown.
            int volume = 25;
            audio.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);

        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void stopDaltara() {
        try {
            // A released player throws IllegalStateException from isPlaying; that is caught below
            // and ignored, so repeated calls from mute, back and onDestroy do no harm.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // Stopping before finishing keeps the sound from playing on after the screen is gone.
        stopDaltara();
        finish();
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onDestroy() {
        // Covers closes that skip onBackPressed and onClick, such as the delayed stop task or the
        // system destroying the activity.
        stopDaltara();
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The field still refers to this released player, which is why stopDaltara guards against
        // IllegalStateException.
        mp.release();
    }

    @Override
    public void onClick(View v) {
        // Only the mute button acts; clicks on other views that use this listener, such as the
        // root layout, do nothing.
        if (v.getId() == R.id.ImageView_mute) {
            stopDaltara();
            finish();
        }
    }
}
