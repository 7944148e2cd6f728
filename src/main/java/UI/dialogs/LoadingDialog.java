/*
 * Shows a full-screen loading overlay: a transparent, untitled dialog whose ripple view animates
 * from onCreate until onStop.
 */
package UI.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.skyfishjy.library.RippleBackground;

import Tools.AppUtils;

import ir.beltanor.vasltime.R;

public class LoadingDialog extends Dialog {

    Activity activity;

    RippleBackground rippleView;


    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    private void startRipple() {
        rippleView.startRippleAnimation();
    }


    private void stopRipple() {
        rippleView.stopRippleAnimation();
    }


    /**
     * Starts from a copy of the current window attributes so that only width and height change,
     * then sets both to the screen size AppUtils reports for the activity.
     */
    private void applyWindowSize() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = AppUtils.getScreenWidth(activity);
        lp.height = AppUtils.getScreenHeight(activity);
        getWindow().setAttributes(lp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, and the transparent
        // background lets only the layout show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_custom_loading);
        rippleView = (RippleBackground) findViewById(com.miveVia.R.id.content);
        applyWindowSize();
        startRipple();

    }


    @Override
    protected void onStop() {
        super.onStop();

        // Pairs with the start in onCreate. Showing the same instance again does not restart the
        // animation, because a Dialog runs onCreate only once.
        stopRipple();
    }
}
