package UI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MySquerImageView extends AppCompatImageView {


    public MySquerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Compares the raw spec ints, so the mode bits outrank the size. A negative AT_MOST spec
        // always counts as smaller.
        if (heightMeasureSpec < widthMeasureSpec) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
/*  use width size for both                   */
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }


}
