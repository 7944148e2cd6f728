/*
 * Drives the Quran tab of the main screen and the reader screens it opens. openQuranTab builds the
 * main screen on the Quran section and moves the tab's pager to the page a test needs. Its pages
 * are 0 for the sura, juz and hizb lists, 1 for search, 2 for bookmarks and 3 for estekhare.
 * Reader activities are built from the intents the tab started, or from hand-made intents with
 * suraIndex and selectIndex. Bookmarks made in a reader show up when the tab is opened afterwards.
 * Rows are read by asking each list's adapter for a fresh view, so no layout pass is needed.
 */
package UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import UI.dialogs.DbUpdatedDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import app.config.AppConstants;
import app.core.AppSettings;
import app.core.QuranDatabaseHelper;

import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.QuranMainActivityWithOutTranslate;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.Start;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's Quran tab: the sura, juz and hizb lists, search, bookmarks and estekhare. */
@RunWith(RobolectricTestRunner.class)
public class QuranTabsFragmentTest {

    /**
     * Set by openQuranTab; the checks on started activities read from this activity.
     */
    private MainActivity main;

    @Before
    public void choosePersian() {
        // Persian is set before each test; the English test overrides it afterwards.
        new AppSettings(RuntimeEnvironment.getApplication()).setLanguage("fa");
    }

    /** The main screen opened on its Quran tab (the bottom bar's second item), showing that page. */
    private View openQuranTab(int page) {
        // Section index 1 opens the main screen on its Quran tab.
        Intent quranTab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(AppConstants.selectSlideSection, 1);
        main = Robolectric.buildActivity(MainActivity.class, quranTab).setup().get();
        idle();
        // The pager is read from a static field on QuranTabsFragment, so it belongs to the most
        // recently created tab.
        QuranTabsFragment.viewPager.setCurrentItem(page);
        idle();
        // Returns the root view so views on any of the pager's pages can be found from it.
        return QuranTabsFragment.viewPager.getChildAt(0).getRootView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Fails early if the intent targets a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Builds a new row view from the adapter, passing no view to reuse. Its text matches what
        // the list would show without needing the list laid out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theListsShowSurasJuzAndHizbAndASuraOpensWithItsTranslation() throws Exception {
        View tab = openQuranTab(0);
        ListView suras = tab.findViewById(R.id.ListView_sura_names);
        ListView hizbs = tab.findViewById(R.id.ListView_sura_hizbs);
        // The hizb list fills in the background. This waits up to 200 × 20 ms, four seconds,
        // idling after each sleep.
        for (int i = 0; i < 200 && hizbs.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }

        assertEquals(114, suras.getAdapter().getCount());
        assertEquals(30, ((ListView) tab.findViewById(R.id.ListView_sura_juzs)).getAdapter().getCount());
        assertEquals(120, hizbs.getAdapter().getCount());
        View baqara = row(suras, 1);
        assertEquals("البقرة", text(baqara, R.id.TextView_sura_name));
        assertEquals("۲۸۶", text(baqara, R.id.TextView_sura_verses));

        // Position 1 is the second sura; the click starts the reader captured on the next line.
        suras.performItemClick(baqara, 1, 1);
        QuranMainActivity reader = start(shadowOf(main).getNextStartedActivity(), QuranMainActivity.class);
        ListView verses = reader.findViewById(R.id.ListView_quran_main);
        // the sura's heading, then its verses with the translation chosen (English unless changed)
        assertEquals(287, verses.getAdapter().getCount());
        assertEquals("البقرة", text(row(verses, 0), R.id.TextView_ayah_name));
        assertEquals("الٓمٓ", text(row(verses, 1), R.id.TextView_quran_main));
        assertEquals("Alif, Lam, Meem", text(row(verses, 1), R.id.TextView_quran_translate));
    }

    @Test
    public void aSearchFindsTheVersesOfAWord() {
        // The search box and the results list share a parent, so the parent is used to find both.
        View search = (View) openQuranTab(1).findViewById(R.id.ListView_search).getParent();
        ((SearchView) search.findViewById(R.id.search)).setQuery("وانحر", true);
        ListView results = search.findViewById(R.id.ListView_search);

        assertEquals(1, results.getAdapter().getCount());
        View found = row(results, 0);
        assertEquals("۲", text(found, R.id.TextView_bookmark_ayah_number));
        found.performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        // The result opens sura index 108 at verse 2, matching the ayah number ۲ shown in the row.
        assertEquals(108, reader.getIntExtra("suraIndex", 0));
        assertEquals(2, reader.getIntExtra("selectIndex", 0));
    }

