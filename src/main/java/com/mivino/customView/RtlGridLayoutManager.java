/*
 * A grid layout manager built from XML attributes whose overridden a() returns the rtl flag. That
 * flag starts true and is not changed here.
 */
package com.mivino.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {
    boolean rtl = true;

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    protected boolean a() {
            return rtl;
    }
}
