/*
 * A text view that applies the shared typeface from AppUtils outside the layout editor and
 * remembers the last value passed to setMaxLines.
 */
package com.mivino.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivino.util.AppUtils;

public class TextViewCustom extends AppCompatTextView {
    final String tag = TextViewCustom.class.getSimpleName();
    Context context;
    private int maxLines = Integer.MAX_VALUE;

    public TextViewCustom(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
        if (!isInEditMode()) {
            this.setTypeface(AppUtils.getTypeface());
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Stored before delegating so the field matches what TextView received. It starts at
        // Integer.MAX_VALUE until this is first called.
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

}
