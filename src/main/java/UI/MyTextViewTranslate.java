/*
 * A TextView subclass that adds nothing beyond its XML inflation constructor.
 */
package UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewTranslate extends TextView {

    public MyTextViewTranslate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
