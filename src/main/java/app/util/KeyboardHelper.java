/*
 * Hides the soft keyboard for the activity given at construction, using the window token of the
 * currently focused view.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    AppLogger logger = new AppLogger(KeyboardHelper.class);

    Activity activity;

    //region Constructor
    public KeyboardHelper(Activity activity1) {
        activity = activity1;
    }
    //endregion

    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            View focusedView = this.activity.getCurrentFocus();
            // With nothing focused, a fresh View supplies the token, so the call below never
            // dereferences a null view.
            if (focusedView == null)
                focusedView = new View(this.activity);

            // getSystemService can return null; this check comes before the manager is first used.
            if (inputMethodManager == null)
                return;

            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        } catch (Exception ex) {
            logger.logError("closeKeyboard", ex.getMessage());
        }
    }
}
