package ir.beltanor.vasltime;

import Adapters.FragmentTabsAdapter;

import UI.Fragments.DownloadQueueFragment;
import UI.Fragments.ReaderDownloadFragment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import baseClass.BaseActivity;

import com.google.android.material.tabs.TabLayout;

/**
 * Quran audio downloads: the reciters' suras to tick (the sura of the "checkedItem" extra,
 * 0-based, ticked already) and the download queue.
 */
public class DownloadManagerActivity extends BaseActivity {

    /** Set when suras were queued here; the queue page then starts the download when it shows. */
    public boolean downloadEnabled = false;
    /** Set by the reciters page when it queued suras. */
    public boolean needsRefresh = false;
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.title_activity_download_manager);
        viewPager = (ViewPager) findViewById(R.id.viewpager_download);

        FragmentTabsAdapter pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(ReaderDownloadFragment.newInstance(getIntent().getIntExtra("checkedItem", -1)),
                getString(R.string.title_tab_readers));
        pagerAdapter.addFragment(DownloadQueueFragment.newInstance(), getString(R.string.title_tab_download_queue));
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabs_download)).setupWithViewPager(viewPager);
    }

    /**
     * Shows the page of that number. The queue is the last page, so the number 3 the reciters
     * page uses for it lands there (ViewPager stops at its last page).
     */
    public void openTab(Integer tab) {
        downloadEnabled = true;
        viewPager.setCurrentItem(tab);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
