package app.calendar;

import android.content.Context;

import MellaVel.date.CalendarConfig;
import MellaVel.date.CalendarDate;
import MellaVel.date.DateConverter;
import MellaVel.date.IslamicDate;

import Tools.AppConfig;

import app.calendar.model.CalendarState;
import app.calendar.model.DateInfo;
import app.calendar.model.GregorianDate;
import app.calendar.model.PersianDate;

import ir.beltanor.vasltime.R;

import java.util.Calendar;

/**
 * Today in the three calendars, the Hijri date moved by AppConfig.islamicOffset days, and the
 * names of weekdays and months. Weekday indexes start at Saturday (0) and end at Friday (6);
 * months count from 1.
 */
public class CalendarHelper {

    public static CalendarState createCalendarState() {
        return new CalendarState(getShamsiToday(), getHijriToday(), getGregorianToday());
    }

    public static PersianDate getShamsiToday() {
        CalendarConfig shamsi = DateConverter.gregorianToShamsi(today());
        return new PersianDate(shamsi.getYear(), shamsi.getMonth(), shamsi.getDay(), weekDayIndex());
    }

    public static DateInfo getHijriToday() {
        IslamicDate hijri = DateConverter.gregorianToIslamic(today(), AppConfig.islamicOffset);
        return new DateInfo(hijri.getYear(), hijri.getMonth(), hijri.getDay());
    }

    public static GregorianDate getGregorianToday() {
        CalendarDate today = today();
        return new GregorianDate(today.getYear(), today.getMonth(), today.getDay());
    }

    public static String getShamsiWeekDay(Context context, int weekDayIndex) {
        return context.getResources().getStringArray(R.array.weekDaysShamsi)[weekDayIndex];
    }

    public static String getShamsiMonthName(Context context, int month) {
        return context.getResources().getStringArray(R.array.shamsiMonth)[month - 1];
    }

    /** The name of a month counted from 1, shifted to the array's index. */
    public static String getHijriMonthNameShifted(Context context, int month) {
        return context.getResources().getStringArray(R.array.hijriMonth)[month - 1];
    }

    /** The zekr said on today's weekday. */
    public static String getZekrForToday(Context context) {
        return context.getResources().getStringArray(R.array.zekrOfWeekDays)[weekDayIndex()];
    }

    private static CalendarDate today() {
        Calendar calendar = Calendar.getInstance();
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static int weekDayIndex() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;
    }
}
