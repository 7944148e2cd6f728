/*
 * Loads the Quran text typeface and pixel size from preferences. Both are read when the view is
 * inflated, and applyFont can be called again to reapply them.
 */
package UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.PrefsHelper;

public class MyTextViewQuran extends AppCompatTextView {

    public MyTextViewQuran(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public void applyFont() {
        try {
            // Builds an asset path such as fonts/Neirizi.ttf from the chosen name, which defaults
            // to Neirizi.
            String fontType = "fonts/" + PrefsHelper.getString2(getContext(), "PREF_CHOOSE_FONT_NAME", "Neirizi") + ".ttf";
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontType);
            setTypeface(myTypeface);
            int fontSize = PrefsHelper.getInt2(getContext(), "PREF_CHOOSE_FONT_SIZE", 35);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        } catch (Exception ex) {
            // A missing asset or a bad preference only prints the error, and the view keeps its
            // default font and size.
            ex.printStackTrace();
        }
    }
}
