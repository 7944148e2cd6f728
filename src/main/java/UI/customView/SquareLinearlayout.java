package UI.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * This class auto adjust its height according to its width
 */

public class SquareLinearlayout extends LinearLayout {
    public SquareLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for height too, so both sides are measured under the same
        // constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
