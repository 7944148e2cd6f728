/*
 * EditText that picks its font from the app's language setting when constructed: one asset font
 * when the language equals "fa", another for any other value. Any exception while reading settings
 * or loading the font is printed and leaves the default typeface.
 */
package UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import app.core.AppSettings;

@SuppressLint("AppCompatCustomView")
public class MyEdittextGlobal extends EditText {

    /**
     * Kept from the constructor so applyFont can reach settings and assets.
     */
    Context context;

    public MyEdittextGlobal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyFont();

    }

    public void applyFont() {
        try {
            AppSettings appSettings = new AppSettings(context);
            Typeface myTypeface;

            // Exact, case-sensitive match; "FA" takes the other branch.
            if (appSettings.getLanguage().equals("fa")) {

                myTypeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/IRAN_Sans_Light.ttf");

            } else {

                myTypeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Regular.ttf");

            }


            if (myTypeface != null) {


                setTypeface(myTypeface);

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


}
