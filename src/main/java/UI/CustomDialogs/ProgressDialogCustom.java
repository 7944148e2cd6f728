/*
 * Shows a non-cancelable progress dialog whose content is replaced by a custom inflated layout.
 * The context is kept from construction because the window and content setup in init() is deferred
 * to onCreate.
 */
package UI.CustomDialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import ir.beltanor.vasltime.R;

public class ProgressDialogCustom extends ProgressDialog {
    Context mContext;

    public ProgressDialogCustom(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(mContext);
    }

    private void init(Context context) {


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        setTitle(null);
        // Back presses and outside touches cannot close the dialog, so the caller must dismiss it.
        setCancelable(false);
        setOnCancelListener(null);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress_custom, null);
        setContentView(view);
    }

}
