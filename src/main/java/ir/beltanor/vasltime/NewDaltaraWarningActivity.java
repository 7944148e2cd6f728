/*
 * Wakes the device, shows this screen above the lock screen and plays audio from the app's own
 * resources once. It also lists today's prayer times, marks the prayer from the "prayer_name"
 * extra, shows today's Shamsi date and offers links to the counter, Quran and qibla screens.
 * onCreate sets things up in order: showOverLockscreen first, then view binding, then setupPlayer,
 * whose onPrepared callback starts playback. The player, keyguard lock and wake lock are fields
 * shared by setup and teardown. onCompletion, onBackPressed, onDestroy and the shortcut taps all
 * stop or release them, so teardown can run more than once; an isHeld check and a caught
 * IllegalStateException cover the repeats. For the VASL recitation type an ad view loads, and if
 * it fails a banner is drawn from a randomly picked network.
 */
package ir.beltanor.vasltime;

import MellaVel.DaltaraProvider;
import MellaVel.PrayerName;

import Tools.AppUtils2;
import Tools.BannerAds;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;
import app.calendar.model.PersianDate;

import app.daltara.DownloadProvider;
import app.daltara.RecitationType;

import app.config.AppConstants;

import app.core.AppSettings;
import app.core.PrefsHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Alert screen for an daltara. It plays the recitation over the lock screen, marks the prayer named
 * by the "prayer_name" extra, lists today's times and offers shortcuts. Playback, screen and click
 * callbacks are all handled by this class itself.
 */
