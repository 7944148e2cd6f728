/*
 * Keeps a clear icon in the end drawable slot in step with the text. A text watcher shows the icon
 * when the text is non-empty and hides it when the text is empty. onTouchEvent treats a finger
 * lift over that slot as a clear request.
 */
package UI.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.mivino.util.AppUtils;

/**
 * Edit text in the app's typeface with a clear icon at its end while it holds text; a touch on
 * the icon empties it.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode is true in the layout editor preview, where the app typeface is skipped.
        if (!isInEditMode()) {
            setTypeface(AppUtils.getTypeface());
        }
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        showClearIcon(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearIcon(s.length() > 0);
            }
        });
    }

    private void showClearIcon(boolean show) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, show ? clearIcon : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the relative compound drawables is the end slot, so this slot follows the
        // layout direction.
        Drawable icon = getCompoundDrawablesRelative()[2];
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the icon width plus the end padding, measured from the end edge. For
            // example, with a width of 300, an icon of 48 and padding of 12, a lift at x of 240 or
            // more clears the text in LTR, and at x of 60 or less in RTL.
            int iconWidth = icon.getBounds().width() + getPaddingEnd();
            boolean onIcon = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ? event.getX() <= iconWidth
                    : event.getX() >= getWidth() - iconWidth;
            if (onIcon) {
                // Emptying the text triggers the watcher, which hides the icon; returning true
                // keeps this lift from reaching the normal edit-text touch handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
