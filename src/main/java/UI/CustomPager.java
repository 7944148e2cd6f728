/*
 * ViewPager that, once given a page view, measures it at the pager's width with unbounded height
 * and sets its own height exactly to the result; until a view is given it measures normally.
 */
package UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomPager extends ViewPager {
    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View headerView;

    /**
     * The pager takes the height of this page's view from the next layout on.
     */
    public void measureCurrentView(View currentView) {
        // The reference is kept for every later measure pass until replaced.
        headerView = currentView;
        requestLayout();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (headerView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // An unspecified height lets the page report its full content height.
        headerView.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int h = headerView.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(h > 0 ? h : 0, MeasureSpec.EXACTLY));
    }

}