public class NewDaltaraWarningActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    private static final String TAG = NewDaltaraActivity.class.getName();
    private static String language = "";
    /**
     * Scale of the stored voice level in the volume formula of setupPlayer and onClick.
     */
    private int maxVolume = 100;
    private LinearLayout sajdehLayout;
    private LinearLayout quranLayout;
    private LinearLayout ghiblaLayout;
    private LinearLayout zekrLayout;
    /**
     * Created and acquired in showOverLockscreen and given back in restoreScreen; both fields stay
     * null until onCreate has run showOverLockscreen.
     */
    private PowerManager.WakeLock wakeLock;
    private KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Set to true once startPlayback starts the player, and flipped by each voice-button tap;
     * while it is true, the next tap silences the player.
     */
    private boolean muted = false;
    private TextView ishaText, maghribText, asrText, dhuhrText, sunriseText;
    private TextView cityText;
    private TextView headerText;
    private AppSettings prayerTimeHelper;
    private DaltaraProvider prayerTimeProvider;
    private MediaPlayer mediaPlayer;
    private FloatingActionButton voiceFab;
    private ImageView fajrIcon, ishaIcon, maghribIcon, dhuhrIcon, asrIcon;
    private RippleBackground ripple;
    private AdView adView;
    private RelativeLayout adLayout;
    private RelativeLayout vaslBannerHolder;

    /**
     * Swaps the icon of the named prayer for the brown ornament drawable. A null or empty name
     * does nothing. A string that is not a PrayerName constant makes valueOf throw
     * IllegalArgumentException, and a constant with no case here leaves every icon unchanged.
     */
    private void highlightPrayer(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ImageView icon;
        PrayerName prayerName = PrayerName.valueOf(name);
        switch (prayerName) {
            case FAJR:
                icon = fajrIcon;
                break;
            case DHUHR:
                icon = dhuhrIcon;
                break;
            case ASR:
                icon = asrIcon;
                break;
            case MAGHRIB:
                icon = maghribIcon;
                break;
            case ISHA:
                icon = ishaIcon;
                break;
            default:
                return;
        }
        icon.setImageResource(R.drawable.ic_svg_ornament_brown);
    }

    /**
     * Reads entries 0, 2, 3, 5 and 6 of the list from AppUtils2.getTodayPrayerTimes, so the list
     * needs at least seven entries; entries 1 and 4 are not shown. Each view gets its short label,
     * a newline, then the time string, and entry 0 goes out with the fajrShort label.
     */
    private void showPrayerTimes(ArrayList<String> prayTimeList) {
        sunriseText.setText(getString(R.string.fajrShort) + '\n' + prayTimeList.get(0));
        dhuhrText.setText(getString(R.string.DhuhrShort) + '\n' + prayTimeList.get(2));
        asrText.setText(getString(R.string.AsrShort) + '\n' + prayTimeList.get(3));
        maghribText.setText(getString(R.string.MaghribShort) + '\n' + prayTimeList.get(5));
        ishaText.setText(getString(R.string.IshaShort) + '\n' + prayTimeList.get(6));
    }

    private void startRipple() {
        ripple.startRippleAnimation();
    }

    private void stopRipple() {
        ripple.stopRippleAnimation();
    }

    /**
     * Creates the player and prepares it synchronously. The listeners are set before prepare so
     * that onPrepared, the only caller of startPlayback, belongs to this player. On an IOException
     * the activity is asked to finish.
     */
    private void setupPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);

        try {
            // An android.resource URI naming a resource of this package by its numeric id.
            String path = "android.resource://" + getPackageName() + "/2131755029";
            mediaPlayer.setDataSource(this, Uri.parse(path));
            mediaPlayer.prepare();
        } catch (IOException ex) {
            ex.printStackTrace();
            finish();
        }

        // Logarithmic volume curve from the stored voice level
        final float volume = (float) (1.0 - Math.log(maxVolume - prayerTimeHelper.getMoazinVoice()) / Math.log(maxVolume));
        mediaPlayer.setVolume(volume, volume);
    }

    private void startPlayback() {
        // Starts only when a player exists and is not already playing, so a repeated onPrepared
        // does not start it twice.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            muted = true;
        }
    }

    /**
     * Stops, resets and releases the player, but the field keeps the released object. A later
     * call, such as onDestroy after onCompletion has released the player, reaches stop() on a
     * released player; the IllegalStateException this throws is caught and printed.
     */
    private void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "weekday day monthName year" from today's Shamsi date with single spaces, then passes
     * the whole string through DigitConverter.localizeDigits for the header.
     */
    private void showDate() {
        PersianDate todayInShamsi = CalendarHelper.getShamsiToday();
        StringBuilder dateString = new StringBuilder();
        dateString.append(CalendarHelper.getShamsiWeekDay(this, todayInShamsi.getDayOfWeek()))
                .append(" ")
                .append(todayInShamsi.getDayOfMonth())
                .append(" ")
                .append(CalendarHelper.getShamsiMonthName(this, todayInShamsi.getMonth()))
                .append(" ")
                .append(todayInShamsi.getYear());

        headerText.setText(DigitConverter.localizeDigits(dateString.toString()));
    }

    /**
     * Must run before restoreScreen, which uses the keyguard lock and wake lock created here. The
     * window flags keep the screen on, turn it on and show this activity above the keyguard.
     */
    private void showOverLockscreen() {
        disableKeyguard();
        acquireWakeLock();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * Reverses showOverLockscreen; it runs from onCompletion and again from onDestroy.
     */
    private void restoreScreen() {
        reenableKeyguard();
        releaseWakeLock();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyWakelockTag");
        // Acquired with no timeout, so the lock stays held until releaseWakeLock.
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        // The isHeld check keeps the second restoreScreen call from releasing a lock that
        // onCompletion already gave back.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void disableKeyguard() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Kept in the field so reenableKeyguard reverses this same lock object.
        keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        keyguardLock.disableKeyguard();
    }

    private void reenableKeyguard() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = this.keyguardLock;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        keyguardLock.reenableKeyguard();
    }

    /**
     * Shows the ad container and requests an ad; when loading fails, the listener hides the
     * container again through showBanner.
     */
    private void loadAd() {
        adLayout.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.i(TAG, "Ad is closed!");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                showBanner();
                Log.i(TAG, "Ad failed to load! error code: " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                Log.i(TAG, "Ad left application!");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.i(TAG, "Ad opened !");
            }

            @Override
            public void onAdLoaded() {
                Log.i(TAG, "Ad is loaded!");
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Hides the ad view's container and lets BannerAds pick a network from a random number. Each
     * case fills its own view, and any other DownloadProvider value leaves no banner shown.
     */
    private void showBanner() {
        adLayout.setVisibility(View.GONE);
        BannerAds bannerAds = new BannerAds();
        // nextInt(99) returns 0 to 98, so random_num is a whole number from 1 to 99 stored as a
        // float.
        float random_num = (new Random().nextInt(99) + 1);
        DownloadProvider downloadProvider = bannerAds.pickAdNetwork(random_num);
        switch (downloadProvider) {
            case vasl:
                ImageView imageView = (ImageView) findViewById(R.id.AppCompatImageView_banner_holder);
                BannerAds.initVaslAds(this, imageView, vaslBannerHolder);
                break;
            case magnet:
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_magnet);
                BannerAds.initMagnetAds(this, relativeLayout);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        // Stops the sound before leaving, so it does not keep playing after the screen is gone.
        stopPlayback();
        super.onBackPressed();
    }

    /**
     * The voice button changes the volume and returns without opening anything. Each shortcut
     * stops playback before opening its screen. Any other view id returns before startActivity, so
     * intent is never used while null.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.fab_voice:
                try {
                    // muted is true right after playback starts, so the first tap sets the volume
                    // to zero and shows the mute icon, and the next tap brings back the
                    // logarithmic volume from setupPlayer.
                    if (muted) {
                        voiceFab.setImageResource(R.drawable.ic_action_mute);
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0, 0);
                        }
                    } else {
                        voiceFab.setImageResource(R.drawable.ic_action_volum);
                        if (mediaPlayer != null) {
                            final float volume = (float) (1.0 - Math.log(maxVolume - prayerTimeHelper.getMoazinVoice()) / Math.log(maxVolume));
                            mediaPlayer.setVolume(volume, volume);
                        }
                    }
                    muted = !muted;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return;
            case R.id.LinearLayout_sajdeh_conter:
                stopPlayback();
                intent = new Intent(this, SajdehCounterActivity.class);
                break;

            case R.id.LinearLayout_quran:
                stopPlayback();
                intent = new Intent(this, MainActivity.class);
                // Opens MainActivity on its Quran tab.
                intent.putExtra(AppConstants.selectSlideSection, 1);
                break;

            case R.id.LinearLayout_zekr_counter:
                stopPlayback();
                intent = new Intent(this, ZekrCounterActivity.class);
                break;

            case R.id.LinearLayout_ghibla:
                stopPlayback();
                intent = new Intent(this, DualQiblaActivity.class);
                break;

            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopRipple();
        restoreScreen();
        mp.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the keyguard, wake lock and window flags are in place
        // before the content view is set.
        showOverLockscreen();
        super.onCreate(savedInstanceState);
        Log.i("*******", "*********** startWarningActivity onCreate() ******* ");

        setContentView(R.layout.activity_new_daltara_warning);
        language = PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa");
        sajdehLayout = findViewById(R.id.LinearLayout_sajdeh_conter);
        sajdehLayout.setOnClickListener(this);

        quranLayout = findViewById(R.id.LinearLayout_quran);
        quranLayout.setOnClickListener(this);

        zekrLayout = findViewById(R.id.LinearLayout_zekr_counter);
        zekrLayout.setOnClickListener(this);

        ghiblaLayout = findViewById(R.id.LinearLayout_ghibla);
        ghiblaLayout.setOnClickListener(this);

        ishaText = findViewById(R.id.ishaText);
        maghribText = findViewById(R.id.maghribText);
        asrText = findViewById(R.id.asrText);
        dhuhrText = findViewById(R.id.dhuhrText);
        sunriseText = findViewById(R.id.sunsetText);

        ishaIcon = findViewById(R.id.ImageView_isha);
        maghribIcon = findViewById(R.id.ImageView_maghrib);
        asrIcon = findViewById(R.id.ImageView_asr);
        dhuhrIcon = findViewById(R.id.ImageView_dhur);
        fajrIcon = findViewById(R.id.ImageView_fajr);

        ripple = (RippleBackground) findViewById(R.id.content);

        cityText = (TextView) findViewById(R.id.TextView_city);
        headerText = (TextView) findViewById(R.id.TextView_header);
        voiceFab = (FloatingActionButton) findViewById(R.id.fab_voice);
        voiceFab.setOnClickListener(this);


        adLayout = (RelativeLayout) findViewById(R.id.googleAdsRelative);
        adView = (AdView) findViewById(R.id.adView);
        vaslBannerHolder = (RelativeLayout) findViewById(R.id.RelativeLayout_banner_holder_vasl);


        // Today's times come from AppUtils2, in the order that showPrayerTimes indexes.
        ArrayList<String> prayTimeList = AppUtils2.getTodayPrayerTimes(this);
        showPrayerTimes(prayTimeList);
        // Must exist before setupPlayer, which reads the stored voice level from it to set the
        // volume.
        prayerTimeHelper = new AppSettings(this);
        final String prayer_name = getIntent().getStringExtra("prayer_name");
        prayerTimeProvider = DaltaraProvider.getInstance(getApplicationContext());
        cityText.setText(getString(R.string.daltara_warning) + " " + prayerTimeHelper.getCityName());
        highlightPrayer(prayer_name);
        showDate();
        setupPlayer();

        // Whether an ad is shown depends on RecitationType.Parse(1): only the VASL result loads
        // the ad view, and any other value shows no ad.
        RecitationType recitationType = RecitationType.Parse(1);
        switch (recitationType) {
            case VASL:
                loadAd();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and the screen locks on every exit path, even when onCompletion has
        // already done so.
        stopPlayback();
        restoreScreen();
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        startPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ripple restarts on every resume and stops only in onCompletion.
        startRipple();
    }
}
