/*
 * Checks the Gregorian and Shamsi month lists that CalendarHelper builds for a month offset: each
 * day's Persian, Hijri and Gregorian texts, the events attached to it, the holiday flag from
 * events or from the weekly holiday argument, and the active flag on today. Months are addressed
 * by their offset from the current month, so offsetTo turns a fixed year and month into that
 * offset. The Hijri shift is the static CalendarConstants.dayOffset, which one test changes and
 * the @After method puts back to zero.
 */
package com.mivino.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivino.model.CalendarDay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/**
 * The Gregorian month grid of the Calendar tab: each day in the three calendars, the events of
 * assets/tbl_calender.json, holidays, today.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The grid's month offset from the current month to the given one. */
    private static int offsetTo(int year, int month) {
        Calendar now = Calendar.getInstance();
        // Counts months from year zero on both sides; the argument's month is one-based and
        // Calendar.MONTH is zero-based, hence the minus one. The current month gives 0, and the
        // same month a year earlier gives minus twelve.
        return year * 12 + month - 1 - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH));
    }

    @After
    public void noOffset() {
        // dayOffset is static, so a value left by one test would shift the Hijri dates of every
        // later test.
        CalendarConstants.dayOffset = 0;
    }

    @Test
    public void nowruzAndRamadanInTheMarch2024Grid() {
        // Fridays ("6") are the weekly holiday
        List<CalendarDay> days = CalendarHelper.getGregorianMonthDays(offsetTo(2024, 3), context, "fa", "6");
        // One entry per day with no padding entries, so index i is day i plus one and index 19 is
        // 20 March.
        assertEquals(31, days.size());
        // 1 March 2024 is a Friday: the grid starts in its sixth column
        assertEquals(6, days.get(0).getWeekOffset());

        CalendarDay nowruz = days.get(19);
        assertEquals("1403/01/01", nowruz.getPersianDateText());
        assertEquals("1445/09/10", nowruz.getHijriDateText());
        assertEquals("2024/03/20", nowruz.getGregorianDateText());
        assertTrue(nowruz.isHoliday());
        assertTrue(nowruz.isContentVisible());
        assertTrue(nowruz.getShamsiEvent().getText().contains("عید نوروز"));

        CalendarDay ramadan = days.get(10);
        assertEquals("1445/09/01", ramadan.getHijriDateText());
        assertTrue(ramadan.getIslamicEvent().getText().contains("رمضان"));
        assertFalse(ramadan.isHoliday());

        assertTrue(days.get(14).isHoliday());   // Friday 15 March
        assertFalse(days.get(13).isHoliday());  // Thursday 14 March
        assertFalse(days.get(13).isContentVisible());
    }

    @Test
    public void anIslamicHolidayIsRedAndFollowsTheOffset() {
        // No weekly holiday is passed here, so the holiday flag on index 9 has to come from the
        // Eid event, and index 8, a plain weekday, stays false.
        List<CalendarDay> days = CalendarHelper.getGregorianMonthDays(offsetTo(2024, 4), context, "fa", "");
        assertEquals("1445/10/01", days.get(9).getHijriDateText());
        assertTrue(days.get(9).isHoliday());   // Eid al-Fitr, 10 April 2024
        assertFalse(days.get(8).isHoliday());

        // A Hijri shift of one moves 1 Shawwal and its holiday a day earlier, from index 9 (10
        // April) to index 8 (9 April), while index 8 keeps its Persian date 1403/01/21.
        CalendarConstants.dayOffset = 1;
        days = CalendarHelper.getGregorianMonthDays(offsetTo(2024, 4), context, "fa", "");
        assertEquals("1445/10/01", days.get(8).getHijriDateText());
        assertTrue(days.get(8).isHoliday());
        assertEquals("1403/01/21", days.get(8).getPersianDateText());
    }

    @Test
    public void theShamsiGridOfOffsetZeroIsThisMonth() {
        // The list for offset zero must begin in the same Shamsi month that today's full date info
        // reports.
        assertEquals(CalendarHelper.getFullDateInfo(context).getShamsiMonth(),
                CalendarHelper.getShamsiMonthDays(0, context).get(0).getShamsiMonth());
    }

    @Test
    public void todayIsMarkedAndItsEventsAreFound() {
        Calendar now = Calendar.getInstance();
        List<CalendarDay> days = CalendarHelper.getGregorianMonthDays(0, context, "fa", "");
        for (CalendarDay day : days) {
            // Exactly the entry whose day equals today's day is active; every other day of the
            // month must be inactive.
            assertEquals(day.getDay() == now.get(Calendar.DAY_OF_MONTH), day.isActive());
        }

        CalendarDay today = CalendarHelper.getFullDateInfo(context);
        CalendarDay inGrid = days.get(now.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(inGrid.getPersianDateText(), today.getPersianDateText());
        assertEquals(inGrid.getHijriDateText(), today.getHijriDateText());
        // The grid entry and today's info must agree on whether each kind of event exists, not on
        // the event objects themselves.
        assertEquals(inGrid.getShamsiEvent() == null, today.getShamsiEvent() == null);
        assertEquals(inGrid.getIslamicEvent() == null, today.getIslamicEvent() == null);
    }
}
