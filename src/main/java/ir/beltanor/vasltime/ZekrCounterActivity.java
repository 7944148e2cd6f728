/*
 * A tap or shake counter that counts up to a target, shows the count as Persian digits or through
 * DigitConverter depending on the language setting, and saves the running count after every step
 * so it survives restarts. onCreate reads the language, prepares the shake detector, wires both
 * container views to increment and finally calls loadState, which reads target, saved count,
 * vibration and count type from AppSettings. increment is the one path that advances the count,
 * whether from a tap or a shake. The shake listener is registered in onResume and removed in
 * onPause; dismissing the settings dialog reloads all state, and the refresh menu item resets it.
 */
package ir.beltanor.vasltime;

import Tools.PersianText;
import Tools.ShakeDetector;
import Tools.VibrationHelper;

import UI.CircleProgressBar;
import UI.dialogs.ZekrCounterSettingDialog;

import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.calendar.DigitConverter;

import baseClass.BaseActivity;

import app.core.AppSettings;
import app.core.PrefsHelper;

public class ZekrCounterActivity extends BaseActivity {

    /**
     * Static, so shared by all instances; set in onCreate from the language preference with "fa"
     * as default.
     */
    private static String language = "";

    private Toolbar toolbar;

    TextView counterText;
    RelativeLayout container, container2;
    LinearLayout settingsLayout;
    CircleProgressBar progressBar;

    /**
     * Both flags are set by loadState from stored ints where 1 means on.
     */
    boolean vibrate = false;
    boolean shakeMode = false;
    private SensorManager sensorManager;
    private Sensor sensor;
    private ShakeDetector shakeDetector;
    /**
     * target is 99999999 when the INFINIT_ZEKR preference is on, otherwise the stored count.
     */
    int counter, target;
    AppSettings zekrStore;

    /**
     * The listener is not registered here; onResume does that.
     */
    private void initSensor() {
        // ShakeDetector initialization
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        shakeDetector = new ShakeDetector(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                // Shakes count only in shake mode and taps only outside it, so exactly one input
                // source counts at a time.
                if (shakeMode)
                    increment();
            }
        });

    }

    /**
     * Clears both the in-memory count and the stored last count, then recomputes target so a
     * changed INFINIT_ZEKR setting applies.
     */
    private void resetCounter() {
        counterText.setText(R.string.touch_pls);
        zekrStore.setCounterLastCount(0);
        counter = 0;
        target = PrefsHelper.getBoolean2(this, "INFINIT_ZEKR", false) ? 99999999 : zekrStore.getCounterCount();
        progressBar.setMax(target);
        progressBar.setProgress(counter);
    }

    /**
     * Creates zekrStore, which increment, resetCounter and onResume all use, so it must run before
     * any of them; it also writes to the views, so they must already be found.
     */
    private void loadState() {
        zekrStore = new AppSettings(this);
        counter = 0;
        target = PrefsHelper.getBoolean2(this, "INFINIT_ZEKR", false) ? 99999999 : zekrStore.getCounterCount();
        progressBar.setMax(target);
        progressBar.setProgress(counter);
        // A stored count of 0 means no session in progress, so the prompt text is shown instead of
        // a number.
        if (zekrStore.getCounterLastCount() == 0) {
            counterText.setText(R.string.touch_pls);
        } else {
            counter = zekrStore.getCounterLastCount();
            progressBar.setProgress(counter);
            if (!language.equals("en")) {
                counterText.setText(PersianText.toPersianDigitChars(counter + ""));
            } else {
                counterText.setText(DigitConverter.convert(counter + ""));
            }
        }

        if (zekrStore.getCounterVibrate() == 1) {
            vibrate = true;
        } else {
            vibrate = false;
        }

        if (zekrStore.getCountType() == 1) {
            shakeMode = true;
        } else {
            shakeMode = false;
        }

    }

    private void increment() {
        // With target 33, the 33rd call reaches 33; the 34th and later calls show the finished
        // text and vibrate long without counting, and the stored count is cleared so the next
        // loadState starts fresh.
        if (counter >= target) {
            counterText.setText(R.string.finished);
            VibrationHelper.vibrateLong(ZekrCounterActivity.this);
            zekrStore.setCounterLastCount(0);
        } else {
            ++counter;
            progressBar.setProgress(counter);
            // Saved on every step, so closing the screen mid-count keeps progress.
            zekrStore.setCounterLastCount(counter);
            if (!language.equals("en")) {
                counterText.setText(PersianText.toPersianDigitChars(counter + ""));
            } else {
                counterText.setText(DigitConverter.convert(counter + ""));
            }
            if (vibrate) {
                VibrationHelper.vibrateShort(ZekrCounterActivity.this);
            }
        }
    }

    private void showSettingsDialog() {
        ZekrCounterSettingDialog settingsDialog = new ZekrCounterSettingDialog(this);
        settingsDialog.show();

        // On dismiss loadState rereads everything, including a new target and the vibration and
        // count-type flags.
        settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadState();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zekr_counter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        language = PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa");

        initSensor();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        settingsLayout = findViewById(R.id.LinearLayout_zekr_counter_setting);
        progressBar = findViewById(R.id.custom_progressBar);
        counterText = findViewById(R.id.TextView_counter_num);
        container = findViewById(R.id.RelativeLayout_container);
        container2 = findViewById(R.id.RelativeLayout_container2);


        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shakeMode)
                    increment();
            }
        });

        container2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shakeMode)
                    increment();
            }
        });

        settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingsDialog();
            }
        });


        // Runs last because it writes to progressBar and counterText found above.
        loadState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_zekr, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_back_zekr) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.action_refresh_zekr) {
            resetCounter();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stops shake events while the screen is not in front.
        sensorManager.unregisterListener(shakeDetector);
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(shakeDetector, sensor, SensorManager.SENSOR_DELAY_UI);
        // Re-read on every resume so a preference change made elsewhere affects the finish check
        // in increment.
        target = PrefsHelper.getBoolean2(this, "INFINIT_ZEKR", false) ? 99999999 : zekrStore.getCounterCount();
    }
}
