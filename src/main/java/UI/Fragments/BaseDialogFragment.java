/*
 * Abstract base for dialog fragments, where each subclass supplies a layout resource through
 * getLayoutId and onCreateView inflates it without attaching it. The lifecycle overrides shape the
 * window. onCreateDialog drops the title bar, and onViewCreated makes the background transparent,
 * centers the window, allows cancelling by back press or outside touch, and binds annotated views
 * with ButterKnife. onStart then stretches the window to full width. A single lazily built
 * progress dialog is shared by showLoading and hideLoading, so hideLoading expects showLoading to
 * have created it.
 */
package UI.Fragments;

import UI.dialogs.CustomProgressDialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    final String TAG = BaseDialogFragment.class.getSimpleName();

    CustomProgressDialog loadingDialog;
    AlertDialog dialog;

    protected abstract int getLayoutId();

    /**
     * Builds the progress dialog on first use and shows that same instance on every later call.
     */
    protected void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new CustomProgressDialog(getActivity());
        loadingDialog.show();
    }

    protected void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * The title bar is turned off before the fragment's view becomes the dialog's content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // dialog spans the full width and wraps its content vertically
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        // getDialog() is set by this point because onCreateDialog has already run earlier in the
        // lifecycle.
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes an alert dialog held in the field so it does not stay on screen after the
        // fragment stops. The null and isShowing checks make this a no-op otherwise.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        // A transparent window background lets the inflated layout's own shape show in place of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        // Fills the subclass's @BindView fields from the inflated view, so subclasses must use
        // those fields only after calling this super method.
        ButterKnife.bind(this, view);
    }

}
