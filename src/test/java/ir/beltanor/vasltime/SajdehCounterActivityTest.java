/*
 * Drives the sajde counter screen with made-up proximity readings and reads the counts it shows,
 * in Persian digits ("۱" is 1). open() starts the screen the way its menu item does, and
 * proximity() hands one reading to whatever sensor listeners are registered at that moment. The
 * first test must add the sensor and save the rakaat target before the screen opens. The second
 * test adds no sensor.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import Tools.AppUtils2;

import app.core.AppSettings;
import app.daltara.MenuItemType;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SajdehCounterActivityTest {

    /**
     * A bare Activity is the launching context. openMenuItem only records the intent on its
     * shadow, and Start.start builds that activity and idles the main looper.
     */
    private Activity open() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils2.openMenuItem(screen, MenuItemType.SAJDESHOMAR);
        return Start.start(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The reading reaches only listeners registered now, so after the screen unregisters, further
     * calls change nothing.
     */
    private static void proximity(SensorManager sensors, Sensor sensor, float distance) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{distance}).build());
    }

    @Test
    public void eachNearThenFarIsASajdeAndTwoMakeARakaat() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // The sensor is added before the screen opens so that the screen can find it.
        shadowOf(sensors).addSensor(sensor);
        // A target of 2 rakaat at two sajde each means the count ends after the fourth
        // near-then-far pair.
        new AppSettings(RuntimeEnvironment.getApplication()).setRokaat(2);
        // Robolectric's MediaPlayer shadow needs media info for every source it is given. This
        // gives each source 300 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));

        Activity counter = open();
        TextView rakaat = counter.findViewById(R.id.TextView_rokat_counter);
        TextView sajde = counter.findViewById(R.id.TextView_sajde_counter);
        counter.findViewById(R.id.Button_start_sajdeh_counter).performClick();
        assertEquals("۱", rakaat.getText().toString());

        // A near reading (0) followed by a far one (5) is one sajde. The repeated far reading at
        // 62 adds nothing, so sajde stays 1.
        proximity(sensors, sensor, 0);
        proximity(sensors, sensor, 5);
        proximity(sensors, sensor, 5);
        assertEquals("۱", sajde.getText().toString());
        proximity(sensors, sensor, 0);
        proximity(sensors, sensor, 5);
        assertEquals("۲", sajde.getText().toString());
        // The third pair opens the second rakaat, so rakaat becomes 2 and sajde starts again at 1.
        proximity(sensors, sensor, 0);
        proximity(sensors, sensor, 5);
        assertEquals("۲", rakaat.getText().toString());
        assertEquals("۱", sajde.getText().toString());

        // The fourth pair ends the count. The fifth pair reaches no listener, so rakaat stays 2.
        proximity(sensors, sensor, 0);
        proximity(sensors, sensor, 5);
        proximity(sensors, sensor, 0);
        proximity(sensors, sensor, 5);
        assertEquals("۲", rakaat.getText().toString());
        // The last sajde of the last rakaat ends the count.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void withoutAProximitySensorTheCounterSaysSoAndCloses() throws Exception {
        Activity counter = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before checking that the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(counter.isFinishing());
    }
}
