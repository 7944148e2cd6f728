package com.mivino.customView;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

public class LinearLayoutManagerCustom extends LinearLayoutManager {
    Context context;
    Boolean scrollEnabled = true;
    final String tag = LinearLayoutManagerCustom.class.getSimpleName();

    public LinearLayoutManagerCustom(Context context, boolean isVertical) {
        super(context);

        this.context = context;
        // isVertical only chooses between the VERTICAL and HORIZONTAL constants passed on here.
        if (isVertical)
            b(LinearLayoutManager.VERTICAL);
        else
            b(LinearLayoutManager.HORIZONTAL);
        c(true);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.t state, int position) {

        k_2 smoothScroller =
                new k_2(context) {

                    // slower scrolling speed per pixel
                    @Override
                    protected float a(DisplayMetrics displayMetrics) {
                        // The value is inversely proportional to density: 80/160 = 0.5 at 160 dpi,
                        // and about 0.17 at 480 dpi.
                        return 80f / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF a(int targetPosition) {
                        return LinearLayoutManagerCustom.this.d(targetPosition);
                    }
                };
        smoothScroller.d(position);
        a(smoothScroller);

    }

    /**
     * Returns scrollEnabled, which starts true and is not changed in this class.
     */
    @Override
    public boolean b() {
        return scrollEnabled;
    }
}
