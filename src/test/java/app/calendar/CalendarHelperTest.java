/*
 * Compares CalendarHelper.createCalendarState with java.time for today. The Gregorian part must
 * equal LocalDate.now(), and the Hijri part must equal HijrahDate for today moved forward by
 * AppConfig.islamicOffset days. The weekday name comes from the Shamsi weekday index. The fa
 * qualifier makes the app resources Persian, so the expected names are Persian.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import Tools.AppConfig;

import app.calendar.model.CalendarState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

/**
 * Today in the three calendars, as the home cards and the notification read it. The Hijri day is
 * checked against the JDK's Umm al-Qura calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fa")
public class CalendarHelperTest {

    @After
    public void noOffset() {
        // islamicOffset is a static field shared by the whole process, so it is reset after each
        // test to keep the offset of 2 from reaching other tests.
        AppConfig.islamicOffset = 0;
    }

    /**
     * Builds year/month/day without zero padding, the same shape the asserts build from
     * CalendarState, so the two strings compare directly.
     */
    private static String hijri(LocalDate day) {
        HijrahDate date = HijrahDate.from(day);
        return date.get(ChronoField.YEAR) + "/" + date.get(ChronoField.MONTH_OF_YEAR) + "/" + date.get(ChronoField.DAY_OF_MONTH);
    }

    @Test
    public void todayWithTheIslamicOffset() {
        LocalDate today = LocalDate.now();
        CalendarState state = CalendarHelper.createCalendarState();
        assertEquals(today.getYear() + "/" + today.getMonthValue() + "/" + today.getDayOfMonth(),
                state.getGregorian().getYear() + "/" + state.getGregorian().getMonth() + "/" + state.getGregorian().getDay());
        assertEquals(hijri(today), state.getHijri().getYear() + "/" + state.getHijri().getMonth() + "/" + state.getHijri().getDay());

        AppConfig.islamicOffset = 2;
        state = CalendarHelper.createCalendarState();
        // With an offset of 2 the Hijri date must equal the JDK's date two days ahead, so the
        // offset is added in days, not months.
        assertEquals(hijri(today.plusDays(2)), state.getHijri().getYear() + "/" + state.getHijri().getMonth() + "/" + state.getHijri().getDay());

        // the weekday index starts at Saturday
        String[] names = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
        // getValue() runs from 1 for Monday to 7 for Sunday, so % 7 turns Sunday into 0 and the
        // array must be ordered from Sunday; a Friday, value 5, picks index 5.
        assertEquals(names[today.getDayOfWeek().getValue() % 7],
                CalendarHelper.getShamsiWeekDay(RuntimeEnvironment.getApplication(), state.getShamsi().getWeekDayIndex()));
    }
}
