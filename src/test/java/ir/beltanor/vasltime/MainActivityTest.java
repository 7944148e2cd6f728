/*
 * Walks through the app's start-up as a user would. Start.launch opens the launcher activity, and
 * Start.follow takes the activity that a finished one started. A first run goes from the language
 * choice through the welcome slides to the main screen and stores the language and religion, after
 * which a new launch opens the main screen at once. Storing isFirstTimeLunch as false skips
 * onboarding. The remaining tests check which tab the bottom navigation bar selects.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import app.core.PrefsHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aFirstRunChoosesTheLanguageThenTheSlidesAndEndsOnTheMainScreen() throws Exception {
        Activity screen = Start.launch();
        assertTrue(screen instanceof PreWelcomeLanguageActivity);
        ((CheckBox) screen.findViewById(R.id.CheckBox_intro0_english)).setChecked(true);
        screen.findViewById(R.id.btn_next).performClick();

        Activity welcome = Start.follow(screen);
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager slides = welcome.findViewById(R.id.view_pager);
        // Six slides: the loop presses next five times to reach the last one, where the religion
        // is ticked.
        assertEquals(6, slides.getAdapter().getCount());
        for (int page = 0; page < 5; page++) {
            if (page == 1) {
                // the translation font ticked, the slides paged on and back: its box is ticked again
                ((CheckBox) slides.findViewById(R.id.CheckBox_intoro2_font_irans)).setChecked(true);
                // Two nexts and two backs return to slide 1, idling after each click so every page
                // change settles before the next.
                for (int id : new int[]{R.id.btn_next, R.id.btn_next, R.id.btn_prv, R.id.btn_prv}) {
                    welcome.findViewById(id).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertTrue(((CheckBox) slides.findViewById(R.id.CheckBox_intoro2_font_irans)).isChecked());
                assertFalse(((CheckBox) slides.findViewById(R.id.CheckBox_intoro2_font_yekan)).isChecked());
            }
            welcome.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((CheckBox) slides.findViewById(R.id.CheckBox_sonni)).setChecked(true);
        welcome.findViewById(R.id.btn_next).performClick();

        Activity main = Start.follow(welcome);
        assertTrue(main instanceof MainActivity);
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().size());
        assertEquals("en", PrefsHelper.getString(main, "PREF_CHOOSE_LANGUAGE", ""));
        assertEquals("1", PrefsHelper.getString(main, "PREF_CHOOSE_RELIGION", ""));
        // Once onboarding is done, a second launch must go straight to MainActivity.
        assertEquals(MainActivity.class, Start.launch().getClass());
    }

    @Test
    public void aLaterStartGoesStraightToTheMainScreenOnHome() throws Exception {
        PrefsHelper.saveBoolean(RuntimeEnvironment.getApplication(), "isFirstTimeLunch", false);

        Activity screen = Start.launch();

        assertTrue(screen instanceof MainActivity);
        BottomNavigationView bar = screen.findViewById(R.id.bottom_navigation);
        assertEquals(5, bar.getMenu().size());
        // Item ids serve as tab positions; a later start opens on the tab with id 2.
        assertEquals(2, bar.getSelectedItemId());
    }

    @Test
    public void choosingATabSelectsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);

        // Relies on each tab's view carrying its menu item id as its view id, so id 3 finds the
        // fourth tab.
        bar.findViewById(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, bar.getSelectedItemId());
        assertTrue(bar.getMenu().getItem(3).isChecked());
    }

    @Test
    public void theDateCardPicksTheCalendarTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting tab 0 through the activity rather than the bar must still update the bar's
        // selected item.
        main.selectTab(0, false, null);
        assertEquals(0, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }
}
