package UI.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivino.util.AppUtils;

public class TextViewCustom extends AppCompatTextView {


    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout editor previews keep the default typeface; AppUtils is called only at runtime.
        if (!isInEditMode()) {
            setTypeface(AppUtils.getTypeface());
        }
    }


}
