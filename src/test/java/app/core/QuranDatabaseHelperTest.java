/*
 * Exercises QuranDatabaseHelper against its bundled database. It covers the read-only Quran and
 * Mafatih data: suras, juz, half hizbs, pages, verses with translations, search, random verse and
 * estekhare answer. It also covers the tables the app writes: bookmarks, the logged-in user, the
 * download queue and downloaded verse files. Each test starts from empty bookmark, user and
 * download tables and opens helpers through open(). The last test shows that the stored
 * KEY_DB_VERSION preference decides whether the asset is copied again, which drops rows written
 * since.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import Model.UserInfo;
import Tools.PersianText;

import app.data.Bounds;
import app.data.DateValue;
import app.data.KeyValueItem;
import app.data.SliderConfig;
import app.data.TimeValue;
import app.data.ViewSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.DayForecast;
import models.SettingsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Quran database as the Quran, Mafatih, login and download screens call it. */
@RunWith(RobolectricTestRunner.class)
public class QuranDatabaseHelperTest {

    /**
     * The Robolectric application is shared by the helper and by PrefsHelper, so both read the
     * same preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds and opens a new helper, which lets the version test observe what a fresh
     * open does.
     */
    private QuranDatabaseHelper open() {
        return new QuranDatabaseHelper(context).open();
    }

    @Test
    public void suraJuzAndHizbListsComeFromTheShippedDatabase() {
        QuranDatabaseHelper db = open();

        ArrayList<KeyValueItem> suras = db.getMetaDataList();
        // Sura 108 sits at index 107. Its label is the sura number, its caption the verse count 3,
        // its key the Arabic name and its tooltip the place of revelation.
        assertEquals(114, suras.size());
        KeyValueItem kawthar = suras.get(107);
        assertEquals("108", kawthar.getLabel());
        assertEquals("3", kawthar.getCaption());
        assertEquals("الكوثر", kawthar.getKey());
        assertEquals("Meccan", kawthar.getTooltip());

        ArrayList<TimeValue> juzs = db.getJuzList();
        assertEquals(30, juzs.size());
        // Juz rows reuse TimeValue: for juz 30, hour holds 30, minute the starting sura 78 and
        // second the starting verse 1.
        assertEquals(30, juzs.get(29).getHour());
        assertEquals(78, juzs.get(29).getMinute());
        assertEquals(1, juzs.get(29).getSecond());

        // half hizbs, 1 to 120
        ArrayList<DateValue> hizbs = db.getHizbList();
        assertEquals(120, hizbs.size());
        // The year field holds the half-hizb number, and getHizbInfo takes that same 1-based
        // number.
        assertEquals(1, hizbs.get(0).getYear());
        assertEquals(120, hizbs.get(119).getYear());
        assertEquals(94, db.getHizbInfo(120).getMonth());

        // the page reader opens a juz or a sura at its page
        assertEquals(602, db.getPageIndex(108, 1));
        // Sura 114 opens on the last of the 604 pages.
        assertEquals(604, db.getFirstPageOfSura(114));
        // Page 604 holds suras 112, 113 and 114, whose 4 + 5 + 6 verses give 15 rows. The first
        // row's name is the sura number as text.
        assertEquals(15, db.getPageAyahs(604).size());
        assertEquals("112", db.getPageAyahs(604).get(0).getName());
    }

    @Test
    public void aSuraShowsItsVersesWithTheChosenTranslation() {
        QuranDatabaseHelper db = open();

        ArrayList<ViewSettings> persian = db.getSuraVerses(112, "fa");
        // Row 0 is a sura header, so the 4 verses of sura 112 give 5 rows and verse n sits at
        // index n.
        assertEquals(5, persian.size());
        ViewSettings header = persian.get(0);
        assertEquals("الإخلاص", header.getBody());
        assertEquals("4", header.getFooter());
        assertEquals("Meccan", header.getTitle());
        ViewSettings first = persian.get(1);
        // In this list, start is the verse id across the whole Quran, total the verse number in
        // its sura and limit the juz.
        assertEquals(6222, first.getStart());
        assertEquals(1, first.getTotal());
        // Verse text is compared after normalizeArabic, so diacritics in the stored text do not
        // matter.
        assertEquals("قل هو الله احد", PersianText.normalizeArabic(first.getLabel()));
        assertEquals("بگو: او خداوند یگانه است،", first.getHint());
        assertTrue(first.isSelected());
        assertEquals(30, first.getLimit());

        // the reader passes the saved translation name, English by default
        assertEquals("Say, \"He is Allah, [who is] One", db.getSuraVerses(112, "English").get(1).getHint());
        // Both the saved name and the language code select the same English text.
        assertEquals("Say, \"He is Allah, [who is] One", db.getSuraVerses(112, "en").get(1).getHint());
        // a translation without a source text shows none, rather than failing
        assertEquals("", db.getSuraVerses(2, "fa").get(100).getHint());
    }

