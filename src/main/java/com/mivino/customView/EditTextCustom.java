/*
 * An AppCompat edit text that applies the shared AppUtils typeface in every constructor except
 * during layout-editor preview. Only the two-argument constructor reads the price_field attribute
 * into a flag.
 */
package com.mivino.customView;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.mivino.calender.R;
import com.mivino.util.AppUtils;

public class EditTextCustom extends AppCompatEditText {
    Context mContext;
    Boolean priceField = false;
    final String TAG = EditTextCustom.class.getSimpleName();

    public EditTextCustom(Context context) {
        super(context);
        mContext = context;
        priceField = false;
        // isInEditMode is true in the layout editor preview, so the typeface lookup is skipped
        // there.
        if (!isInEditMode()) {
            setTypeface(AppUtils.getTypeface());
        }
    }

    public EditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextCustom);
        int type = a.getInteger(R.styleable.EditTextCustom_price_field, 0);
        // Only the value 1 sets the flag; the default 0 or any other number leaves it false.
        if (Integer.valueOf(type) == 1)
            priceField = true;
        a.recycle();
        if (!isInEditMode()) {
            setTypeface(AppUtils.getTypeface());
        }
    }

    /**
     * This constructor never reads price_field, so priceField keeps its initial false here.
     */
    public EditTextCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        if (!isInEditMode()) {
            setTypeface(AppUtils.getTypeface());
        }
    }

}
