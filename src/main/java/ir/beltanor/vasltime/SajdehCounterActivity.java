/*
 * Counts sajdes and rakaats of a prayer using the proximity sensor: each change from near back to
 * far is one sajde, and two sajdes make one rakaat. The target of 2, 3 or 4 rakaats comes from
 * AppSettings. onCreate finds the views and the sensor, but the listener is registered only in
 * startCounting, which runs from the start button or after the settings dialog closes.
 * onSajdeDetected picks the countRakaat method for the target. That method advances currentRakaat
 * and currentSajde, plays a cue sound, and writes both numbers in Persian or converted digits
 * depending on the saved language. Counting stops by unregistering the listener after the last
 * rakaat, on back, or in onDestroy.
 */
package ir.beltanor.vasltime;

import Tools.PersianText;
import Tools.TapTargetHelper;

import UI.dialogs.SajdehCounterSettingDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import baseClass.BaseActivity;

import app.calendar.DigitConverter;

import app.core.AppSettings;
import app.core.PrefsHelper;

public class SajdehCounterActivity extends BaseActivity implements View.OnClickListener {
    String TAG = "SajdehCounterActivity";
    ImageView settingImage;
    Button startButton;
    TextView rakaatCounterText;
    TextView sajdeCounterText;
    LinearLayout settingLayout;
    TextView rakaatNumText;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    SensorManager sensorManager;
    Sensor sensor;
    float maxRange;
    MediaPlayer mediaPlayer;
    /**
     * rakaatCount is the target read from settings; currentRakaat and currentSajde are the current
     * position within it, reset to 1 and 0 by startCounting.
     */
    int rakaatCount = 0, currentRakaat = 0, currentSajde = 0;
    /**
     * True while nothing is near the sensor. A sajde fires only on the change from false back to
     * true, so repeated far readings count nothing.
     */
    boolean farFromSensor = true;
    private Toolbar toolbar;
    /**
     * Static, so the language read in onCreate is shared by every instance; any value other than
     * "en" gives Persian digits.
     */
    private static String language = "";

    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
            if (sensor.getType() == Sensor.TYPE_PROXIMITY) {
                Log.d(TAG, "onAccuracyChanged: yes");
            } else {
                Log.d(TAG, "onAccuracyChanged: no");
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // A sajde is counted when the proximity sensor goes from near back to far.
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                Log.i(TAG, String.valueOf(event.values[0]));
                // Only an exact reading of 0 counts as near; any nonzero value, however small, is
                // treated as far.
                if (event.values[0] == 0) {
                    Log.i(TAG, "NEAR: " + String.valueOf(event.values[0]));
                    farFromSensor = false;
                } else {
                    // Example: the readings 5, 0, 0, 5, 5 give one sajde, fired at the first 5
                    // after the zeros.
                    if (!farFromSensor) {
                        farFromSensor = true;
                        onSajdeDetected();
                        Log.i(TAG, "FAR: " + String.valueOf(event.values[0]));
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sajdeh_counter;
    }


    /**
     * Unregisters the listener in addition to the default back handling; onDestroy calls
     * stopSensor as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (sensorManager!=null)
            sensorManager.unregisterListener(sensorListener);
    }

    @Override
    protected void onDestroy() {

        // The player is stopped and released before the sensor is unregistered, so no cue keeps
        // playing once the screen is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopSensor();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from turning off while the counter runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The default "fa" means Persian digits unless "en" has been saved.
        language = PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa");
        toolbar = (Toolbar) findViewById(R.id.toolbar_sajdeh);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        settingLayout = (LinearLayout) findViewById(R.id.LinearLayout_sajdeh_counter_setting);
        rakaatCounterText = (TextView) findViewById(R.id.TextView_rokat_counter);
        sajdeCounterText = (TextView) findViewById(R.id.TextView_sajde_counter);
        rakaatNumText = (TextView) findViewById(R.id.textView_rokaat_num);
        startButton = (Button) findViewById(R.id.Button_start_sajdeh_counter);
        startButton.setOnClickListener(this);
        settingImage = (ImageView) findViewById(R.id.ImageView_setting);
        settingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SajdehCounterSettingDialog dialog = new SajdehCounterSettingDialog(SajdehCounterActivity.this);
                dialog.show();
                // Closing the settings dialog rereads the rakaat target and restarts the count
                // from rakaat 1, since the target may have changed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        loadRakaatSetting();
                        startCounting();
                    }
                });


            }
        });

        // The sensor is only looked up here; counting waits for the start button or the settings
        // dialog.
        loadRakaatSetting();

        setupSensor();

        showIntroIfNeeded();
    }

    private void showIntroIfNeeded() {
        // The intro is shown once: the flag defaults to true and is saved as false right after the
        // first display.
        boolean showIntro = PrefsHelper.getBoolean2(this, "INTRO_SAJDEH", true);
        if (showIntro) {
            TapTargetHelper.showImageTapTarget(this, settingImage, "", getString(R.string.title_intro_setting));
            PrefsHelper.saveBoolean(this, "INTRO_SAJDEH", false);
        }
    }

    /**
     * Plays one of five cues chosen by id 0 to 4; any other id plays nothing. When the mokabber
     * setting is 0, the method returns before touching the current player, so all cues are silent.
     * Otherwise any previous player is stopped and released first, so only one cue plays at a
     * time.
     */
    private void playSound(int id) {
        AppSettings appSettings = new AppSettings(
                getApplicationContext());
        if (appSettings.getMokabber() == 0)
            return;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        int soundID = 0;

        switch (id) {
            case 0:
                soundID = R.raw.takbir;
                break;
            case 1:
                soundID = R.raw.allahakbar;
                break;
            case 2:
                soundID = R.raw.behalellah;
                break;
            case 3:
                soundID = R.raw.besmellah;
                break;
            case 4:
                soundID = R.raw.salavat;
                break;
            default:
                return;
        }
        mediaPlayer = MediaPlayer.create(SajdehCounterActivity.this, soundID);
        mediaPlayer.start();
    }


    /**
     * Without a proximity sensor, the no-sensor dialog is shown and sensor stays null; otherwise
     * only the range and resolution are logged.
     */
    private void setupSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor == null) {
            showNoSensorDialog();
        } else {
            maxRange = sensor.getMaximumRange();
            Log.i(TAG, "sensore value: " + maxRange);
            Log.i(TAG, "sensore RES: " + sensor.getResolution());
        }
    }


