/*
 * Linear layout manager whose orientation is chosen at construction and whose smooth scrolls run
 * at a fixed pace set by MILLISECONDS_PER_INCH, independent of screen density.
 */
package UI;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearLayoutManagerCustom extends LinearLayoutManager {


    /**
     * supportsPredictiveItemAnimations() returns this flag, which starts true.
     */
    private Boolean canScroll = true;
    /**
     * Time per inch of travel; a larger value scrolls slower.
     */
    private final float MILLISECONDS_PER_INCH = 80f;

    public LinearLayoutManagerCustom(Context context, boolean isVertical) {
        super(context);
        if (isVertical) {
            setOrientation(LinearLayoutManager.VERTICAL);

        } else {
            setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        setSmoothScrollbarEnabled(true);
    }


    @Override
    public boolean supportsPredictiveItemAnimations() {
        return canScroll;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A fresh scroller is built on every call, and its target position is set before it is
        // passed to startSmoothScroll().
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Divides by dots per inch to get milliseconds per pixel: at 480 dpi, 80 / 480 ≈
                // 0.167 ms, so 1000 px takes about 167 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }


            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction comes from this manager, so it follows its orientation and layout
                // direction.
                return LinearLayoutManagerCustom.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }

}
