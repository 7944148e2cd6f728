/*
 * An edit text that reads one integer attribute at construction, records in customFlag whether it
 * equals 1, and applies the AppUtils typeface except in the editor preview.
 */
package UI.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.mivino.util.AppUtils;

import ir.beltanor.vasltime.R;

public class EditTextCustom extends AppCompatEditText {
    final String TAG = EditTextCustom.class.getSimpleName();
    Boolean customFlag = false;
    Context context;

    public EditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray args = context.obtainStyledAttributes(attrs, R.styleable.EditTextCustom);
        // Index 0 of the styleable defaults to 0 when unset, so customFlag stays false unless the
        // attribute is set to exactly 1.
        Integer typeface = args.getInteger(0, 0);
        if (typeface == 1) {
            customFlag = true;
        }
        args.recycle();
        if (!isInEditMode()) {
            setTypeface(AppUtils.getTypeface());
        }
    }

}
