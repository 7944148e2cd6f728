/*
 * Applies the translation text typeface and pixel size from their own preference keys when
 * inflated. It follows the same pattern as the Quran text view, but with Yekan and 30 px as
 * defaults.
 */
package UI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.PrefsHelper;

public class MyTextViewTranslateQuran extends AppCompatTextView {

    public MyTextViewTranslateQuran(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public void applyFont() {
        try {
            // The asset path takes the form fonts/<name>.ttf. With no saved choice, it is
            // fonts/Yekan.ttf.
            String fontType = "fonts/" + PrefsHelper.getString2(getContext(), "PREF_CHOOSE_FONT_NAME_TRANSLATE", "Yekan") + ".ttf";
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontType);
            setTypeface(myTypeface);
            int fontSize = PrefsHelper.getInt2(getContext(), "PREF_CHOOSE_FONT_SIZE_TRANSLATE", 30);
            // The size is applied as raw pixels, not scaled units, so the same stored number looks
            // smaller on denser screens.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
