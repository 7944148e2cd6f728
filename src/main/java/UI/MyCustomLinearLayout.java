package UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyCustomLinearLayout extends LinearLayout {


    public MyCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Raw spec ints are compared, so mode outranks size and an AT_MOST spec, being negative,
        // always wins. Both sides get the chosen spec.
        if (widthMeasureSpec < heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);

        }
    }


}
