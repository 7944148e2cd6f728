/*
 * Converts fixed days among the Shamsi, Gregorian and Islamic calendars through DateConverter and
 * compares the year/month/day texts. It also checks that the Islamic offset shifts the Hijri day,
 * and that impossible days throw IllegalArgumentException.
 */
package MellaVel.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The conversions of the date converter screen. Islamic dates are those of the Umm al-Qura
 * calendar (1 Ramadan 1445 fell on 11 March 2024, 1 Shawwal 1445 on 10 April 2024).
 */
public class DateConverterTest {

    private static String text(BaseDate date) {
        // The parts are joined without zero padding, so 20 March 2024 reads 2024/3/20.
        return date.getYear() + "/" + date.getMonth() + "/" + date.getDay();
    }

    @Test
    public void nowruzAndRamadanInTheOtherCalendars() {
        assertEquals("2024/3/20", text(DateConverter.shamsiToGregorian(new CalendarConfig(1403, 1, 1))));
        assertEquals("1403/1/1", text(DateConverter.gregorianToShamsi(new CalendarDate(2024, 3, 20))));
        assertEquals("1445/9/10", text(DateConverter.shamsiToIslamic(new CalendarConfig(1403, 1, 1))));
        assertEquals("2024/3/11", text(DateConverter.islamicToGregorian(new IslamicDate(1445, 9, 1))));
        assertEquals("1402/12/21", text(DateConverter.islamicToShamsi(new IslamicDate(1445, 9, 1))));
        // The last argument is the Islamic day offset; 0 leaves the Umm al-Qura day as it is.
        assertEquals("1445/10/1", text(DateConverter.gregorianToIslamic(new CalendarDate(2024, 4, 10), 0)));
        // 1 Farvardin 1404 came after the leap year 1403 (30 Esfand 1403 = 20 March 2025)
        assertEquals("2025/3/20", text(DateConverter.shamsiToGregorian(new CalendarConfig(1403, 12, 30))));
        assertEquals("2025/3/21", text(DateConverter.toCalendarDate(new CalendarConfig(1404, 1, 1))));
    }

    @Test
    public void theIslamicOffsetMovesTheHijriDay() {
        // An offset of -1 takes 1 Shawwal back to 30 Ramadan, and +1 moves it forward to 2
        // Shawwal.
        assertEquals("1445/9/30", text(DateConverter.gregorianToIslamic(new CalendarDate(2024, 4, 10), -1)));
        assertEquals("1445/10/2", text(DateConverter.gregorianToIslamic(new CalendarDate(2024, 4, 10), 1)));
    }

    @Test
    public void aDayTheCalendarDoesNotHaveIsRefused() {
        try {
            DateConverter.shamsiToGregorian(new CalendarConfig(1402, 12, 30));
            // fail throws an AssertionError, which the catch of IllegalArgumentException lets
            // through, so a conversion that returns normally fails the test.
            fail("1402 is not a leap year");
        } catch (IllegalArgumentException expected) {
        }
        try {
            DateConverter.gregorianToShamsi(new CalendarDate(2023, 2, 29));
            fail("2023 is not a leap year");
        } catch (IllegalArgumentException expected) {
        }
    }
}
