package ir.beltanor.vasltime;

import UI.BottomNavigationCustom;
import UI.dialogs.ChangelogDialog;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.config.AppConstants;
import app.core.AppSettings;
import app.util.UpdateChecker;

import baseClass.BaseActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen: the tabs of the bottom bar (Calendar, Quran, Home, Content, Profile or Game),
 * each showing its fragment in fragment_holder. Home is the first tab shown unless the
 * "selectSlide" extra names another.
 */
public class MainActivity extends BaseActivity {

    BottomNavigationCustom bottomNavigation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(new BottomNavigationView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showTab(item.getItemId(), false, null);
                return true;
            }
        });
        if (savedInstanceState == null) {
            selectTab(getIntent().getIntExtra(AppConstants.selectSlideSection, 2), false, null);
            new UpdateChecker(this).checkForUpdate();
            if (new AppSettings(this).isUpdateShown())
                new ChangelogDialog(this).show();
        }
    }

    /**
     * Selects the tab at index and shows its fragment, with args as its arguments when not null.
     */
    public void selectTab(int index, boolean addToBackStack, Bundle args) {
        bottomNavigation.getMenu().getItem(index).setChecked(true);
        showTab(index, addToBackStack, args);
    }

    private void showTab(int index, boolean addToBackStack, Bundle args) {
        Fragment fragment = createTabFragment(index);
        if (fragment == null) {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
            if (shown != null)
                getSupportFragmentManager().beginTransaction().remove(shown).commit();
            return;
        }
        if (args != null)
            fragment.setArguments(args);
        replaceFragment(R.id.fragment_holder, fragment, addToBackStack);
    }

    /**
     * Each tab's fragment joins here as it comes in; a tab without one shows the empty holder.
     */
    private Fragment createTabFragment(int index) {
        switch (bottomNavigation.getTab(index)) {
            case Calendar:
                return UI.Fragments.CalendarFragment.newInstance();
            case Quran:
                return new UI.Fragments.QuranTabsFragment();
            case Home:
                return UI.Fragments.MainHomeFragment.newInstance();
            case Content:
                return UI.Fragments.CategoryGridFragment.newInstance();
            case Profile:
                return UI.Fragments.ProfileFragment.newInstance();
            case Game:
                return UI.Fragments.FragmentGamePreview.newInstance(null);
            default:
                return null;
        }
    }
}
