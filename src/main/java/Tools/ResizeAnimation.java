/*
 * Animates a view's height by rewriting its layout height on each frame, and reports changing
 * bounds so the framework treats the animation as affecting layout.
 */
package Tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    final int targetHeight;
    View view;
    int startHeight;
    int mode = 0;

    public ResizeAnimation(View view, int targetHeight, int startHeight, int mode) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
        this.mode = mode;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        // Mode 1 treats targetHeight as a change: with start 100 and target 50, halfway gives 125.
        // Any other mode treats it as an absolute height, so halfway gives 75.
        if (mode == 1) {
            newHeight = (int) (startHeight + targetHeight * interpolatedTime);
        } else {
            newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        }
        // requestLayout is needed so that the changed layout params are measured on the next pass.
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
