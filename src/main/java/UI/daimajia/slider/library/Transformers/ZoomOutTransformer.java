/*
 * Enlarges each slider page as it moves off centre and fades it, so opacity falls to zero one full
 * page away.
 */
package UI.daimajia.slider.library.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomOutTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        float scale = 1 + Math.abs(position);
        ViewHelper.setScaleX(page, scale);
        ViewHelper.setScaleY(page, scale);
        ViewHelper.setPivotX(page, page.getWidth() * 0.5f);
        ViewHelper.setPivotY(page, page.getWidth() * 0.5f);
        // At position 0.5 the scale is 1.5 and alpha 0.5; beyond one page either way the page is
        // hidden.
        ViewHelper.setAlpha(page, (position < -1f || position > 1f) ? 0f : 1f - (scale - 1));
        if (position < -0.9) {
            ViewHelper.setTranslationX(page, page.getWidth() * position);
        }
    }

}
