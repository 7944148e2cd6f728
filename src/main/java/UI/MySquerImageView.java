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

        // The smaller side's spec sizes both sides; an unspecified side has no size, so the other
        // side's spec does.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(heightMeasureSpec) < MeasureSpec.getSize(widthMeasureSpec)) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
/*  use width size for both                   */
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }


}
