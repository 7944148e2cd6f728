package UI.daimajia.slider.library.Indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of dots under a slider, one child view a page. An indicator with no children belongs to
 * a slider not filled yet.
 */
public class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
