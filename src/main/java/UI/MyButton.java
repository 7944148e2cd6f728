/*
 * Button that loads its typeface from a bundled font asset when constructed; if loading throws,
 * the stack trace is printed and the default typeface stays.
 */
package UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button {


    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();

    }


    public void applyFont() {
        try {
            setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(), "fonts/IRAN_Sans_Light" + ".ttf"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
