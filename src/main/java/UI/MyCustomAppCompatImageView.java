package UI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyCustomAppCompatImageView extends AppCompatImageView {

    public MyCustomAppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares raw spec ints, so mode bits dominate and AT_MOST is negative as an int. The
        // smaller spec sizes both sides.
        if (widthMeasureSpec < heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);

        }
    }


}
