package UI;

import Tools.FontCache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.AppSettings;

/**
 * In markup mode the text is drawn word by word. Each wrapped line is stretched to the full width,
 * and words after a "{n}" marker equal to currentIndex are drawn in green.
 */
public class TextViewExOldest extends AppCompatTextView {

    private String[] lines;
    private String currentLine;
    private String[] words;
    private Object[] wrapResult;
    int currentIndex = 0;
    boolean highlighted = false;
    private boolean drawStartHighlighted;
    private Paint textPaint = new Paint();

    // properties use to draw the text
    private float spaceWidth = 0, xPosition = 0, wordSpacing, lineHeightStep = 0, yPosition = 0, lineRemainder,
            availableWidth = 0;
    private String lineText;

    // flag to toggle custom wrapping
    private boolean customWrap = false;
    int lineCount = 0;
    private Paint.Align textAlignment = Paint.Align.RIGHT;

    private Bitmap bitmap = null;
    private boolean cacheEnabled = false;

    public TextViewExOldest(Context context) {
        super(context);
        // setPadding is overridden to add 10 to left, right and bottom, so this call yields 20, 0,
        // 20, 20.
        setPadding(10, 0, 10, 10);
        initFont();
    }

    public TextViewExOldest(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(10, 0, 10, 10);
        initFont();
    }

