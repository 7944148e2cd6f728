package UI.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The banner area of the home list's slider row; the row's holder finds it by id and lays the
 * banner image and the countdown over it.
 */
public class SliderLayout extends RelativeLayout {

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
