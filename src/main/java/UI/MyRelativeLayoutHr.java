/*
 * RelativeLayout that passes its width spec for both dimensions, so its height always follows its
 * width and the height it is given is ignored.
 */
package UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayoutHr extends RelativeLayout {


    public MyRelativeLayoutHr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


/*  use width size for both                  */
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


}
