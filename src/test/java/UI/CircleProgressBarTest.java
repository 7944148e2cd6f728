package UI;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;

import ir.beltanor.vasltime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The counter ring read from a layout: each attribute lands where the view's indices expect it. */
@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarTest {

    @Test
    public void layoutAttributesSetRangeProgressStrokeAndColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.max, "33")
                .addAttribute(R.attr.min, "1")
                .addAttribute(R.attr.progress, "11.5")
                .addAttribute(R.attr.progressBarThickness, "6px")
                .addAttribute(R.attr.progressbarColor, "#ff00ff00")
                .build();

        CircleProgressBar bar = new CircleProgressBar(activity, attrs);

        assertEquals(33, bar.getMax());
        assertEquals(1, bar.getMin());
        assertEquals(11.5f, bar.getProgress(), 0f);
        assertEquals(6f, bar.getStrokeWidth(), 0f);
        assertEquals(Color.GREEN, bar.getColor());
    }
}
