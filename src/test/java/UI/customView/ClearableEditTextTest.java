/*
 * Checks on a live activity that ClearableEditText shows an end drawable only while it holds text.
 * It also checks that a tap clears the field only on the drawable's side: an ACTION_UP ten pixels
 * from the left keeps the text, and one five pixels from the right edge empties the field and
 * removes the drawable again.
 */
package UI.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearableEditTextTest {

    @Test
    public void theClearIconShowsWithTextAndEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearableEditText editText = new ClearableEditText(activity, null);
        activity.setContentView(editText);
        // Index 2 of getCompoundDrawablesRelative is the end slot: start, top, end, bottom.
        assertNull(editText.getCompoundDrawablesRelative()[2]);

        editText.setText("09120000000");
        // Idling the main looper runs any work queued by setText before the drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(editText.getCompoundDrawablesRelative()[2]);

        long now = SystemClock.uptimeMillis();
        // Half the height keeps the tap inside the drawable's vertical span, so only x decides the
        // outcome.
        float y = editText.getHeight() / 2f;
        editText.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals("09120000000", editText.getText().toString());
        editText.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, editText.getWidth() - 5, y, 0));
        assertEquals("", editText.getText().toString());
        assertNull(editText.getCompoundDrawablesRelative()[2]);
    }
}
