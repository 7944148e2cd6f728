/*
 * Measures a styled text view that can recover when the platform measure throws
 * IndexOutOfBoundsException. onMeasure tries the normal pass, and on that exception remeasure
 * copies spanned text into a SpannableStringBuilder. collectSpaceSpans then pads spans with spaces
 * until one measure pass succeeds, and fixInsertedSpaces tries to strip each added space again,
 * keeping only the removals that still measure. Every trial goes through applyAndMeasure, which
 * calls setText before measuring, so each attempt also changes the displayed text. Text that is
 * not spanned, or that no padding rescues, is measured as a plain String, which drops all styling.
 */
package UI.customView.Textview.htmltextview.htmltextview;

import UI.customView.TextViewCustom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class HtmlSpanTextView extends TextViewCustom {

    public HtmlSpanTextView(
            Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only Spanned text has span boundaries to pad; the copy is edited and set on the view, never
     * the original text object.
     */
    private void remeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = getText();
        if (text instanceof Spanned) {

            SpannableStringBuilder target = new SpannableStringBuilder(
                    text);

            measureWithBuilder(target, widthMeasureSpec, heightMeasureSpec);

        } else {
            remeasurePlain(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Undoes the padding in two passes, end spaces first and then start spaces. Each space is
     * deleted and the text is re-measured, and if that throws, the space is inserted back at the
     * same offset.
     */
    @SuppressLint("WrongCall")
    private void fixInsertedSpaces(int widthMeasureSpec, int heightMeasureSpec, SpannableStringBuilder target, SpaceResult spaceResult) {
        for (Object endSpan : spaceResult.endSpans) {
            int end = target.getSpanEnd(endSpan);
            target.delete(end, end + 1);
            try {
                applyAndMeasure(target, widthMeasureSpec, heightMeasureSpec);
            } catch (IndexOutOfBoundsException ignored) {
                target.insert(end, " ");
            }
        }

        // Re-apply the text only when the last removal failed or there was nothing to remove
        boolean remove = true;
        for (Object spanBegin : spaceResult.startSpans) {
            int begin = target.getSpanStart(spanBegin);
            // Removes the character just before the span's start, where collectSpaceSpans placed
            // the leading space.
            target.delete(begin - 1, begin);
            try {
                applyAndMeasure(target, widthMeasureSpec, heightMeasureSpec);
                remove = false;
            } catch (IndexOutOfBoundsException ignored) {
                target.insert(begin - 1, " ");
                remove = true;
            }
        }

        // After a failed trial the view still holds the version without the space, so the restored
        // builder is set and measured once more.
        if (remove) {
            setText(target);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Stripping is attempted only when some padded version measured without throwing; otherwise
     * the fallback is plain text.
     */
    private void measureWithBuilder(SpannableStringBuilder target, int widthMeasureSpec, int heightMeasureSpec) {
        System.currentTimeMillis();
        SpaceResult spaceResult = collectSpaceSpans(target, widthMeasureSpec, heightMeasureSpec);
        if (spaceResult.applied) {
            fixInsertedSpaces(widthMeasureSpec,heightMeasureSpec,target,spaceResult);
        } else {
            remeasurePlain(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Exceptions from measuring reach the caller's catch, which decides whether to undo its last
     * edit.
     */
    @SuppressLint("WrongCall")
    private void applyAndMeasure(CharSequence target, int widthMeasureSpec, int heightMeasureSpec) {
        setText(target);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns true outside the text or at any non-space character. For "ab", positions -1 and 2
     * both return true, so a span touching either edge of the text is always padded.
     */
    private boolean needsSpaceAt(CharSequence chars, int position) {
        return position < 0 || position >= chars.length() || chars.charAt(position) != ' ';
    }

    /**
     * Pads spans in getSpans order and measures after each one, stopping at the first success.
     * Spaces added in failed iterations stay in the builder and stay recorded, so the lists cover
     * every space inserted.
     */
    private SpaceResult collectSpaceSpans(SpannableStringBuilder target, int widthMeasureSpec, int heightMeasureSpec) {
        Object[] spans = target.getSpans(0, target.length(),
                Object.class);

        List<Object> startSpans = new ArrayList<>(spans.length);
        List<Object> endSpans = new ArrayList<>(spans.length);
        boolean applied = false;

        int i = 0;
        while (i < spans.length) {
            Object span = spans[i];
            int begin = target.getSpanStart(span);
            if (needsSpaceAt(target, begin - 1)) {
                target.insert(begin, " ");
                startSpans.add(span);
            }
            // The end is read after the leading insertion, so its offset already accounts for the
            // added space.
            int end = target.getSpanEnd(span);
            if (needsSpaceAt(target, end)) {
                target.insert(end, " ");
                endSpans.add(span);
            }
            try {
                applyAndMeasure(target, widthMeasureSpec, heightMeasureSpec);
                applied = true;
                break;
            } catch (IndexOutOfBoundsException ignored) {
            }
            i++;
        }

        return applied ? SpaceResult.of(startSpans, endSpans) : SpaceResult.empty();
    }

    private void remeasurePlain(int widthMeasureSpec, int heightMeasureSpec) {
        applyAndMeasure(getText().toString(), widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only IndexOutOfBoundsException starts the workaround; other exceptions propagate.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IndexOutOfBoundsException ex) {
            remeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * When applied is false both lists are null, so applied must be checked before the lists are
     * read.
     */
    private static class SpaceResult {
        public final boolean applied;
        public final List<Object> startSpans;
        public final List<Object> endSpans;

        private SpaceResult(boolean applied, List<Object> startSpans, List<Object> endSpans) {
            this.applied = applied;
            this.startSpans = startSpans;
            this.endSpans = endSpans;
        }

        public static SpaceResult empty() {
            return new SpaceResult(false, null, null);
        }

        public static SpaceResult of(List<Object> startSpans, List<Object> endSpans) {
            return new SpaceResult(true, startSpans, endSpans);
        }
    }

}
