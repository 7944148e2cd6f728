/*
 * Lets the numbers shown by a NumberPicker take a custom typeface.
 */
package com.mivino.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A number wheel of the date picker whose font can be set.
 */
public class PersianNumberPicker extends NumberPicker {

    public PersianNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeFace(Typeface typeface) {
        // Changes only the TextView children present now, such as the picker's input text;
        // children of other types are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTypeface(typeface);
            }
        }
        invalidate();
    }
}