    @Test
    public void searchFindsAVerseByAWordTypedOnAPersianKeyboard() {
        // The query is normalized the same way as the stored text before searching.
        ArrayList<ViewSettings> found = open().searchVerses(PersianText.normalizeArabic("وانحر"));

        assertEquals(1, found.size());
        // Search rows put the sura in end and the verse number in total, unlike getSuraVerses
        // rows.
        assertEquals(108, found.get(0).getEnd());
        assertEquals(2, found.get(0).getTotal());
        assertEquals("فصل لربك وانحر", PersianText.normalizeArabic(found.get(0).getLabel()));
        // The fully vowelled form normalizes to the same query and finds the same single verse.
        assertEquals(1, open().searchVerses(PersianText.normalizeArabic("وَٱنۡحَرۡ")).size());
    }

    @Test
    public void aBookmarkedVerseIsListedUnderItsSura() {
        QuranDatabaseHelper db = open();

        // Verse id 6206 is sura 108 verse 2, since 6205 is verse 1 there. The first add returns
        // true, and the duplicate add returns false without a second row.
        assertTrue(db.addBookmark(6206));
        assertFalse(db.addBookmark(6206));

        ArrayList<Bounds> bookmarks = db.getBookmarks();
        // The list interleaves a type 1 header row per sura before its type 0 bookmark rows, so
        // one bookmark gives two rows.
        assertEquals(2, bookmarks.size());
        assertEquals(1, bookmarks.get(0).getType());
        assertEquals(108, bookmarks.get(0).getSuraIndex());
        Bounds bookmark = bookmarks.get(1);
        assertEquals(0, bookmark.getType());
        assertEquals(108, bookmark.getSuraIndex());
        assertEquals(2, bookmark.getSelectIndex());
        assertEquals(30, bookmark.getJuzNumber());
        assertEquals("فصل لربك وانحر", PersianText.normalizeArabic(bookmark.getAyahText()));
        // getBookmarkAyahIndex returns the bookmarked verse number within the sura.
        assertEquals(2, db.getBookmarkAyahIndex(108));

        assertTrue(db.deleteBookmark(bookmark.getId()));
        // Deleting a sura's only bookmark also removes its header row.
        assertTrue(db.getBookmarks().isEmpty());
    }

    @Test
    public void theRandomVerseComesWithItsTranslationAndEstekhareAnswer() {
        QuranDatabaseHelper db = open();

        // a verse id is drawn from the whole Quran, which the shipped database holds
        ViewSettings verse = db.getRandomVerse("fa");

        assertNotNull(verse);
        // end and total are the sura and verse number, and start is the global verse id, so the
        // translation and text can be cross-checked through the other lookups.
        assertEquals(db.getVerseText(verse.getEnd(), verse.getTotal()), verse.getHint());
        assertEquals(db.getVerseById(verse.getStart()).getLabel(), verse.getLabel());
        assertNotNull(db.getEstekhareAnswer(verse.getStart()));
        // an even page gives the answer of the next odd one
        assertEquals(db.getEstekhareAnswer(6236), db.getEstekhareAnswer(6205));
    }

    @Test
    public void mafatihCategoriesListTheirEntriesAndEntriesTheirLines() {
        QuranDatabaseHelper db = open();

        for (int category = 1; category <= 6; category++) {
            List<SettingsItem> items = db.getMafatihMenuItems(category);
            assertEquals(3, items.get(0).getPageSize());
            assertEquals(2, items.get(1).getPageSize());
            assertEquals(1, items.get(2).getPageSize());
        }

        SettingsItem ashura = db.getMafatihMenuItems(2).get(2);
        // startIndex is the key that getMafatihLines takes to list the entry's lines.
        assertEquals(294, ashura.getStartIndex());
        assertEquals("زیارت عاشورا", ashura.getName());

        List<DayForecast> lines = db.getMafatihLines(294);
        assertEquals(5, lines.size());
        assertEquals(2, lines.get(0).getCode());
        assertEquals(1, lines.get(1).getCode());
        assertEquals("اَلسَّلَامُ عَلَيْكَ يَا أَبَا عَبْدِ اللّٰهِ", lines.get(1).getTitle());
    }

