/*
 * Drives the Home tab of a fully built main screen and checks the cards its list shows by adapter
 * position. Position 2 is the date card, 3 facilities, 4 location, 5 prayer times, 6 verse, 7
 * image of the day, and 8 others, except where a preference changes the order. Loads run on
 * background threads and network calls, so waitUntil keeps idling the main looper until the views
 * are filled. Preferences written between calls to start persist, so rebuilding the activity shows
 * what the language, religion, city and row order settings do. Click checks read the activity that
 * was started next, one at a time and in order.
 */
package UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import Adapters.MainListAdapter;
import Adapters.MainMenuAdapter;
import Adapters.MainMenuAdapter2;
import Adapters.MainMenuNoMafatihAdapter;
import Adapters.MainMenuWithStreamAdapter;
import UI.dialogs.TimeZoneDialog;

import app.calendar.DigitConverter;
import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ibm.icu.util.PersianCalendar;


import ir.beltanor.vasltime.ListTodayImageActivity;
import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.PatentActivity;
import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.TestMyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Home tab as MainActivity first shows it, its cards loaded from the engines, the Quran
 * database, the SDK and the stand-in server. The screen is tall enough to lay out every card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MainHomeFragmentTest {

    /**
     * Replaced on every start(); the views below must be read again after each restart.
     */
    private MainActivity main;
    private RecyclerView list;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerView_main);
    }

    /** Idles the main looper until the condition holds, while the io threads and server work. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 15 seconds, idling the main looper and then sleeping 10 ms each round. A
        // condition that never holds ends in an AssertionError rather than a hang.
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /**
     * Requires the card at this position to be laid out; the tall screen qualifier makes all nine
     * bind at once.
     */
    private View card(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theCardsShowTodayAndTheirMoreLinksOpenTheirScreens() throws Exception {
        start();
        // Card views are captured once and then polled; this works only while the adapter keeps
        // these holders in place.
        View date = card(2), owghat = card(5), verse = card(6), image = card(7);
        // Ready means today's verse text and the next-prayer countdown are filled and the image
        // card's loading indicator is gone.
        waitUntil(() -> !text(verse, R.id.TextView_today_verse).isEmpty()
                && !text(owghat, R.id.TextView_time_to_next_daltara).isEmpty()
                && image.findViewById(R.id.avi).getVisibility() == View.GONE);

        PersianCalendar shamsi = new PersianCalendar();
        // The Persian date is shown with Persian digits, so the expected ICU values are converted
        // the same way before comparing.
        assertEquals(DigitConverter.toPersianDigits(String.valueOf(shamsi.get(PersianCalendar.DAY_OF_MONTH))),
                text(date, R.id.shamsi_date_day));
        assertEquals(DigitConverter.toPersianDigits(String.valueOf(shamsi.get(PersianCalendar.EXTENDED_YEAR))),
                text(date, R.id.shamsi_date_year_name));
        // The Gregorian date is formatted with Locale.US so its digits are Latin regardless of the
        // default locale.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()), text(date, R.id.gregorian_date));
        assertFalse(text(date, R.id.islamic_date).isEmpty());

        for (int id : new int[]{R.id.fajrShort, R.id.SunrizeShort, R.id.DhuhrShort, R.id.AsrShort, R.id.SunsetShort,
                R.id.MaghribShort, R.id.Isha, R.id.midnight})
            assertTrue(text(owghat, id).matches("[۰-۹]{2}:[۰-۹]{2}"));
        assertTrue(text(owghat, R.id.TextView_time_to_next_daltara)
                .matches(main.getString(R.string.title_next_daltara) + " [۰-۹]{2}:[۰-۹]{2}"));

        QuranDatabaseHelper quran = new QuranDatabaseHelper(main).getInstance();
        // Today's verse is expected to be the label of entry 1 in sura 1's Persian verse list.
        assertEquals(quran.getSuraVerses(1, "fa").get(1).getLabel(), text(verse, R.id.TextView_today_verse));

        // Sharing downloads the SDK's image of the day from the server and offers it as a stream.
        image.findViewById(R.id.AppCompatImageView_share).performClick();
        // A one-slot array lets the lambda store the intent it saw while polling.
        Intent[] chooser = new Intent[1];
        waitUntil(() -> (chooser[0] = nextStarted()) != null);
        // The started intent is a chooser; the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("ir.beltanor.vasltime.fileprovider", stream.getAuthority());
        byte[] head = new byte[4];
        // The shared file is read from the cache's images folder under the Uri's last path
        // segment.
        try (InputStream in = new FileInputStream(new File(main.getCacheDir(), "images/" + stream.getLastPathSegment()))) {
            in.read(head);
        }
        // The first four bytes must be the standard PNG signature. ISO-8859-1 maps each byte to
        // one char, so 0x89 stays intact.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));

        // The image of the day opens its link, today's item of the server.
        image.findViewById(R.id.AppCompatImageView_holder).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link must be the test server's base URL followed by this media path.
        assertEquals(TestMyApplication.server.url() + "/media/ti-fa-12.png", link.getDataString());

        image.findViewById(R.id.TextView_more).performClick();
        assertEquals(ListTodayImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        verse.findViewById(R.id.TextView_more).performClick();
        Intent quranIntent = nextStarted();
        assertEquals(QuranMainActivity.class.getName(), quranIntent.getComponent().getClassName());
        // The extra defaults to true here, so reading false proves the verse link sets wantToPlay
        // to false.
        assertFalse(quranIntent.getBooleanExtra("wantToPlay", true));
        owghat.findViewById(R.id.TextView_more).performClick();
        assertEquals(PatentActivity.class.getName(), nextStarted().getComponent().getClassName());
        date.findViewById(R.id.TextView_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date card's more link switches the bottom bar to its item with id 0.
        assertEquals(0, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    /** The title of the first item of the menu row with this id in the card at position. */
    private String firstTitle(int position, int menu) {
        // Needs the card at this position and the first row of its menu list to be bound already.
        RecyclerView row = card(position).findViewById(menu);
        return text(row.findViewHolderForAdapterPosition(0).itemView, R.id.title);
    }

    @Test
    public void theMenusFollowTheLanguageAndTheReligion() {
        start();
        RecyclerView.Adapter facilities = ((RecyclerView) card(3).findViewById(R.id.RecyclerView_facilities)).getAdapter();
        assertTrue(facilities instanceof MainMenuAdapter);
        assertEquals(13, facilities.getItemCount());
        RecyclerView.Adapter others = ((RecyclerView) card(8).findViewById(R.id.RecyclerView_others)).getAdapter();
        assertTrue(others instanceof MainMenuAdapter2);
        assertEquals(7, others.getItemCount());
        assertEquals("مفاتیح", firstTitle(3, R.id.RecyclerView_facilities));
        assertEquals("پشتیبانی", firstTitle(8, R.id.RecyclerView_others));

        // The preference outlives the activity, so the next start() builds the Home tab for
        // English.
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "PREF_CHOOSE_LANGUAGE", "en");
        start();
        facilities = ((RecyclerView) card(3).findViewById(R.id.RecyclerView_facilities)).getAdapter();
        assertTrue(facilities instanceof MainMenuWithStreamAdapter);
        assertEquals(9, facilities.getItemCount());
        assertEquals(6, ((RecyclerView) card(8).findViewById(R.id.RecyclerView_others)).getAdapter().getItemCount());

        // Sonni: no Mafatih, and the image of the day and the others row trade codes 7 and 8.
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "PREF_CHOOSE_LANGUAGE", "fa");
        // Religion "1" together with Persian gives the menu without Mafatih and swaps which cards
        // sit at positions 7 and 8.
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "PREF_CHOOSE_RELIGION", "1");
        start();
        facilities = ((RecyclerView) card(3).findViewById(R.id.RecyclerView_facilities)).getAdapter();
        assertTrue(facilities instanceof MainMenuNoMafatihAdapter);
        assertEquals(8, facilities.getItemCount());
        assertEquals("اذان", firstTitle(3, R.id.RecyclerView_facilities));
        assertTrue(list.findViewHolderForAdapterPosition(7) instanceof MainListAdapter.OthersHolder);
        assertTrue(list.findViewHolderForAdapterPosition(8) instanceof MainListAdapter.TodayImageHolder);
    }

    @Test
    public void choosingAnotherCityChangesTheTimesAndTheWeather() throws Exception {
        start();
        View location = card(4), owghat = card(5);
        // Weather text is an integer, possibly negative, followed by " C".
        waitUntil(() -> text(location, R.id.TextView_weather).matches("-?\\d+ C"));
        String tehranWeather = text(location, R.id.TextView_weather);
        String tehranDhuhr = text(owghat, R.id.DhuhrShort);
        assertEquals("Tehran", text(location, R.id.TextView_location));

        location.findViewById(R.id.TextView_change_location).performClick();
        // The change-location link opens a TimeZoneDialog, taken as the most recently shown
        // dialog.
        TimeZoneDialog dialog = (TimeZoneDialog) ShadowDialog.getLatestDialog();
        TextView city = dialog.findViewById(R.id.AutoCompleteTextView_city_list);
        Button search = dialog.findViewById(R.id.Button_time_zone_search);
        RadioGroup addresses = dialog.findViewById(R.id.RadioGroup_addresses);

        // A place the geocoder doesn't know shows the error.
        city.setText("Atlantis");
        search.performClick();
        waitUntil(() -> dialog.findViewById(R.id.TextVie_time_zone_is_nok).getVisibility() == View.VISIBLE);
        assertEquals(0, addresses.getChildCount());

        city.setText("Mecca");
        search.performClick();
        waitUntil(() -> addresses.getChildCount() == 1);
        assertEquals("Mecca, Saudi Arabia", ((RadioButton) addresses.getChildAt(0)).getText().toString());
        addresses.getChildAt(0).performClick();
        // Choosing an address closes the dialog once the city is applied.
        waitUntil(() -> !dialog.isShowing());

        // Mecca's zone is saved as the string "3.0".
        assertEquals("3.0", PrefsHelper.getString2(main, "PREF_CHOOSE_TIME_ZONE", null));
        // Cards are fetched again on every poll because a rebind after the city change can swap
        // the views at positions 4 and 5.
        waitUntil(() -> text(card(4), R.id.TextView_location).equals("Mecca")
                && !text(card(4), R.id.TextView_weather).equals(tehranWeather)
                && !text(card(5), R.id.DhuhrShort).equals(tehranDhuhr));
        // Mecca's temperature is expected without a minus sign.
        assertTrue(text(card(4), R.id.TextView_weather).matches("\\d+ C"));
    }

    @Test
    public void aRowDraggedUpKeepsItsPlaceAfterARestart() throws Exception {
        start();
        View handle = card(4).findViewById(R.id.LinearLayout_drag);
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Touch points are in the list's own coordinates: the handle's window position minus the
        // list's, plus half the handle's size, giving its centre.
        float x = at[0] - origin[0] + handle.getWidth() / 2f, y = at[1] - origin[1] + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up past the top of the row above, the cards' margins included.
        float distance = card(3).getHeight() + 40;
        for (int step = 1; step <= 10; step++) {
            // Ten moves of a tenth of the distance, 20 ms apart, each followed by an idle so the
            // drag helper reacts to every step.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y - distance * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y - distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 3 and 4 swapped places. The order is saved under the key for the Shia list of nine
        // rows.
        assertEquals("0,1,2,4,3,5,6,7,8", PrefsHelper.getString2(main, "MAIN_LIST_ORDER_SHIA_9", null));

        // The restarted screen reads the saved order, so location now comes before facilities.
        start();
        assertTrue(list.findViewHolderForAdapterPosition(3) instanceof MainListAdapter.LocationHolder);
        assertTrue(list.findViewHolderForAdapterPosition(4) instanceof MainListAdapter.FacilitiesHolder);
    }
}
