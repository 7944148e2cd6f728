/*
 * Builds a four-page tabbed pager. The layout is inflated, and an adapter on the child fragment
 * manager gets the sura list, search, bookmarks and estekhare pages in that order. The tab layout
 * then mirrors the pager. The pager is kept in a static field so other fragments can switch pages.
 */
package UI.Fragments;

import Adapters.FragmentTabsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.beltanor.vasltime.R;

/**
 * The Quran tab: the sura, juz and hizb lists, search, bookmarks and estekhare, one page each.
 * The pager is static so the sura list can switch to the bookmarks page (2).
 */
public class QuranTabsFragment extends Fragment {

    public static ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quran_tabs, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_quran);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs_quran);

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        FragmentTabsAdapter pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(SuraListFragment.newInstance(), getString(R.string.title_tab_suras));
        pagerAdapter.addFragment(SearchFragment.newInstance(), getString(R.string.title_tab_search));
        pagerAdapter.addFragment(BookmarksFragment.newInstance(), getString(R.string.title_tab_bookmarks));
        pagerAdapter.addFragment(EstekhareFragment.newInstance(), getString(R.string.title_tab_estekhare));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, titled from the titles added above.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the static field only while it still points at this view's pager, so a pager set
        // by a newer instance is kept; this drops the reference to the destroyed view.
        if (getView() != null && viewPager == getView().findViewById(R.id.viewpager_quran)) {
            viewPager = null;
        }
        super.onDestroyView();
    }
}
