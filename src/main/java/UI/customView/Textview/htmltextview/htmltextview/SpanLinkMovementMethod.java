/*
 * Routes touches on a TextView's text to clickable spans. A press selects the link's text range
 * and a release fires its onClick. Touches outside links clear the selection and go to default
 * touch scrolling. One lazily created instance is shared through sharedInstance.
 */
package UI.customView.Textview.htmltextview.htmltextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {
    static SpanLinkMovementMethod instance;
    /**
     * Creates the instance on the first call and returns that same object afterwards; no locking
     * is done.
     */
    public static SpanLinkMovementMethod sharedInstance()
    {
        if (instance == null)
            instance = new SpanLinkMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by subtracting padding and adding
            // scroll. A touch at x=50 with 16 px left padding and a 10 px horizontal scroll maps
            // to layout x=44.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Queries a zero-length range at the offset nearest the finger, so a touch counts only
            // if that character lies in a link; with overlapping spans the first one wins.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // For press or release outside a link, the default touch result is ignored and
                // false is returned.
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
        }
        // Moves and all other actions go straight to default scroll handling.
        return Touch.onTouchEvent(widget, buffer, event);
    }

}
