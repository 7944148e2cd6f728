/*
 * Sets up process-wide state when the app starts. It loads a native library that supplies
 * identifiers and credentials, copies two of them into AppConstants and fills in default location
 * settings. It then initialises the ad, crash-reporting and VaslAppSDK clients and chains an
 * uncaught-exception handler that logs a short crash summary. It also hands out one of two shared
 * HTTP clients, depending on whether the calling thread has a Looper. The static native methods
 * work only after the static initializer has loaded native-lib, which happens when the class is
 * first loaded.
 */
package ir.beltanor.vasltime;

import Tools.AppConfig;

import Tools.AppUtils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.ads.AdsLoader;

import app.config.AppConstants;

import app.core.AppSettings;
import app.core.PrefsHelper;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;
import com.magnetadservices.sdk.MagnetSDK;
import com.miveVia.VaslAppSDK;

import io.fabric.sdk.android.Fabric;

import ir.tapsell.sdk.Tapsell;

public class MyApplication extends Application {
    static {
        // Runs once at class load, before any native method below can be called; if the library
        // cannot be loaded, class loading fails here.
        System.loadLibrary("native-lib");
    }

    public static final String TAG = MyApplication.class.getSimpleName();

    /**
     * Process-wide clients reused by every caller; getClient chooses between them.
     */
    public static AsyncHttpClient asyncClient = new AsyncHttpClient();
    public static AsyncHttpClient syncClient = new SyncHttpClient();

    private static MyApplication instance;

    /**
     * Stays null if building the SDK throws in onCreate, in which case getSdk returns null.
     */
    private static VaslAppSDK miveVia;

    public static VaslAppSDK getSdk() {
        return miveVia;
    }


    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public static native String getAppIDString();
    public static native String getSaltString();
    /**
     * Each credential getter takes a type selector, and onCreate passes 1 to all of them.
     */
    public static native String getClientID(int type);
    public static native String getClientSecret(int type);
    public static native String getUsername(int type);
    public static native String getPassword(int type);
    public static native String getSite(int type);
    public static native String getNonce(int type);


    /**
     * Treats a stored time zone that does not parse as a number, including a null one, as unset
     * and writes the default offset, city and coordinates. A parsable value leaves every setting
     * untouched.
     */
    private void applyDefaultLocation(AppSettings settings) {
        try {
            Double.valueOf(settings.getTimeZone());
        } catch (Exception e) {
            // fall back to Tehran defaults
            settings.setTimeZone("3.5");
            settings.setCityName(getString(R.string.tehran));
            settings.setLatitude("35.689197");
            settings.setLongitude("51.388974");
        }
    }

    public static AsyncHttpClient getClient() {
        // AsyncHttpClient posts its callbacks through the calling thread's Looper, so threads
        // without one, such as plain worker threads, get the blocking SyncHttpClient instead.
        return Looper.myLooper() == null ? syncClient : asyncClient;
    }

    private void initCrashReporting() {
        Fabric.with(this, new Crashlytics());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate runs, lets classes in secondary dex files load
        // during startup.
        MultiDex.install(this);
    }

    /**
     * Builds a framed summary with the exception class, the top stack frame's method and line when
     * a frame exists, and the message. Any exception while building it is logged on its own, so
     * the crash handler itself does not throw.
     */
    public void reportCrash(Thread thread, Throwable throwable) {
        try {
            String crashMessage = "****************************************************\n";
            crashMessage += "exception ClassName    : " + throwable.getClass().getSimpleName() + "\n";
            if (throwable.getStackTrace().length > 0) {
                crashMessage += "exception MethodName   : " + throwable.getStackTrace()[0].getMethodName() + "\n";
                crashMessage += "exception LineNumber   : " + throwable.getStackTrace()[0].getLineNumber() + "\n";
            }
            crashMessage += "exception Message      : " + throwable.getMessage() + "\n";
            crashMessage += "****************************************************\n";
            AppUtils.logMessage(false, thread.getName(), crashMessage);
        } catch (Exception e) {
            AppUtils.logMessageWithDetail(false, TAG, "handleUncaughtException ", e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These must be read before AdsLoader.setCredentials below, which receives them.
        AppConstants.appId = getAppIDString();
        AppConstants.token = getSaltString();
        AppSettings settings = new AppSettings(getApplicationContext());
        applyDefaultLocation(settings);
        this.instance = this;
        MagnetSDK.initialize(getApplicationContext());
        AdsLoader.setCredentials(AppConstants.appId, AppConstants.token);
        // This ad SDK is initialised only on API levels above 17.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1)
            Tapsell.initialize(this, "TAPSELL_APP_KEY");
        AppConfig.islamicOffset = PrefsHelper.getInt2(getApplicationContext(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
        initCrashReporting();

        // Initialised twice, once with each ad unit string resource.
        MobileAds.initialize(this, getString(R.string.admob_banner));
        MobileAds.initialize(this, getString(R.string.admob_reward));

        try {
            miveVia = new VaslAppSDK.Builder(getApplicationContext(),getClientID(1))
                    .setClientId(getClientID(1))
                    .setClientSecret(getClientSecret(1))
                    .setUserName(getUsername(1))
                    .setPassword(getPassword(1))
                    .setSite(getSite(1))
                    .setNonce(getNonce(1))
                    .build();
        } catch (Exception e) {
            Log.e(TAG, "onCreate: ", e);
        }

        // Captured after initCrashReporting, so whichever default handler is in place by then
        // still runs after the summary is logged, keeping normal crash handling intact.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        java.lang.Thread.
                setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    public void uncaughtException(Thread thread, final Throwable e) {
                        reportCrash(thread, e);
                        if (previousHandler != null) previousHandler.uncaughtException(thread, e);
                    }
                });
    }
}
