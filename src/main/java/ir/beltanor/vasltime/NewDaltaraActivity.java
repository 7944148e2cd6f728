/*
 * Shows a full-screen daltara screen for a prayer. It wakes the device and lifts the keyguard,
 * fills in today's prayer times, city and date, marks the prayer named in the launching intent,
 * and plays the selected daltara audio with a ripple animation. onCreate reads the language
 * preference before setPrayerTexts and setDateText, which branch on it. It then prepares a
 * MediaPlayer from DaltaraProvider and starts it, unless the intent passed playDaltara=false, in
 * which case a one-time intro is shown instead. Playback ends either in onCompletion, which stops
 * the ripple, undoes the wake and keyguard changes and releases the player, or through
 * stopPlayback, which shortcut taps, back press and onDestroy call and which replaces the player
 * with a freshly prepared one.
 */
package ir.beltanor.vasltime;

import MellaVel.DaltaraProvider;
import MellaVel.PrayerName;

import Tools.AppUtils2;
import Tools.BannerAds;
import Tools.TapTargetHelper;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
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

import app.daltara.DownloadProvider;
import app.daltara.RecitationType;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;
import app.calendar.model.CalendarState;
import app.calendar.model.GregorianDate;
import app.calendar.model.PersianDate;

import app.config.AppConstants;
import app.core.AppSettings;
import app.core.PrefsHelper;

import baseClass.BaseActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as the completion listener for each player made in preparePlayer and as the click
 * listener for the five shortcut layouts and the voice button, so onCompletion and onClick handle
 * all of them.
 */
