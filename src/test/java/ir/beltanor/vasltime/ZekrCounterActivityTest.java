/*
 * Tests the zekr counter screen opened through its menu item. The target, the count type and the
 * saved count go through AppSettings, which the tests write before opening the screen and read
 * afterwards to check what the screen saved.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import Tools.AppUtils2;

import app.core.AppSettings;
import app.daltara.MenuItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZekrCounterActivityTest {

    /**
     * AppSettings built on this application are the ones the screen reads and writes, so values
     * set here reach it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The zekr counter as the facilities menu of a screen opens it. */
    private Activity open() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils2.openMenuItem(screen, MenuItemType.ZEKRSHOMAR);
        return Start.start(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void tapsCountToTheTargetAndTheCountIsKeptBetweenVisits() throws Exception {
        // The target of 3 is set before the screen opens.
        new AppSettings(app).setCounterCount(3);
        Activity counter = open();
        TextView number = counter.findViewById(R.id.TextView_counter_num);
        // Before any tap the number shows the touch_pls prompt instead of a count.
        assertEquals(counter.getString(R.string.touch_pls), number.getText().toString());

        // Both containers count a tap, so one tap on each gives 2.
        counter.findViewById(R.id.RelativeLayout_container).performClick();
        counter.findViewById(R.id.RelativeLayout_container2).performClick();
        assertEquals("۲", number.getText().toString());

        // A new screen shows 2 again, because the count outlives the first screen.
        counter = open();
        number = counter.findViewById(R.id.TextView_counter_num);
        assertEquals("۲", number.getText().toString());
        // The third tap reaches the target of 3 and shows it. The next tap shows the finished text
        // and resets the saved count to 0.
        counter.findViewById(R.id.RelativeLayout_container).performClick();
        assertEquals("۳", number.getText().toString());
        counter.findViewById(R.id.RelativeLayout_container).performClick();
        assertEquals(counter.getString(R.string.finished), number.getText().toString());
        assertEquals(0, new AppSettings(app).getCounterLastCount());
    }

    @Test
    public void theSettingsDialogSetsTheTargetAndShakeMode() throws Exception {
        Activity counter = open();
        counter.findViewById(R.id.LinearLayout_zekr_counter_setting).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.EditText_count)).setText("1");
        dialog.findViewById(R.id.radioButton_type_on).performClick();
        dialog.findViewById(R.id.Button_save_zekr_setting).performClick();
        // Runs the work the save click queued before the next taps.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        TextView number = counter.findViewById(R.id.TextView_counter_num);
        // With count type 1, a tap leaves the touch_pls prompt in place instead of showing a
        // count.
        counter.findViewById(R.id.RelativeLayout_container).performClick();
        assertEquals(counter.getString(R.string.touch_pls), number.getText().toString());
        assertEquals(1, new AppSettings(app).getCounterCount());
        assertEquals(1, new AppSettings(app).getCountType());

        // an emptied target keeps the saved one
        counter.findViewById(R.id.LinearLayout_zekr_counter_setting).performClick();
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.EditText_count)).setText("");
        dialog.findViewById(R.id.Button_save_zekr_setting).performClick();
        assertEquals(1, new AppSettings(app).getCounterCount());
    }
}
