package UI;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

public class LinearLayoutManagerCustom extends LinearLayoutManager {


    /**
     * b() returns this flag, which starts true.
     */
    private Boolean canScroll = true;
    private final float MILLISECONDS_PER_INCH = 80f;

    public LinearLayoutManagerCustom(Context context, boolean rtl) {
        super(context);
        if (rtl) {
            b(1);

        } else {
            b(0);
        }

        c(true);
    }


    @Override
    public boolean b() {
        return canScroll;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.t state, int position) {

        // A fresh scroller is built on every call, and its target position is set before it is
        // passed to a().
        k_2 linearSmoothScroller = new k_2(recyclerView.getContext()) {
            @Override
            protected float a(DisplayMetrics displayMetrics) {
                // Scales with screen density: 80 / 160 dpi gives 0.5, and 80 / 480 dpi about
                // 0.167.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }


            @Override
            public PointF a(int targetPosition) {
                return LinearLayoutManagerCustom.this.d(targetPosition);
            }
        };

        linearSmoothScroller.d(position);
        a(linearSmoothScroller);

    }

}
