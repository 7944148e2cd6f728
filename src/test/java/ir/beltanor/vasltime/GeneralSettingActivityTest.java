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
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import Tools.AppConfig;
import Tools.AppUtils2;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;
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

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the settings from a screen's menu and, in them, the section of the header at index. */
    private Activity openSection(Activity screen, int header) throws Exception {
        AppUtils2.openMenuItem(screen, MenuItemType.TANZIMAT);
        PreferenceActivity settings = (PreferenceActivity) Start.start(shadowOf(screen).getNextStartedActivity());
        settings.getListView().performItemClick(null, header, header);
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Picks the entry at index in the list preference at position of the section's screen. */
    private static void choose(Activity section, int position, int index) {
        Fragment fragment = section.getFragmentManager().getFragments().get(0);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingEnglishRestartsTheAppInEnglish() throws Exception {
        PrefsHelper.saveBoolean(app, "isFirstTimeLunch", false);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Activity language = openSection(screen, 0);

        choose(language, 1, 1);

        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertTrue(language.isFinishing());
        Activity main = Start.follow(Start.start(restart));
        assertTrue(main instanceof MainActivity);
        assertEquals("en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Settings", main.getString(R.string.title_setting));
    }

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
        String before = waitForHijri(main, null);
        assertEquals(hijriWithOffset(0), before);

        controller.pause().stop();
        Activity dateTime = openSection(main, 4);
        // The offsets listed are -2, -1, 0, 1 and 2; the Hijri date is the fifth row of the section.
        choose(dateTime, 4, 3);
        assertEquals(1, PrefsHelper.getInt2(app, "PREF_CHOOSE_ISLAMIC_OFFSET", 0));
        controller.restart().resume();

        String after = waitForHijri(main, before);
        assertNotEquals(before, after);
        assertEquals(hijriWithOffset(1), after);
    }
}