    @Test
    public void aVerseBookmarkedInTheReaderShowsUnderBookmarks() {
        QuranMainActivity reader = start(new Intent(RuntimeEnvironment.getApplication(), QuranMainActivity.class)
                .putExtra("suraIndex", 108).putExtra("selectIndex", 1), QuranMainActivity.class);
        ListView verses = reader.findViewById(R.id.ListView_quran_main);
        // Row 2 of the reader list holds the sura's second verse (row 0 is the heading); item 1 of
        // its menu bookmarks that verse.
        row(verses, 2).findViewById(R.id.ImageView_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        idle();

        ListView bookmarks = openQuranTab(2).findViewById(R.id.ListView_bookmarks);
        // The bookmarks list shows a sura row followed by its bookmarked verse.
        assertEquals(2, bookmarks.getAdapter().getCount());
        assertEquals("الكوثر", text(row(bookmarks, 0), R.id.TextView_bookmark_sure_name));
        assertEquals("۲", text(row(bookmarks, 1), R.id.TextView_bookmark_ayah_number));
    }

    @Test
    public void aFilteredSurasRowOpensAndOffersItsOwnSuraInThePageView() {
        // How-to-show mode 1 makes the sura row's bookmark open the page view, checked through the
        // currIndex extra below.
        new AppSettings(RuntimeEnvironment.getApplication()).setHowToShow(1);
        QuranMainActivity reader = start(new Intent(RuntimeEnvironment.getApplication(), QuranMainActivity.class)
                .putExtra("suraIndex", 108).putExtra("selectIndex", 1), QuranMainActivity.class);
        row(reader.findViewById(R.id.ListView_quran_main), 2).findViewById(R.id.ImageView_more).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();

        View tab = openQuranTab(0);
        ListView suras = tab.findViewById(R.id.ListView_sura_names);
        Start.waitFor(() -> suras.getAdapter() != null);
        ((SearchView) tab.findViewById(R.id.search)).setQuery("کوثر", false);
        assertEquals(1, suras.getAdapter().getCount());
        View kawthar = row(suras, 0);
        assertEquals(View.VISIBLE, kawthar.findViewById(R.id.linearLayout_bookmark).getVisibility());

        kawthar.findViewById(R.id.linearLayout_bookmark).performClick();
        assertEquals(108, shadowOf(main).getNextStartedActivity().getIntExtra("currIndex", 0));

        // no audio yet: the download offer ticks this sura (0-based) in the download manager
        kawthar.findViewById(R.id.RelativeLayout_voice).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The download manager gets the 0-based sura, so index 108 becomes 107.
        assertEquals(107, shadowOf(main).getNextStartedActivity().getIntExtra("checkedItem", -1));
    }

    @Test
    public void thePageViewIsRebuiltWhenTheScreenTurns() {
        Intent pages = new Intent(RuntimeEnvironment.getApplication(), QuranMainActivityWithOutTranslate.class)
                .putExtra("currIndex", 108);
        ActivityController<QuranMainActivityWithOutTranslate> controller =
                Robolectric.buildActivity(QuranMainActivityWithOutTranslate.class, pages).setup();
        idle();
        // Recreating the activity, as on rotation, must leave the page adapter filled again.
        controller.recreate();
        idle();
        ViewPager pager = controller.get().findViewById(R.id.aya_pager);
        assertTrue(pager.getAdapter().getCount() > 0);
    }

    @Test
    public void anEnglishUserSeesThePageTitlesInEnglish() {
        new AppSettings(RuntimeEnvironment.getApplication()).setLanguage("en");
        openQuranTab(0);
        assertEquals("Suras", QuranTabsFragment.viewPager.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void estekhareShowsAVerseAndItsResult() {
        View image = openQuranTab(3).findViewById(R.id.ImageView_estekhare);
        // A down followed by an up at the same point acts as a tap on the image.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        View shown = result.getWindow().getDecorView();
        assertTrue(text(shown, R.id.TextView_sure_name).contains(" - \u0622\u06cc\u0647  "));
        assertTrue(text(shown, R.id.TextView_sure_Arabic_text).length() > 0);
        assertTrue(text(shown, R.id.TextView_estekhare_answer).startsWith("نتیجه: "));
    }

    @Test
    public void aDamagedDatabaseIsOfferedAnUpdateWhenEstekhareFindsNoVerse() {
        // Dropping the Persian verse table makes estekhare find no verse and offer the database
        // update instead.
        new QuranDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("DROP TABLE tbl_quran_fa");
        View image = openQuranTab(3).findViewById(R.id.ImageView_estekhare);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();

        UpdateDbDialogFragment update = (UpdateDbDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(UpdateDbDialogFragment.class.getSimpleName());
        // After the update, the last dialog shown must be DbUpdatedDialog and a random Persian
        // verse must load again.
        update.getDialog().findViewById(R.id.button_update).performClick();
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.get(shown.size() - 1) instanceof DbUpdatedDialog);
        assertNotNull(new QuranDatabaseHelper(main).getRandomVerse("fa"));
    }
}
