/*
 * Draws an ordinal label such as "3. " in a paragraph's leading margin and reserves exactly the
 * label's measured width as the indent. The width is measured once with the paint given to the
 * constructor, so later text-size changes do not resize the margin.
 */
package UI.customView.Textview.htmltextview.htmltextview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public class NumberedListSpan implements LeadingMarginSpan {
    private final String label;
    private final int width;

    public NumberedListSpan(TextPaint paint, int order) {

        label = Integer.toString(order) + ". ";

        width = (int) paint.measureText(label);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return width;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;

            int spanStart = spanned.getSpanStart(this);
            // Only the line that begins at this span's start gets the label; wrapped lines keep
            // the indent but stay blank.
            if (spanStart == start) {

                canvas.drawText(label, x, baseline, paint);
            }
        }
    }

}
