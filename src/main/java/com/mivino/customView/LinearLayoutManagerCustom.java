/*
 * A linear layout manager, vertical or horizontal by constructor flag, whose smooth scroll to a
 * position runs slower than the library's default scroller.
 */
package com.mivino.customView;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearLayoutManagerCustom extends LinearLayoutManager {
    Context context;
    /**
     * Never changed here, so predictive item animations are always reported as supported.
     */
    Boolean scrollEnabled = true;
    final String tag = LinearLayoutManagerCustom.class.getSimpleName();

    public LinearLayoutManagerCustom(Context context, boolean isVertical) {
        super(context);

        this.context = context;
        if (isVertical)
            setOrientation(LinearLayoutManager.VERTICAL);
        else
            setOrientation(LinearLayoutManager.HORIZONTAL);
        setSmoothScrollbarEnabled(true);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(context) {

                    // slower scrolling speed per pixel
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The result is milliseconds per pixel, which equals 80 ms per inch. At
                        // 480 dpi that is 80/480 ≈ 0.167 ms per pixel, so 1200 px takes about 200
                        // ms. The library default uses 25 ms per inch.
                        return 80f / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the layout manager so the scroll direction follows its
                        // orientation and layout direction while the target is still off screen.
                        return LinearLayoutManagerCustom.this.computeScrollVectorForPosition(targetPosition);
                    }
                };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return scrollEnabled;
    }
}
