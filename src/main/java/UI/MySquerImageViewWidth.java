/*
 * Image view measured as a square sized by its width: the height spec from the parent is replaced
 * by the width spec.
 */
package UI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MySquerImageViewWidth extends AppCompatImageView {


    public MySquerImageViewWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

/*  use width size for both                   */
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }

}
