package UI.customView;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

public class LinearLayoutManagerCustom extends LinearLayoutManager {

    private final float scrollSpeed = 80f;
    private Boolean predictiveAnimations = true;

    public LinearLayoutManagerCustom(Context context, boolean isVertical) {
        super(context);
        if (isVertical)
            b(LinearLayoutManager.VERTICAL);
        else
            b(LinearLayoutManager.HORIZONTAL);
        c(true);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.t state, int position) {

        // A new scroller is built per call, targeting position.
        k_2 smoothScroller = new k_2(recyclerView.getContext()) {

            // Scroll speed scaled by the screen density
            @Override
            protected float a(DisplayMetrics displayMetrics) {
                // At 480 dpi this is 80 / 480, about 0.167; a higher dpi gives a smaller value.
                return scrollSpeed / displayMetrics.densityDpi;
            }

            @Override
            public android.graphics.PointF a(int targetPosition) {
                return LinearLayoutManagerCustom.this.d(targetPosition);
            }
        };
        smoothScroller.d(position);
        a(smoothScroller);
    }

    @Override
    public boolean b() {
        // Always true: the field is set once and never reassigned in this class.
        return predictiveAnimations;
    }
}
