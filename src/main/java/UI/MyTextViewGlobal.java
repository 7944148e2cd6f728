/*
 * TextView that picks its font from the app's language setting when constructed, whether from XML
 * or from code: one asset font when the language equals "fa", another otherwise. Any exception
 * while reading settings or loading the font is printed and leaves the default typeface.
 */
package UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.AppSettings;

@SuppressLint("AppCompatCustomView")
public class MyTextViewGlobal extends TextView {

    /**
     * Same context given to super; applyFont reads settings and assets through it.
     */
    Context context;

    public MyTextViewGlobal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyFont();
    }


    public MyTextViewGlobal(Context context) {
        super(context);
        this.context = context;
        applyFont();
    }


    /**
     * Builds a new AppSettings on each call; being public, it can be called again to reapply the
     * font after the language setting changes.
     */
    public void applyFont() {

        try {
            AppSettings appSettings = new AppSettings(context);
            Typeface myTypeface;

            // Exact, case-sensitive match; any other value, "FA" included, gets the second font.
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
