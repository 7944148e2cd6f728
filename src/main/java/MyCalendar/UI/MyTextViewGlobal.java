/*
 * Text view that applies one fixed light font, loaded from the app's assets, in every constructor.
 */
package MyCalendar.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

@SuppressLint("AppCompatCustomView")
public class MyTextViewGlobal extends AppCompatTextView {


    Context context;

    public MyTextViewGlobal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public MyTextViewGlobal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyTextViewGlobal(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Reads the context field, which is why each constructor assigns it before calling init. The
     * typeface is loaded again for each instance, and a missing asset makes createFromAsset throw.
     */
    public void init() {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRAN_Sans_Light.ttf");
        this.setTypeface(myTypeface);
    }

}
