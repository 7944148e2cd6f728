/*
 * A button that applies the shared typeface from AppUtils at construction. The typeface is skipped
 * in the layout editor's edit mode.
 */
package com.mivino.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.mivino.util.AppUtils;

public class ButtonCustom extends AppCompatButton {
    public ButtonCustom( Context context,  AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setTypeface(AppUtils.getTypeface());
        }
    }

}
