/*
 * Drives the date converter through its spinners: a calendar type, the year found by its text, and
 * the month and day as one-based positions, then reads the result texts with Latin digits. As the
 * expected texts show, type 0 picks a Shamsi date, 1 a Hijri and 2 a Gregorian one. date0 shows
 * the picked date with its weekday, and date1 and date2 show the other two calendars. A day past
 * the month's end must give the date_exception text and hide more_date.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import app.calendar.DigitConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The date converter: a date picked in one calendar shown in all three. 1 Farvardin 1403 was
 * Wednesday 20 March 2024, 10 Ramadan 1445 (Umm al-Qura).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityConverDateTest {

    private static String text(ActivityConverDate screen, int id) {
        // The screen may show localized digits; converting them lets the assertions use plain
        // numerals.
        return DigitConverter.toLatinDigits(((TextView) screen.findViewById(id)).getText().toString());
    }

    /** Picks the date in the calendar at typePosition, the year by its text. */
    private static void pick(ActivityConverDate screen, int typePosition, String year, int month, int day) {
        Spinner type = screen.findViewById(R.id.calendarTypeSpinner);
        type.setSelection(typePosition);
        // Idling after the type change lets the screen refill the year, month and day spinners for
        // that calendar before they are set.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner years = screen.findViewById(R.id.yearSpinner);
        // The year is matched by text because the spinner's years depend on the calendar; if no
        // item matches, the year selection is left as it was.
        for (int i = 0; i < years.getCount(); i++)
            if (DigitConverter.toLatinDigits(years.getItemAtPosition(i).toString()).equals(year))
                years.setSelection(i);
        ((Spinner) screen.findViewById(R.id.monthSpinner)).setSelection(month - 1);
        ((Spinner) screen.findViewById(R.id.daySpinner)).setSelection(day - 1);
        // This idle runs the selection listeners, which write the converted dates into the result
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDateOfEachCalendarInTheOtherTwo() {
        ActivityConverDate screen = Robolectric.buildActivity(ActivityConverDate.class).setup().get();

        pick(screen, 0, "1403", 1, 1);
        assertEquals("چهارشنبه، 1 فروردین 1403", text(screen, R.id.date0));
        assertEquals("20 مارس 2024", text(screen, R.id.date1));
        assertEquals("10 رمضان 1445", text(screen, R.id.date2));

        pick(screen, 2, "2024", 3, 20);
        assertEquals("چهارشنبه، 20 مارس 2024", text(screen, R.id.date0));
        assertEquals("1 فروردین 1403", text(screen, R.id.date1));
        assertEquals("10 رمضان 1445", text(screen, R.id.date2));

        pick(screen, 1, "1445", 9, 10);
        assertEquals("20 مارس 2024", text(screen, R.id.date1));
        assertEquals("1 فروردین 1403", text(screen, R.id.date2));
    }

    @Test
    public void aDayTheMonthDoesNotHaveIsRefused() {
        ActivityConverDate screen = Robolectric.buildActivity(ActivityConverDate.class).setup().get();
        // Esfand 1404 has 29 days
        pick(screen, 0, "1404", 12, 30);
        assertEquals(View.GONE, screen.findViewById(R.id.more_date).getVisibility());
        assertEquals(screen.getString(R.string.date_exception), ((TextView) screen.findViewById(R.id.date0)).getText().toString());
    }
}
