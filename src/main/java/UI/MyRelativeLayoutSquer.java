package UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayoutSquer extends RelativeLayout {


    public MyRelativeLayoutSquer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Raw spec ints are compared, so mode bits decide before size. An AT_MOST spec is negative
        // and counts as smaller.
        if (heightMeasureSpec < widthMeasureSpec) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
/*  use width size for both                   */
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }


}
