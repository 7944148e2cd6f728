/*
 * Text span that applies a given Typeface for both drawing and measuring. When the paint's
 * previous typeface had bold or italic that the new one lacks, the style is faked on the paint.
 * The family string reaches only the TypefaceSpan superclass.
 */
package UI;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {

        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }
        // Style bits the old typeface had and the new one lacks: old BOLD_ITALIC (3) with new
        // ITALIC (2) gives 3 & ~2 = 1, fake bold only.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew leans glyphs right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
