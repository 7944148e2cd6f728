/*
 * A button that, when not shown in the layout editor preview, sets its typeface to the one
 * AppUtils.getTypeface returns.
 */
package UI.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.mivino.util.AppUtils;

public class ButtonCustom extends AppCompatButton {

    public ButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(AppUtils.getTypeface());
        }
    }
}
