package com.comix.overwatch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for HiveProgressView (com.comix.overwatch, not served by the registry): a plain
 * indeterminate progress view, shown while the answer is being checked.
 */
public class HiveProgressView extends ProgressBar {

    public HiveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
