/*
 * Drives the Calendar tab inside a fully built main screen and checks it through its views. Each
 * test opens the tab from the bottom bar, finds a day's cell by scrolling the month pager and then
 * that month's grid, and clicks it. Expected prayer times come from AppUtils2 for the same date,
 * and digits are converted to Latin before comparing. Every action is followed by idling the main
 * looper so the posted work has finished before the next lookup or assertion.
 */
package UI.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import Tools.AppUtils2;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.DigitConverter;
import app.calendar.model.GregorianDate;

import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The Calendar tab of the main screen: this month with today marked, another month by swiping,
 * a tapped day's events and prayer times, more events in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    /**
     * Runs every task already queued on the paused main looper, so clicks, scrolls and fragment
     * transactions take effect before the test reads views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on its Calendar tab, chosen on the bottom bar. */
    private static MainActivity calendarTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the bottom-bar item whose view id is 0 and idles so the Calendar fragment is
        // attached before any lookups.
        main.findViewById(R.id.bottom_navigation).findViewById(0).performClick();
        idle();
        return main;
    }

    /** The cell of day in the month page at position, months from January of year. */
    private static ViewGroup cell(RecyclerView months, int position, int year, int month, int day) {
        // The month page must already be bound at this position, or the view-holder lookup returns
        // null and this line throws.
        RecyclerView grid = months.findViewHolderForAdapterPosition(position).itemView
                .findViewById(com.mivino.calender.R.id.gridviewlayout);
        Calendar first = Calendar.getInstance();
        first.set(year, month, 1);
        // empty cells before the 1st, one per weekday from Sunday
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        // The grid index is the blank lead-in plus the day minus one. If the 1st is a Wednesday
        // (DAY_OF_WEEK 4), blanks is 3 and the 25th sits at index 27. Scrolling first makes the
        // grid bind that holder.
        grid.scrollToPosition(blanks + day - 1);
        idle();
        return (ViewGroup) grid.findViewHolderForAdapterPosition(blanks + day - 1).itemView;
    }

    @Test
    public void theMonthWithTodayAnotherMonthAndADaysEventsAndTimes() {
        MainActivity main = calendarTab();

        RecyclerView months = main.findViewById(com.mivino.calender.R.id.recyclerView);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        ViewGroup today = cell(months, 250, year, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Today's cell is recognised by its first child's background, a plain colour drawable set
        // to blackCalender.
        assertEquals(ContextCompat.getColor(main, R.color.blackCalender),
                ((ColorDrawable) today.getChildAt(0).getBackground()).getColor());

        // December of this year, and its Christmas
        int december = 250 + Calendar.DECEMBER - now.get(Calendar.MONTH);
        // The test treats position 250 as the current month. December is therefore 250 + (11 −
        // current month): in March (month 2) that is 259.
        months.scrollToPosition(december);
        idle();
        cell(months, december, year, Calendar.DECEMBER, 25).getChildAt(0).performClick();
        idle();

        TextView events = main.findViewById(R.id.TextView_events);
        assertEquals(View.VISIBLE, events.getVisibility());
        assertTrue(events.getText().toString().contains("میلاد حضرت عیسی مسیح"));
        // Index 0 of the day's time list is compared with the Fajr field, and index 7 below with
        // the midnight field. GregorianDate takes a 1-based month, so December is 12 here.
        String fajr = AppUtils2.getDayPrayerTimes(main, new GregorianDate(year, 12, 25)).get(0);
        assertEquals(DigitConverter.toLatinDigits(fajr),
                DigitConverter.toLatinDigits(((TextView) main.findViewById(R.id.FAJR_TIME)).getText().toString()));
        String midnight = AppUtils2.getDayPrayerTimes(main, new GregorianDate(year, 12, 25)).get(7);
        assertEquals(DigitConverter.toLatinDigits(midnight),
                DigitConverter.toLatinDigits(((TextView) main.findViewById(R.id.MIDNIGHT_TIME)).getText().toString()));
    }

    @Test
    public void aDayChosenBeforeTheTimesPageFirstOpensKeepsItsTimes() {
        MainActivity main = calendarTab();

        // the 21st, six months on
        RecyclerView months = main.findViewById(com.mivino.calender.R.id.recyclerView);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 6);
        // Position 256 is six months after the current month at 250, matching the month added to
        // the Calendar above.
        months.scrollToPosition(256);
        idle();
        cell(months, 256, day.get(Calendar.YEAR), day.get(Calendar.MONTH), 21).getChildAt(0).performClick();
        idle();
        ((ViewPager) main.findViewById(R.id.viewpager_EO)).setCurrentItem(1);
        idle();

        // Calendar months are 0-based while GregorianDate's are 1-based, hence the + 1.
        String fajr = AppUtils2.getDayPrayerTimes(main, new GregorianDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, 21)).get(0);
        assertEquals(DigitConverter.toLatinDigits(fajr),
                DigitConverter.toLatinDigits(((TextView) main.findViewById(R.id.FAJR_TIME)).getText().toString()));
    }

    @Test
    public void moreEventsThanTwoLinesOpenInADialog() {
        MainActivity main = calendarTab();
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);

        // Three newline-ended lines, one more than the two the card shows, so the show-more link
        // must appear.
        String three = "عید سعید فطر\nروز طبیعت\nآغاز سال نو میلادی\n";
        calendar.distributeEvents(three, com.mivino.util.CalendarHelper.getFullDateInfo(main));
        idle();
        View more = main.findViewById(R.id.showMoreTextView);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        idle();

        // The events dialog is looked up by the tag CalendarFragment's simple name.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(three, ((TextView) dialog.getDialog().findViewById(R.id.eventTextView)).getText().toString());
        dialog.getDialog().findViewById(R.id.Button_cancel).performClick();
        idle();
        // Cancelling either releases the dialog or hides it; both count as closed.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
