/*
 * Assigns the reward fragment's three bound view fields from the inflated layout and clears them
 * again on unbind.
 */
package UI.Fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.beltanor.recyclerlibrary.MyCustomView;

import ir.beltanor.vasltime.R;

public class FragmentLeagueReward_ViewBinding implements Unbinder {
    private FragmentLeagueReward target;

    public FragmentLeagueReward_ViewBinding(FragmentLeagueReward target, View source) {
        this.target = target;

        // Each lookup is required: if the view is missing or has another type, an error is raised
        // that names the quoted field.
        target.myCustomView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.myCustomView, "field 'myCustomView'", MyCustomView.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager_gifts, "field 'viewPager'", ViewPager.class);
        target.indefinitePagerIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager_pager_indicator, "field 'indefinitePagerIndicator'", IndefinitePagerIndicator.class);
    }

    @Override
    public void unbind() {
        FragmentLeagueReward target = this.target;
        // Unbinding works only once. The target is nulled first, so a second call fails here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myCustomView = null;
        target.viewPager = null;
        target.indefinitePagerIndicator = null;
    }
}
