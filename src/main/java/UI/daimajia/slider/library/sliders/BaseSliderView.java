package UI.daimajia.slider.library.sliders;

import android.view.View;

/**
 * One page of a slider: SliderAdapter adds its view to the pager.
 */
public abstract class BaseSliderView {

    public abstract View getView();
}
