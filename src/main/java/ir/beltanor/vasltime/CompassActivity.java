/*
 * Shows a compass view that points toward the qibla for the saved city. On creation it shows a
 * calibration dialog, labels the city, positions the view and passes it the saved latitude and
 * longitude. It then registers a listener on the orientation sensor that smooths each azimuth
 * reading and redraws the view. The listener is removed in onDestroy.
 */
package ir.beltanor.vasltime;

import UI.QiblaCompassView;

import UI.dialogs.CalibrationDialog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import baseClass.BaseActivity;

import app.core.AppSettings;

public class CompassActivity extends BaseActivity {

    AppSettings appSettings ;
    public QiblaCompassView compassView;
    private Sensor compassSensor;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CalibrationDialog calibrationDialog = new CalibrationDialog(this);
        calibrationDialog.show();

        appSettings = new AppSettings(this);
        TextView tvCityName = (TextView)findViewById(R.id.TextView_city_name);

        tvCityName.setText("جهت قبله در "+appSettings.getCityName());
        sensorListener = new SensorEventListener() {
            // Lives in the anonymous listener and carries the smoothed bearing from one event to
            // the next.
            float mBearing = 0;
            @Override
            public void onSensorChanged(SensorEvent event) {

                // For the orientation sensor, values[0] is the azimuth in degrees.
                float newBearing = event.values[0];
                mBearing = lowPass(newBearing, mBearing);

                compassView.setBearing(mBearing);
                compassView.invalidate();
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }

            float ALPHA = 0.15f;
            // Moves 15% of the way toward the new reading: from 100 toward a reading of 120 gives
            // 100 + 20 * 0.15 = 103. Readings below 10 or above 350 are returned as they are. This
            // keeps a jump across 0/360 from being averaged into a middle value near 180.
            private float lowPass (float newBearing, float mBearing) {
                if (Math.abs(180 - newBearing) > 170)
                    return newBearing;

                return mBearing + (newBearing - mBearing) * ALPHA;
            }
        };


        compassView = (QiblaCompassView) findViewById(R.id.compass_view);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int cx = metrics.widthPixels;
        int cy = metrics.heightPixels;
        // Integer arithmetic puts the center three quarters of the way down the screen. A
        // 1920-pixel-high display gives 1920 - 1920*2/8 = 1440, and the full width is passed as x.
        compassView.setCenter(cx, cy - cy*2/8);
        compassView.setLongitude(Double.valueOf(appSettings.getLongitude()));
        compassView.setLatitude(Double.valueOf(appSettings.getLatitude()));
        compassView.initView();
        compassView.invalidate();

        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        // Without the sensor only a toast appears and the view keeps its initial bearing.
        if (compassSensor != null) {
            sensorManager.registerListener(sensorListener, compassSensor, SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            Toast.makeText(this, getString(R.string.compass_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches onCreate, where the listener is registered only if the sensor exists.
        if (compassSensor != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_back_quran_stream) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
