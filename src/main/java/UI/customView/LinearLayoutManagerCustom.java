/*
 * A LinearLayoutManager whose orientation is fixed by a constructor flag, with smooth scrolling at
 * a fixed physical speed and predictive item animations turned on.
 */
package UI.customView;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearLayoutManagerCustom extends LinearLayoutManager {

    /**
     * Milliseconds to scroll one inch of screen; calculateSpeedPerPixel divides it by densityDpi
     * to get milliseconds per pixel.
     */
    private final float scrollSpeed = 80f;
    private Boolean predictiveAnimations = true;

    public LinearLayoutManagerCustom(Context context, boolean isVertical) {
        super(context);
        if (isVertical)
            setOrientation(LinearLayoutManager.VERTICAL);
        else
            setOrientation(LinearLayoutManager.HORIZONTAL);
        setSmoothScrollbarEnabled(true);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // Scroll speed scaled by the screen density
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 160 dpi this gives 0.5 ms per pixel, so 1000 pixels take about 500 ms; at 480
                // dpi it is about 0.167 ms per pixel, keeping the same physical speed.
                return scrollSpeed / displayMetrics.densityDpi;
            }

            @Override
            public android.graphics.PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the manager so the scroller learns which way the target lies for
                // the current orientation.
                return LinearLayoutManagerCustom.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return predictiveAnimations;
    }
}
