package UI.CustomDialogs;

import Tools.AppUtils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.skyfishjy.library.RippleBackground;

import ir.beltanor.vasltime.R;

/**
 * Full-screen loading overlay with a transparent window and a ripple animation. The animation
 * starts when the dialog is created and stops when the dialog stops.
 */
public class DialogLoading extends Dialog{
    RippleBackground rippleBackground;
    /**
     * Used for the screen size lookups in setWidthAndHeight.
     */
    Activity activity;

    public DialogLoading(@NonNull Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested inside onCreate but before setContentView, which is the order the window
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background leaves only the ripple layout visible over the activity.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_custom_loading);
        rippleBackground = (RippleBackground) findViewById(R.id.content);
        // Runs after setContentView and sets the window to the full screen size that AppUtils
        // reports.
        setWidthAndHeight();
        startAnimate();

    }

    private void startAnimate() {
        rippleBackground.startRippleAnimation();
    }

    private void stopAnimate(){
        rippleBackground.stopRippleAnimation();
    }

    private void setWidthAndHeight() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current attributes first, so that only width and height change.
        lp.copyFrom(getWindow().getAttributes());
        lp.width = AppUtils.getScreenWidth(activity);
        lp.height = AppUtils.getScreenHeight(activity);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ripple so the animation does not keep running after the dialog stops.
        stopAnimate();
    }
}
