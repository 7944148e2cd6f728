package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for StepperLayout (com.stepstone material-stepper, not served by the registry): the
 * container of the personal tracker's steps. The home list only finds it by id.
 */
public class StepperLayout extends LinearLayout {

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