public class NewDaltaraActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    public static int daltaraRequestCode=523;
    private final static String logTag = NewDaltaraActivity.class.getName();
    /**
     * Static, so the value read in onCreate is shared by every instance of this screen; it stays
     * empty until onCreate sets it, with "fa" as the preference fallback.
     */
    private static String language = "";
    private AdView adView;
    private RelativeLayout adLayout;
    private RelativeLayout bannerHolder;
    private DaltaraProvider daltaraProvider;
    private AppSettings prayerSettings;
    private MediaPlayer mediaPlayer;
    private ImageView ishaIcon, maghribIcon, asrIcon, dhuhrIcon, fajrIcon;
    private TextView ishaText, maghribText, asrText, dhuhrText, sunsetText;
    private TextView cityText, headerText;
    private FloatingActionButton fabVoice;
    private PowerManager.WakeLock wakeLock;
    private KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Used as the logarithm base in the volume curve: with 100, a moazin voice setting of 90 gives
     * 1 - log(10)/log(100) = 0.5, and a setting of 50 gives about 1 - 0.85 = 0.15.
     */
    private int maxVolumeLevel = 100;
    /**
     * Starts false, is set to true by startPlayback and is flipped on each voice-button tap.
     */
    private boolean muted = false;
    /**
     * Read from the launch intent in onCreate; decides between starting playback and showing the
     * intro.
     */
    private boolean playDaltara = false;
    private Random random = new Random(100);

    private LinearLayout settingLayout, sajdehLayout, quranLayout, zekrLayout, ghiblaLayout;
    private RippleBackground ripple;


    /**
     * Paints the icon of the passed prayer with the orange ornament; null or empty does nothing,
     * and a string matching no PrayerName constant makes valueOf throw IllegalArgumentException.
     */
    private void showPrayerIcon(String prayer) {

        if (!TextUtils.isEmpty(prayer)) {
            PrayerName prayerName = PrayerName.valueOf(prayer);
            ImageView imageView = null;
            switch (prayerName) {
                case FAJR:
                    imageView = fajrIcon;

                    break;
                case DHUHR:
                    imageView = dhuhrIcon;

                    break;
                case ASR:
                    imageView = asrIcon;

                    break;
                case MAGHRIB:
                    // Reaching maghrib also saves both today's-verse preference flags as false.
                    PrefsHelper.saveBoolean(this, "KEY_Today_Verse_IS_SET", false);
                    PrefsHelper.saveBoolean(this, "KEY_Today_Verse_IS_SHOW", false);
                    imageView = maghribIcon;

                    break;
                case ISHA:
                    imageView = ishaIcon;

                    break;
                default:

                    break;
            }
            // Only fajr, dhuhr, asr, maghrib and isha map to an icon, so any other constant falls
            // to default and leaves every icon unchanged.
            if (imageView != null)
                imageView.setImageResource(R.drawable.ic_svg_ornament_orange);
        }
    }

    /**
     * Fills the five prayer labels by list position: 0 for fajr, 2 dhuhr, 3 asr, 5 maghrib and 6
     * isha, so the list needs at least seven entries and entries 1 and 4 are not shown. The fajr
     * label goes into the view held in sunsetText.
     */
    private void setPrayerTexts(ArrayList<String> prayerTimes) {
        if (!language.equals("en")) {
            sunsetText.setText(getString(R.string.fajrShort)+'\n'+prayerTimes.get(0));
            dhuhrText.setText(getString(R.string.DhuhrShort)+'\n'+prayerTimes.get(2));
            asrText.setText(getString(R.string.AsrShort)+'\n'+prayerTimes.get(3));
            maghribText.setText(getString(R.string.MaghribShort)+'\n'+prayerTimes.get(5));
            ishaText.setText(getString(R.string.IshaShort)+'\n'+prayerTimes.get(6));
        } else {
            sunsetText.setText(DigitConverter.toLatinDigits(getString(R.string.fajrShort) + "\n" + prayerTimes.get(0)));
            dhuhrText.setText(DigitConverter.toLatinDigits(getString(R.string.DhuhrShort) + "\n" + prayerTimes.get(2)));
            asrText.setText(DigitConverter.toLatinDigits(getString(R.string.AsrShort) + "\n" + prayerTimes.get(3)));
            maghribText.setText(DigitConverter.toLatinDigits(getString(R.string.MaghribShort) + "\n" + prayerTimes.get(5)));
            ishaText.setText(DigitConverter.toLatinDigits(getString(R.string.IshaShort) + "\n" + prayerTimes.get(6)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_daltara;
    }


    /**
     * Compares the given class name with every service ActivityManager reports; returns false when
     * the system service is unavailable or no entry matches.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null)
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        return false;
    }

    /**
     * Shows the header tap target only once: the flag defaults to true and is saved as false right
     * after showing.
     */
    private void showIntro() {
        if (PrefsHelper.getBoolean2(this,"INTRO_DALTARA",true)) {
            TapTargetHelper.showTapTarget(NewDaltaraActivity.this, headerText, getString(R.string.title_intro_daltara_header), getString(R.string.title_intro_daltara_header_dec));
            PrefsHelper.saveBoolean(this,"INTRO_DALTARA",false);
        }

    }

    private void startRipple() {
       ripple .startRippleAnimation();

    }

    private void stopRipple() {
       ripple.stopRippleAnimation();
    }

    /**
     * Creates a new player on every call, sets its volume with the log curve and registers this
     * screen for completion, then loads the daltara chosen by the moazinNumber preference, with 1
     * when it is unset.
     */
    private void preparePlayer() {
        mediaPlayer = new MediaPlayer();
        double volume = (float) (1 - (Math.log(maxVolumeLevel - prayerSettings.getMoazinVoice()) / Math.log(maxVolumeLevel)));
        mediaPlayer.setVolume((float) volume, (float) volume);
        mediaPlayer.setOnCompletionListener(this);

        // When playing in silent mode is enabled, the music stream is set to the same percentage
        // of its maximum using integer math, e.g. a maximum of 15 and a setting of 50 gives 15 *
        // 50 / 100 = 7.
        if (PrefsHelper.getBoolean2(this, "PLAY_IN_SILENT_MODE", false)) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    maxVol * prayerSettings.getMoazinVoice() / 100, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        try {
            mediaPlayer.setDataSource(NewDaltaraActivity.this,
                    daltaraProvider.getDaltaraUri(PrefsHelper.getInt2(this, "moazinNumber", 1)));

            // prepare is synchronous, so the player is ready for start as soon as this returns.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // If the daltara file cannot be opened or prepared, the screen closes instead of showing
            // without sound.
            this.finish();

        }
    }

    private void startPlayback() {
        mediaPlayer.start();
        // Here "muted" being true means the daltara is audible, so the next tap on the voice button
        // silences it.
        muted = true;
    }

    /**
     * Stops and frees the current player, then calls preparePlayer so mediaPlayer again refers to
     * a prepared, unstarted player. If the player's state does not allow stop, the
     * IllegalStateException is caught and no new player is made.
     */
    private void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                // a fresh player is prepared so the daltara can be played again
                preparePlayer();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the header from one CalendarState: the Shamsi weekday, day, month name and year with
     * Persian digits, or for English the Gregorian day, month and year values with Latin digits.
     */
    private void setDateText() {
        CalendarState calendarState = CalendarHelper.createCalendarState();
        String dateText = "";
        if (!language.equals("en")) {
            PersianDate today = calendarState.getShamsi();
            dateText = CalendarHelper.getShamsiWeekDay(this, today.getDayOfWeek()) + " "
                    + today.getDay() + " "
                    + CalendarHelper.getShamsiMonthName(this, today.getMonth()) + " "
                    + today.getYear();
            headerText.setText(DigitConverter.toPersianDigits(dateText));
        } else {
            GregorianDate gregorianDate = calendarState.getGregorian();
            String dateTextEn = gregorianDate.getDay() + " " + gregorianDate.getMonth() + " " + gregorianDate.getYear();
            headerText.setText(DigitConverter.toLatinDigits(dateTextEn));
        }

    }

    /**
     * Turns the screen on over the lock screen. It must run before lockScreenOff, which uses the
     * keyguardLock and wakeLock fields set here.
     */
    private void lockScreenOn() {
        // disable keyguard
        disableKeyguard();
        // set wakeLock
        acquireWakeLock();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }

    /**
     * Undoes lockScreenOn; it is reached from onCompletion and again from onDestroy, and the
     * isHeld check in releaseWakeLock keeps the second call from releasing the wake lock twice.
     */
    private void lockScreenOff() {
        reenableKeyguard();
        releaseWakeLock();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is acquired without a timeout, so it stays held until releaseWakeLock.
        wakeLock = pm.newWakeLock
                (PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "MyWakelockTag");
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * The KeyguardLock is kept in a field so reenableKeyguard acts on the same object.
     */
    private void disableKeyguard() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "TAG");
        keyguardLock.disableKeyguard();
    }

    private void reenableKeyguard() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "TAG");
        keyguardLock.reenableKeyguard();
    }

    /**
     * Shows the Google ad container and requests a banner; any exception during setup is printed
     * and the screen carries on without the ad.
     */
    private void loadAd() {


        try {
            adLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.i(logTag, "Ad is closed!");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On failure the Google container is hidden and a banner from another network
                    // takes its place.
                    showFallbackBanner();

                    Log.i(logTag, "Ad failed to load! error code: " + errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    Log.i(logTag, "Ad left application!");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.i(logTag, "Ad opened !");
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.i(logTag, "Ad is loaded!");
                }
            });
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a number from 1 to 99 (nextInt(99) yields 0 to 98, plus one), lets BannerAds pick a
     * network from it and starts that banner; a result other than vasl or magnet shows nothing.
     */
    private void showFallbackBanner() {
        adLayout.setVisibility(View.GONE);
        BannerAds bannerAds = new BannerAds();
        Random random = new Random();
        int intValue = 1 + random.nextInt(99);
        DownloadProvider banner = bannerAds.pickAdNetwork(intValue);
        switch (banner) {
            case vasl:
                BannerAds.initVaslAds(this, findViewById(R.id.AppCompatImageView_banner_holder), bannerHolder);
                break;
            case magnet:
                BannerAds.initMagnetAds(this, findViewById(R.id.RelativeLayout_magnet));
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before the screen closes so the daltara does not keep playing.
        stopPlayback();
        super.onBackPressed();

    }

    /**
     * The shortcut layouts set an intent, while the voice button leaves it null, so only the
     * shortcuts reach startActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.LinearLayout_setting:
                // Each shortcut stops the daltara before opening another screen.
                stopPlayback();
                intent = new Intent(this, DaltaraSettingActivity.class);
                break;
            case R.id.LinearLayout_sajdeh_conter:
                stopPlayback();
                intent = new Intent(this, SajdehCounterActivity.class);
                break;
            case R.id.LinearLayout_quran:
                stopPlayback();
                intent = new Intent(this, MainActivity.class);
                // The extra asks MainActivity to open slide section 1.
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
            case R.id.fab_voice:
                try {
                    // While sound is on, the volume drops to zero without pausing, so playback
                    // keeps running and unmuting makes it audible at its current point.
                    if (muted) {
                        fabVoice.setImageResource(R.drawable.ic_action_mute);
                        if (mediaPlayer != null)
                            mediaPlayer.setVolume(0, 0);

                    } else {
                        fabVoice.setImageResource(R.drawable.ic_action_volum);
                        if (mediaPlayer != null) {
                            // Restores the same log-curve volume preparePlayer uses, so unmuting
                            // returns to the configured level.
                            double volume = (float) (1 - (Math.log(maxVolumeLevel - prayerSettings.getMoazinVoice()) / Math.log(maxVolumeLevel)));
                            mediaPlayer.setVolume((float) volume, (float) volume);
                        }

                    }
                    // Flipped only after the icon and volume change succeed; an exception above
                    // skips it.
                    muted = !muted;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Runs when the daltara finishes: the ripple stops, the screen and keyguard changes are undone
     * and the finished player is released.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopRipple();
        lockScreenOff();
        mp.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        lockScreenOn();
        super.onCreate(savedInstanceState);
        Log.i("*******","*********** startDaltaraActivity onCreate() ******* ");
        //region ApplicationService
        if (!this.isServiceRunning(ApplicationService.class)) {
            // From Android O the service is started with startForegroundService; older versions
            // use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent service = new Intent(this, ApplicationService.class);
                this.startForegroundService(service);
            } else {
                Intent intent = new Intent(this, ApplicationService.class);
                this.startService(intent);
            }
        }
        //endregion

        language = PrefsHelper.getString2(NewDaltaraActivity.this, "PREF_CHOOSE_LANGUAGE", "fa");

        settingLayout = findViewById(R.id.LinearLayout_setting);
        settingLayout.setOnClickListener(this);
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
        sunsetText = findViewById(R.id.sunsetText);

        ishaIcon = findViewById(R.id.ImageView_isha);
        maghribIcon = findViewById(R.id.ImageView_maghrib);
        asrIcon = findViewById(R.id.ImageView_asr);
        dhuhrIcon = findViewById(R.id.ImageView_dhur);
        fajrIcon = findViewById(R.id.ImageView_fajr);
        ripple = findViewById(R.id.content);
        cityText = findViewById(R.id.TextView_city);
        headerText = findViewById(R.id.TextView_header);
        fabVoice = findViewById(R.id.fab_voice);
        fabVoice.setOnClickListener(this);

        adLayout = findViewById(R.id.googleAdsRelative);
        adView = findViewById(R.id.adView);
        bannerHolder = findViewById(R.id.RelativeLayout_banner_holder_vasl);

        // Runs after language is read and the text views are found, since setPrayerTexts needs
        // both.
        setPrayerTexts(AppUtils2.getTodayPrayerTimes(NewDaltaraActivity.this));
        // If the extra is missing, the daltara plays. Passing false shows the intro instead.
        playDaltara = getIntent().getBooleanExtra("playDaltara", true);
        prayerSettings = new AppSettings(this);

        // prayer_name is expected to hold a PrayerName constant name; a missing extra leaves every
        // icon unchanged.
        String str = getIntent().getStringExtra("prayer_name");
        daltaraProvider = DaltaraProvider.getInstance(getApplicationContext());

        cityText.setText(getString(R.string.in_city_time) + " " + prayerSettings.getCityName());
        showPrayerIcon(str);
        setDateText();
        // The player is prepared here so startPlayback below can start it at once; if preparing
        // fails, finish has already been called.
        preparePlayer();
        // The ad is requested only when type 1 parses to VASL.
        switch (RecitationType.Parse(1)){
            case VASL:loadAd();
                break;
            default:
                break;
        }

        // Ripple and audio start together, and onCompletion stops the ripple when the audio ends.
        if (playDaltara) {
            startRipple();
            startPlayback();
        } else
            showIntro();


    }

    /**
     * stopPlayback leaves a newly prepared player, which is released here; the screen and keyguard
     * changes and the ad view are then released before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        lockScreenOff();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The ad view is paused and resumed along with this activity.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }


    }
}