    /**
     * Only 2, 3 and 4 update the label. Any other stored value is still kept in rakaatCount, where
     * it matches no branch in onSajdeDetected, so detected sajdes change nothing.
     */
    private void loadRakaatSetting() {
        rakaatCount = new AppSettings(
                getApplicationContext()).getRokaat();

        if (rakaatCount == 2) {
            rakaatCount = 2;
            rakaatNumText.setText(R.string.title_pray_two);
        } else if (rakaatCount == 3) {
            rakaatCount = 3;
            rakaatNumText.setText(R.string.title_pray_three);
        } else if (rakaatCount == 4) {
            rakaatCount = 4;
            rakaatNumText.setText(R.string.title_pray_four);
        }

    }


    /**
     * Unregistering first means a restart leaves only the new registration, which uses the normal
     * delay. The display and counters then restart at rakaat 1 and sajde 0, with the sajde text
     * left blank.
     */
    private void startCounting() {
        if (sensorManager!=null)
            sensorManager.unregisterListener(sensorListener);

        if (sensorManager != null)
            sensorManager.registerListener(sensorListener, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);

        if (!language.equals("en"))
            rakaatCounterText.setText(PersianText.toPersianDigitChars("1"));
        else
            rakaatCounterText.setText(DigitConverter.convert("1"));

        sajdeCounterText.setText("");
        currentRakaat = 1;
        currentSajde = 0;
    }

