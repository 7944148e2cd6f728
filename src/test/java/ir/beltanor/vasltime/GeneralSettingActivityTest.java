/*
 * Drives the general settings screen the way a user reaches it. A plain activity opens the menu
 * item, and the settings intent it starts is built into a GeneralSettingActivity. A header click
 * then opens one section, and a list preference's dialog is answered by entry index. The language
 * and religion tests check the saved value and a restart through the splash screen. The fonts test
 * checks that leaving a section keeps the stored sizes, and the Hijri test compares the home
 * screen's text with the calendar computed at the same offset.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import Tools.AppConfig;
import Tools.AppUtils2;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;
import app.core.AppSettings;
import app.core.PrefsHelper;
import app.daltara.MenuItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingActivityTest {

    /**
     * The Robolectric application of the current test; preferences written through it are the ones
     * the activities read, and a new test gets a new application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the settings from a screen's menu and, in them, the section of the header at index. */
    private ActivityController<GeneralSettingActivity> openSection(Activity screen, int header) {
        AppUtils2.openMenuItem(screen, MenuItemType.TANZIMAT);
        // The menu item only starts an intent, so the shadow's next started intent is built into
        // the settings activity, and setup() takes it through create, start and resume.
        ActivityController<GeneralSettingActivity> settings = Robolectric.buildActivity(GeneralSettingActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        // Header positions count from 0 in list order; the tests use 0 for the language, 3 for
        // prayer times, 4 for date and time and 5 for fonts.
        settings.get().getListView().performItemClick(null, header, header);
        // The click only posts the section's opening; idling attaches its fragment, so choose
        // finds it as the first fragment of this same activity.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Chooses the entry at index of the list preference at position in the section; returns the restart. */
    private static Intent chooseAndRestart(Activity section, int position, int index) {
        choose(section, position, index);
        // A saved choice must start SplashActivity with exactly CLEAR_TASK and NEW_TASK, since the
        // flags are compared with equals, and must finish the settings activity.
        Intent restart = shadowOf(section).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertTrue(section.isFinishing());
        return restart;
    }

    /** Picks the entry at index in the list preference at position of the section's screen. */
    private static void choose(Activity section, int position, int index) {
        // Takes the first framework fragment, which is the section openSection showed; the
        // position is a row of that fragment's ListView.
        Fragment fragment = section.getFragmentManager().getFragments().get(0);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // The row click shows the preference's choice dialog; the latest alert dialog is that one,
        // and clickOnItem picks the entry as a tap would.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        // Idles again so work posted by the change, such as the restart, has run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterAnEnglishOnboardingChoosingPersianRestartsTheAppInPersian() throws Exception {
        // With onboarding marked done, the restart ends on the main screen, and starting from en
        // makes Persian a real change.
        PrefsHelper.saveBoolean(app, "isFirstTimeLunch", false);
        PrefsHelper.saveString(app, "PREF_CHOOSE_LANGUAGE", "en");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        Intent restart = chooseAndRestart(openSection(screen, 0).get(), 1, 0);

        assertEquals("fa", PrefsHelper.getString(app, "PREF_CHOOSE_LANGUAGE", ""));
        // Start.start runs the splash intent, and Start.follow takes the activity it starts next,
        // which must be the main screen.
        Activity main = Start.follow(Start.start(restart));
        assertTrue(main instanceof MainActivity);
        // The locale must reach the resources: both the first configured locale and a looked-up
        // title must come out in Persian.
        assertEquals("fa", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("تنظیمات", main.getString(R.string.title_setting));
    }

    @Test
    public void afterASunniOnboardingChoosingShiaRestartsTheApp() throws Exception {
        // Religion starts at 1, so picking entry 0 must store 0.
        PrefsHelper.saveString(app, "PREF_CHOOSE_RELIGION", "1");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // the prayer-times section: city, latitude, longitude, formula, then religion
        chooseAndRestart(openSection(screen, 3).get(), 4, 0);

        assertEquals("0", PrefsHelper.getString(app, "PREF_CHOOSE_RELIGION", ""));
    }

    @Test
    public void leavingTheFontsSectionKeepsTheSizesTheAppHolds() throws Exception {
        // The test passes only if AppSettings stores these sizes under the keys read back below.
        new AppSettings(app).setFontSize(72);
        new AppSettings(app).setTranslateFontSize(40);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // Opening the fonts section and pausing it runs whatever it saves on leaving; the stored
        // 72 and 40 must come through unchanged.
        openSection(screen, 5).pause();

        assertEquals(72, PrefsHelper.getInt2(app, "PREF_CHOOSE_FONT_SIZE", 0));
        assertEquals(40, PrefsHelper.getInt2(app, "PREF_CHOOSE_FONT_SIZE_TRANSLATE", 0));
    }

    /**
     * Searches the view tree depth first for an islamic_date TextView with non-empty text; null
     * means none is filled yet.
     */
    private static String hijriShown(View view) {
        if (view.getId() == R.id.islamic_date && ((TextView) view).getText().length() > 0)
            return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = hijriShown(((ViewGroup) view).getChildAt(i));
                if (text != null)
                    return text;
            }
        return null;
    }

    private static String waitForHijri(Activity main, String other) throws InterruptedException {
        // Idles every 10 ms for up to 10 seconds until a Hijri text appears that differs from
        // other; null as other waits for any text. On timeout the last result is returned, so the
        // caller's assertion fails.
        long end = System.currentTimeMillis() + 10000;
        String text;
        while (((text = hijriShown(main.getWindow().getDecorView())) == null || text.equals(other))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return text;
    }

    private String hijriWithOffset(int offset) {
        // Sets the global offset only while formatting the expected date in Persian digits, then
        // puts the old value back so the running app sees no change.
        int saved = AppConfig.islamicOffset;
        AppConfig.islamicOffset = offset;
        String text = DigitConverter.toPersianDigits(CalendarHelper.createCalendarState().getHijri().getFormattedDate(app));
        AppConfig.islamicOffset = saved;
        return text;
    }

    @Test
    public void aHijriOffsetMovesTheHijriDateOfTheHomeScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The home screen may fill the date after setup, hence the wait.
        String before = waitForHijri(main, null);
        assertEquals(hijriWithOffset(0), before);

        // The main screen is stopped while the settings are open and restarted afterwards, so the
        // test sees whether resuming picks up the new offset.
        controller.pause().stop();
        Activity dateTime = openSection(main, 4).get();
        // The offsets listed are -2, -1, 0, 1 and 2; the Hijri date is the fifth row of the section.
        choose(dateTime, 4, 3);
        assertEquals(1, PrefsHelper.getInt2(app, "PREF_CHOOSE_ISLAMIC_OFFSET", 0));
        controller.restart().resume();

        // Waits for a text unlike before, since the old date may still show just after resume.
        String after = waitForHijri(main, before);
        assertNotEquals(before, after);
        assertEquals(hijriWithOffset(1), after);
    }
}
