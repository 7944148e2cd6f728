/*
 * Feeds slide views to a ViewPager from an internal list of BaseSliderView that starts empty. Each
 * page's key object is the slide's view itself, added to the container when instantiated and
 * removed when destroyed.
 */
package UI.daimajia.slider.library;

import UI.daimajia.slider.library.sliders.BaseSliderView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {
    private ArrayList<BaseSliderView> slides;
    private Context context;

    public SliderAdapter(Context context) {
        this.context = context;
        this.slides = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This holds because instantiateItem returns the view itself as the page key.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so the pager rebuilds
        // all pages instead of keeping any.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * When requested, return a specific slideView, containing the view of Slider
     */
    public BaseSliderView getSlide(int position){
        // Out-of-range positions, negatives included, yield null instead of throwing.
        return position<0 || position>=slides.size() ? null : slides.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Unlike getSlide, this does no bounds check on position.
        View v = slides.get(position).getView();
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