    private void stopSensor() {
        if (sensorManager!=null)
            sensorManager.unregisterListener(sensorListener);
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so its close button, which
     * finishes the activity, is the only way out.
     */
    private void showNoSensorDialog() {
        dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        dialogBuilder.setTitle(R.string.title_dialog_no_sensor);
        dialogBuilder.setMessage(R.string.title_dialog_no_sensor_explane);
        dialogBuilder.setPositiveButton(R.string.title_close,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    /**
     * Dispatches on the target; the three count methods differ only in the final rakaat and in
     * which cue the second sajde gets.
     */
    private void onSajdeDetected() {
        if (rakaatCount == 2) {
            countRakaat2();
        } else if (rakaatCount == 3) {
            countRakaat3();
        } else if (rakaatCount == 4) {
            countRakaat4();
        }
    }


    /**
     * Each call handles one sajde. Below 2, currentSajde goes up and a cue plays: sound 1 for the
     * first sajde, sound 2 for the second sajde in rakaat 1, and sound 3 otherwise. At 2, a new
     * rakaat starts at sajde 1 with sound 1. Once currentRakaat has reached the target, sound 4
     * plays instead and the sensor stops. Trace for a target of 2: sajdes give (1,1), (1,2),
     * (2,1), (2,2), and the fifth plays sound 4 and stops counting.
     */
    private void countRakaat2() {

        if (currentSajde == 2) {
            if (currentRakaat >= 2) {
                playSound(4);
                stopSensor();
            } else {
                currentRakaat++;
                currentSajde = 1;

                playSound(1);

            }
        } else if (currentSajde < 2) {
            currentSajde++;

            switch (currentSajde) {
                case 1:
                    playSound(1);
                    break;
                case 2:
                    if (currentRakaat == 1)
                        playSound(2);
                    else
                        playSound(3);
                    break;
                default:
                    break;

            }
        }

        // Both counters are redrawn after every sajde, including the final one, where they stay at
        // the target rakaat and 2.
        if (!language.equals("en")) {
            rakaatCounterText
                    .setText(PersianText.toPersianDigitChars(currentRakaat
                            + ""));
            sajdeCounterText
                    .setText(PersianText.toPersianDigitChars(currentSajde
                            + ""));
        } else {
            rakaatCounterText
                    .setText(DigitConverter.convert(currentRakaat
                            + ""));
            sajdeCounterText
                    .setText(DigitConverter.convert(currentSajde
                            + ""));
        }


    }

    /**
     * Same steps as countRakaat2 with a target of 3; the final sound plays on the seventh detected
     * sajde.
     */
    private void countRakaat3() {

        if (currentSajde == 2) {
            if (currentRakaat >= 3) {
                playSound(4);
                stopSensor();
            } else {
                currentRakaat++;
                currentSajde = 1;

                playSound(1);

            }
        } else if (currentSajde < 2) {
            currentSajde++;

            switch (currentSajde) {
                case 1:
                    playSound(1);
                    break;
                case 2:
                    if (currentRakaat == 1)
                        playSound(2);
                    else
                        playSound(3);
                    break;
                default:
                    break;

            }
        }

        if (!language.equals("en")) {
            rakaatCounterText
                    .setText(PersianText.toPersianDigitChars(currentRakaat
                            + ""));
            sajdeCounterText
                    .setText(PersianText.toPersianDigitChars(currentSajde
                            + ""));
        } else {
            rakaatCounterText
                    .setText(DigitConverter.convert(currentRakaat
                            + ""));
            sajdeCounterText
                    .setText(DigitConverter.convert(currentSajde
                            + ""));
        }


    }

    /**
     * Same steps with a target of 4, except that the second sajde of rakaat 3 also gets sound 2,
     * as in rakaat 1. For example, the sixth sajde at (3,2) plays sound 2, the eighth at (4,2)
     * plays sound 3, and the ninth plays sound 4 and stops counting.
     */
    private void countRakaat4() {
        if (currentSajde == 2) {
            if (currentRakaat >= 4) {
                playSound(4);
                stopSensor();
            } else {
                currentRakaat++;
                currentSajde = 1;
                playSound(1);


            }
        } else if (currentSajde < 2) {
            currentSajde++;

            switch (currentSajde) {
                case 1:
                    playSound(1);
                    break;
                case 2:
                    if (currentRakaat == 1)
                        playSound(2);
                    else if (currentRakaat == 3)
                        playSound(2);
                    else
                        playSound(3);
                    break;
                default:
                    break;

            }
        }

        if (!language.equals("en")) {
            rakaatCounterText
                    .setText(PersianText.toPersianDigitChars(currentRakaat
                            + ""));
            sajdeCounterText
                    .setText(PersianText.toPersianDigitChars(currentSajde
                            + ""));
        } else {
            rakaatCounterText
                    .setText(DigitConverter.convert(currentRakaat
                            + ""));
            sajdeCounterText
                    .setText(DigitConverter.convert(currentSajde
                            + ""));
        }


    }

    @Override
    public void onClick(View v) {
        // The start button restarts the count on every press and relabels itself; sound 0 marks
        // the start.
        if (v.getId() == R.id.Button_start_sajdeh_counter) {
            startButton.setText(R.string.title_referesh_pray);
            startCounting();
            playSound(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_sajdeh, menu);

        return true;
    }

    /**
     * Both home and the toolbar back item still fall through to the default handler after acting.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_back_quran_sajdeh) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