    @Test
    public void theLoggedInUserIsStoredAndCleared() {
        QuranDatabaseHelper db = open();
        // No user row exists at first, so getUserInfo returns null rather than an empty user.
        assertNull(db.getUserInfo());

        UserInfo user = new UserInfo();
        user.setMobile("09120000001");
        user.setSessionId("session-1");
        // An apostrophe in a value checks that quotes do not break the insert.
        user.setFirstName("O'Neil");
        db.insertUserInfo(user);
        user.setMobile("09120000002");
        // A second insert replaces the stored user instead of adding a row, so only the later
        // mobile is read back.
        db.insertUserInfo(user);

        // A separate helper reads the row back, so the value comes from storage, not from the
        // first helper.
        UserInfo stored = new QuranDatabaseHelper(context).getInstance().getUserInfo();
        assertEquals("09120000002", stored.getMobile());
        assertEquals("session-1", stored.getSessionId());
        assertEquals("O'Neil", stored.getFirstName());

        db.resetUserInfo();
        assertNull(db.getUserInfo());
    }

    @Test
    public void downloadQueueAndDownloadedVerses() {
        QuranDatabaseHelper db = open();
        // An empty queue is reported as null, not as an empty list.
        assertNull(db.getDownloadList());

        db.insertDownloadList(new ArrayList<>(Arrays.asList(108, 112)), 2, "Alafasy_64kbps", 0);
        // Queuing sura 108 again for the same source and type adds nothing, so the queue keeps two
        // rows.
        db.insertDownloadList(new ArrayList<>(Arrays.asList(108)), 2, "Alafasy_64kbps", 0);

        ArrayList<SliderConfig> queue = db.getDownloadList();
        assertEquals(2, queue.size());
        assertEquals(2, queue.get(0).getSourceId());
        assertEquals("Alafasy_64kbps", queue.get(0).getSourceName());
        assertEquals(108, queue.get(0).getSuraIndex());
        assertEquals(0, queue.get(0).getType());
        SliderConfig next = db.getFirstDownloadItem();
        // The head item carries the sura in step and the source id in max.
        assertEquals(108, next.getStep());
        assertEquals(2, next.getMax());

        // the service records each downloaded verse file, the reader plays it from there
        db.insertAuthorVerse(108, 6205, 2, "/sdcard/vasl_quran/readers/Alafasy_64kbps_108001.mp3");
        assertEquals("/sdcard/vasl_quran/readers/Alafasy_64kbps_108001.mp3", db.getAuthorVerse(108, 1, 2).getText());
        assertNull(db.getAuthorVerse(108, 2, 2));
        assertEquals(1, db.getDownloadedVerseCount(108, 2));
        assertEquals(1, db.getDownloadedFilesCount(108, 2));

        // The arguments are source, sura and type. Removing 108 leaves 112 at the head, so the
        // queue keeps insertion order.
        assertTrue(db.deleteDownloadItem(2, 108, 0));
        assertEquals(112, db.getFirstDownloadItem().getStep());
    }

    @Test
    public void theAssetIsCopiedAgainOnlyWhenTheStoredVersionDiffers() {
        // The first open copies the asset. This open keeps the file because the stored version
        // matches, so the bookmark shows as its header plus its row.
        open().addBookmark(1);
        assertEquals(2, open().getBookmarks().size());
        // After a copy, KEY_DB_VERSION holds AppConstants.fontSize.
        assertEquals(AppConstants.fontSize, PrefsHelper.getInt2(context, "KEY_DB_VERSION", 1));

        // A stored version that differs makes the next open copy the asset again, which drops the
        // bookmark and writes the version back.
        PrefsHelper.saveInt(context, "KEY_DB_VERSION", AppConstants.fontSize - 1);
        assertTrue(open().getBookmarks().isEmpty());
        assertEquals(AppConstants.fontSize, PrefsHelper.getInt2(context, "KEY_DB_VERSION", 1));
    }
}
