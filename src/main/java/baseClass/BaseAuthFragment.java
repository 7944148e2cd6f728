/*
 * Passes snackbar requests from a login step on to errorListener, inherited from BaseFragment, and
 * drops them when it is null.
 */
package baseClass;

import android.view.View;

/**
 * Base of the login step fragments.
 */
public abstract class BaseAuthFragment extends BaseFragment {

    public void showSnackbarAction(View view, String message, String action, View.OnClickListener listener) {
        if (errorListener != null)
            errorListener.showSnackbarAction(view, message, action, listener);
    }
}
