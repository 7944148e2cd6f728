/*
 * A TextView that loads a typeface from a font file in the app assets while it is being built and
 * applies it. Any exception from loading is printed, and the view keeps its default typeface.
 */
package UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewGlobalFarsi extends TextView {

    Context context;

    public TextViewGlobalFarsi(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyFont();
    }


    public void applyFont() {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRAN_Sans_Light.ttf");
            if (typeface != null)
                setTypeface(typeface);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