    private void initFont() {
        AppSettings appSettings = new AppSettings(getContext());
        setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.getFontSize());
        Typeface tf = FontCache.getTypeface(getContext(), appSettings.getFontFilePath());
        super.setTypeface(tf);
    }

    // reads the index from a "{n}" marker and updates the highlight state
    public void parseHighlight(String parseColor) {
        try {
            // "{3}" becomes 3. A marker equal to currentIndex turns highlighting on, a later
            // marker turns it off, and an earlier marker leaves it as it was. Non-numeric text is
            // caught and ignored.
            int indexVerse = Integer.valueOf(parseColor.replace("{", "").replace("}", ""));
            if (currentIndex == indexVerse) {
                highlighted = true;
            } else if (currentIndex < indexVerse) {
                highlighted = false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void setTextWithMode(String text, boolean markupMode) {
        customWrap = markupMode;
        super.setText(text);
    }

    public void setTextWithOptions(String text, boolean markupMode, int nofIndex, boolean addHighlight) {
        customWrap = markupMode;
        currentIndex = nofIndex;
        // Only switches highlighting on. Passing false keeps whatever state came before.
        if (addHighlight) {
            highlighted = true;
        }
        super.setText(text);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        // if custom draw flag is not set, then
        // handle the standard draw and return
        if (!customWrap) {
            super.onDraw(canvas);
        } else {
            Canvas c = null;
            // if caching is off, add the canvas else cache in bitmap
            if (!cacheEnabled) {
                c = canvas;
            } else {
                // The bitmap is built once at the current size and is never cleared here. Later
                // draws repaint that first rendering, whatever the text or size is now.
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, textPaint);
                    return;
                } else {
                    bitmap = Bitmap.createBitmap(getWidth(),
                            getHeight(), Bitmap.Config.ARGB_4444);
                    c = new Canvas(bitmap);
                }
            }
            highlighted = drawStartHighlighted;
            // get the text paint and the properties
            // usable draw width with padding
            textPaint.setTypeface(getTypeface());
            textPaint.setTextSize(getTextSize());
            textPaint.setTextAlign(textAlignment);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int maxLines;
            // get the max number of lines; this is
            // only supported for API levels 16 above
            // else the max will be set to infinite
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                maxLines = getMaxLines();
            } else {
                maxLines = Integer.MAX_VALUE;
            }
            // This local shadows the field. The split below keeps each newline as its own entry,
            // e.g. "a\nb" gives "a", "\n", "b".
            int lineCount = 1;
            // split the text at NEW LINE characters, keeping them
            // as separate entries

            lines = getText().toString().split(
                    "((?<=\n)|(?=\n))");

            // the height offset for the line is equivalent to
            // the height of the text
            yPosition = getLineHeight() - 0.5f;
            lineHeightStep = getLineHeight()
                    - 0.5f;
            spaceWidth = textPaint.measureText(" ");

            // iterate across the lines of the paragraphs
            for (int l = 0; l < lines.length
                    && lineCount <= (maxLines); l++) {

                currentLine = lines[l];
                xPosition = 0;
                // check if the current line is a new line
                if (currentLine.length() == 0) {

                    // do nothing

                } else if (currentLine.equals("\n")) {

                    yPosition += lineHeightStep;

                } else {

                    currentLine = currentLine.trim();
                    if (currentLine.length() == 0)
                        continue;

                    // wrap the text to match the available width
                    wrapResult = TextWrapper.wrapText(currentLine,
                            textPaint, spaceWidth, availableWidth);

                    // the result contains first index the text to draw
                    // the second contains the remaining width
                    lineText = (String) wrapResult[0];
                    lineRemainder = (Float) wrapResult[1];
                    if (lineText.length() == 0)
                        lineText = currentLine.split(" ")[0];

                    // calculate the wordSpacing to match the available width
                    words = lineText.split(" ");
                    // Float.MIN_VALUE from wrapText means the whole line fit, so no stretching is
                    // applied. Otherwise the leftover width is split among the gaps, e.g. 30 px
                    // over 4 words gives 10 px per gap.
                    wordSpacing = lineRemainder != Float.MIN_VALUE ? lineRemainder / (words.length - 1) : 0;

                    // loop through all the returned words
                    for (int i = 0; i < words.length; i++) {

                        String wd = words[i];

                        int co = -16777216;
                        // The color is chosen before this word's own marker is parsed, so a marker
                        // word is drawn with the state from before it.
                        if (currentIndex >= 0 && highlighted) {
                            co = Color.parseColor("#689F38");
                        } else {
                            co = -16777216;
                        }

                        if (wd.contains("{"))
                            parseHighlight(wd);

                        // On the last allowed line, the final word is replaced by "...".
                        if (lineCount == (maxLines)
                                && i == (words.length - 1)) {

                            c.drawText("...", xPosition, yPosition,
                                    textPaint);

                        } else {

                            // With RIGHT alignment, drawText's x is the word's right edge. The
                            // first word is anchored at the right padding edge and x then moves
                            // leftward.
                            if (i == 0) {
                                if (textAlignment == Paint.Align.RIGHT) {
                                    {
                                        textPaint.setColor(co);
                                        c.drawText(wd, (getWidth() - getPaddingRight()), yPosition, textPaint);
                                    }
                                    xPosition += (getWidth() - getPaddingRight());
                                } else {
                                    {
                                        textPaint.setColor(co);
                                        c.drawText(wd, getPaddingLeft(), yPosition, textPaint);
                                    }
                                    xPosition += getPaddingLeft();
                                }
                            } else {
                                textPaint.setColor(co);
                                c.drawText(wd, xPosition, yPosition, textPaint);
                            }
                            // Advances by word width plus a space plus the justification gap, to
                            // the left for RIGHT alignment and to the right otherwise.
                            xPosition += textAlignment == Paint.Align.RIGHT ?
                                    -((textPaint.measureText(wd) + spaceWidth
                                            + wordSpacing)) : ((textPaint.measureText(wd) + spaceWidth
                                    + wordSpacing));
                        }

                        // increment the line count after the line
                        if (i == (words.length - 1))
                            lineCount++;
                    }

                    // check if the line had more text than what got drawn
                    // if it does, this will still exist in lines[]
                    // so we set the line to the left over text
                    // we also subtract 1 from l so we repeat this line
                    if (lines[l].length() > 0) {

                        // The drawn part is cut from the entry and l-- repeats it. Once the
                        // remainder is empty, the repeat takes the empty-entry branch and the loop
                        // moves on.
                        lines[l] = currentLine
                                .substring(lineText.length());

                        yPosition += lines[l].length() > 0 ? lineHeightStep
                                : 0;

                        // decrement the line number to
                        // repeat with the remaining text
                        l--;
                    }
                }
            }
            if (!cacheEnabled) {
                // do nothing
            } else {
                canvas.drawBitmap(bitmap, 0, 0, textPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        drawStartHighlighted = highlighted;
    }

    @Override
    public void setDrawingCacheEnabled(boolean cacheEnabled) {
        // Only toggles this view's own bitmap cache; the superclass method is not called.
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Left, right and bottom each get 10 px added on top of the requested padding.
        super.setPadding(left + 10, top, right + 10, bottom + 10);
    }

    public void setTextAlign(Paint.Align align) {
        textAlignment = align;
    }
}
