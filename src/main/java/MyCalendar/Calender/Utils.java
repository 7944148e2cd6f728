/*
 * Static calendar helpers for Shamsi, Gregorian and Hijri dates. They look up month and weekday
 * names in Android string arrays, read today's date in each calendar, convert between the
 * calendars, and compute month lengths, weekdays and holiday flags. Builder methods then walk one
 * month and return a list of DayEntity objects, each with all three dates, events fetched through
 * SqlLiteDbHelper, a weekday counter, the day number as text, and holiday and today flags. Months
 * are numbered two ways: the plain methods keep zero-based months as Calendar.MONTH returns them,
 * while the OneBase, New and CalendarConfig paths use one-based months, and each builder uses the
 * today getter and holiday test of its own numbering. The class keeps no fields; methods read the
 * device's default time zone, locale or resources on every call.
 */
package MyCalendar.Calender;

import com.mivino.type.CalendarKind;

import MyCalendar.Calender.Objects.DayEntity;
import MyCalendar.Calender.Objects.GregorianDate;
import MyCalendar.Calender.Objects.HejiraDate;
import MyCalendar.Calender.Objects.ShamsiDate;

import MellaVel.date.CalendarConfig;
import MellaVel.date.CalendarDate;
import MellaVel.date.DateConverter;
import MellaVel.date.IslamicDate;

import com.mivino.utils.SqlLiteDbHelper;

import com.mivino.utils.Const;

import android.content.Context;
import android.content.res.Resources;

import com.ghasemkiani.util.icu.PersianCalendar;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.arabeyes.itl.hijri.ConvertedDate;
import org.arabeyes.itl.hijri.Hijri;

public class Utils {

    /**
     * Returns the entry at index day of the weekDaysShamsiToday array: day 0 to 6 picks that
     * entry, and any other value, negative or above 6, falls back to the first entry because of
     * the default set before the switch. The array needs at least seven entries for every case to
     * succeed.
     */
    public static String getDayNameShamsi(Context context, int day) {

        String[] dayOfWeeks;
        String dayName = "";

        Resources res = context.getResources();
        dayOfWeeks = res.getStringArray(R.array.weekDaysShamsiToday);
        dayName = dayOfWeeks[0];

        switch (day) {
            case 0:
                dayName = dayOfWeeks[0];
                break;
            case 1:
                dayName = dayOfWeeks[1];
                break;
            case 2:
                dayName = dayOfWeeks[2];
                break;
            case 3:
                dayName = dayOfWeeks[3];
                break;
            case 4:
                dayName = dayOfWeeks[4];
                break;
            case 5:
                dayName = dayOfWeeks[5];
                break;
            case 6:
                dayName = dayOfWeeks[6];
                break;
        }
        return dayName;
    }

    /**
     * Zero-based lookup in shamsiMonth: month 0 gives the first name and 11 the last, and anything
     * outside 0 to 11 returns the first name instead of failing. This matches the zero-based
     * months of getTodayShamsi and getDaysShamsi.
     */
    public static String getMonthNameShamsi(Context contxt, int month) {
        String[] monthsName;
        String monthName = "";

        Resources res = contxt.getResources();
        monthsName = res.getStringArray(R.array.shamsiMonth);
        monthName = monthsName[0];

        switch (month) {
            case 0:
                monthName = monthsName[0];
                break;
            case 1:
                monthName = monthsName[1];
                break;
            case 2:
                monthName = monthsName[2];
                break;
            case 3:
                monthName = monthsName[3];
                break;
            case 4:
                monthName = monthsName[4];
                break;
            case 5:
                monthName = monthsName[5];
                break;
            case 6:
                monthName = monthsName[6];
                break;
            case 7:
                monthName = monthsName[7];
                break;
            case 8:
                monthName = monthsName[8];
                break;
            case 9:
                monthName = monthsName[9];
                break;
            case 10:
                monthName = monthsName[10];
                break;
            case 11:
                monthName = monthsName[11];
                break;
        }
        return monthName;
    }

    /**
     * One-based lookup: month 1 to 12 maps to index month minus one, so 12 returns monthsName[11].
     * A 0 or any other out-of-range value also returns the first name, so 0 and 1 give the same
     * result. It fits months from CalendarConfig or getTodayShamsiNew.
     */
    public static String getMonthNameShamsiOneBase(Context contxt, int month) {
        String[] monthsName;
        String monthName = "";

        Resources res = contxt.getResources();
        monthsName = res.getStringArray(R.array.shamsiMonth);
        monthName = monthsName[0];

        switch (month) {
            case 1:
                monthName = monthsName[0];
                break;
            case 2:
                monthName = monthsName[1];
                break;
            case 3:
                monthName = monthsName[2];
                break;
            case 4:
                monthName = monthsName[3];
                break;
            case 5:
                monthName = monthsName[4];
                break;
            case 6:
                monthName = monthsName[5];
                break;
            case 7:
                monthName = monthsName[6];
                break;
            case 8:
                monthName = monthsName[7];
                break;
            case 9:
                monthName = monthsName[8];
                break;
            case 10:
                monthName = monthsName[9];
                break;
            case 11:
                monthName = monthsName[10];
                break;
            case 12:
                monthName = monthsName[11];
                break;
        }
        return monthName;
    }

    /**
     * Same zero-based scheme as getMonthNameShamsi, but reading the hijriMonth array; months
     * outside 0 to 11 return the first Hijri month name.
     */
    public static String getMonthNameHijri(Context contxt, int month) {
        String[] monthsName;
        String monthName = "";

        Resources res = contxt.getResources();
        monthsName = res.getStringArray(R.array.hijriMonth);

        monthName = monthsName[0];
        switch (month) {
            case 0:
                monthName = monthsName[0];
                break;
            case 1:
                monthName = monthsName[1];
                break;
            case 2:
                monthName = monthsName[2];
                break;
            case 3:
                monthName = monthsName[3];
                break;
            case 4:
                monthName = monthsName[4];
                break;
            case 5:
                monthName = monthsName[5];
                break;
            case 6:
                monthName = monthsName[6];
                break;
            case 7:
                monthName = monthsName[7];
                break;
            case 8:
                monthName = monthsName[8];
                break;
            case 9:
                monthName = monthsName[9];
                break;
            case 10:
                monthName = monthsName[10];
                break;
            case 11:
                monthName = monthsName[11];
                break;
        }
        return monthName;
    }

    /**
     * One-based scheme over hijriMonth: month 1 gives index 0 and 12 gives index 11, and every
     * other value returns the first name.
     */
    public static String getMonthNameHijriOneBase(Context contxt, int month) {
        String[] monthsName;
        String monthName = "";

        Resources res = contxt.getResources();
        monthsName = res.getStringArray(R.array.hijriMonth);

        monthName = monthsName[0];
        switch (month) {
            case 1:
                monthName = monthsName[0];
                break;
            case 2:
                monthName = monthsName[1];
                break;
            case 3:
                monthName = monthsName[2];
                break;
            case 4:
                monthName = monthsName[3];
                break;
            case 5:
                monthName = monthsName[4];
                break;
            case 6:
                monthName = monthsName[5];
                break;
            case 7:
                monthName = monthsName[6];
                break;
            case 8:
                monthName = monthsName[7];
                break;
            case 9:
                monthName = monthsName[8];
                break;
            case 10:
                monthName = monthsName[9];
                break;
            case 11:
                monthName = monthsName[10];
                break;
            case 12:
                monthName = monthsName[11];
                break;
        }
        return monthName;
    }

    /**
     * One-based lookup over gregorianMonth. getDaysShamsiNew passes it CalendarDate months, so
     * month 3 returns monthsName[2] there.
     */
    public static String getMonthNameGregorianOneBase(Context contxt, int month) {
        String[] monthsName;
        String monthName = "";

        Resources res = contxt.getResources();
        monthsName = res.getStringArray(R.array.gregorianMonth);

        monthName = monthsName[0];
        switch (month) {
            case 1:
                monthName = monthsName[0];
                break;
            case 2:
                monthName = monthsName[1];
                break;
            case 3:
                monthName = monthsName[2];
                break;
            case 4:
                monthName = monthsName[3];
                break;
            case 5:
                monthName = monthsName[4];
                break;
            case 6:
                monthName = monthsName[5];
                break;
            case 7:
                monthName = monthsName[6];
                break;
            case 8:
                monthName = monthsName[7];
                break;
            case 9:
                monthName = monthsName[8];
                break;
            case 10:
                monthName = monthsName[9];
                break;
            case 11:
                monthName = monthsName[10];
                break;
            case 12:
                monthName = monthsName[11];
                break;
        }
        return monthName;
    }

    /**
     * Builds today's entity with mixed numbering: the Shamsi and Gregorian months are zero-based
     * as read from Calendar.MONTH. Only the three dates are set; weekday, number, holiday and
     * today fields stay as DayEntity creates them.
     */
    public static DayEntity getTodayEntity() {
        DayEntity dayEntity = new DayEntity();

        dayEntity.setShamsiDate(getTodayShamsi());
        dayEntity.setGregorianDate(getTodayGregorian());
        dayEntity.setHejiraDate(getTodayHijir());

        // The hijri date from the calender library replaces the one set above
        com.mivino.models.DayEntity tempDayEntity = com.mivino.utils.Utils.getTodayHijri();
        dayEntity.setHejiraDate(new HejiraDate(tempDayEntity.getHejiraDay(), tempDayEntity.getHejiraMonth(),
                tempDayEntity.getHejiraYear()));

        return dayEntity;
    }

    public static DayEntity getTodayEntityOneBase() {
        DayEntity dayEntity = new DayEntity();

        // Reads year, month, day and weekday from one PersianCalendar so all four come from the
        // same instant. dayNum is the raw DAY_OF_WEEK field and goes unchanged into ShamsiDate.
        PersianCalendar persianCalendar = new PersianCalendar();
        int year = persianCalendar.get(Calendar.YEAR);
        int month = persianCalendar.get(Calendar.MONTH);
        int today = persianCalendar.get(Calendar.DAY_OF_MONTH);
        int dayNum = persianCalendar.get(Calendar.DAY_OF_WEEK);

        // Calendar.MONTH is zero-based, while CalendarConfig takes a one-based month. For example,
        // the first Shamsi month is read as 0 and passed as 1.
        CalendarConfig persianDate = new CalendarConfig((year), (month + 1), today);
        // The Gregorian and Hijri parts are derived by chaining converters from persianDate, not
        // read from the system clock separately.
        CalendarDate civilDate = DateConverter.shamsiToGregorian(persianDate);
        // Here Const.islamic_offset is handed to the converter, whereas getTodayHijir and the
        // java.util-based builders add it as days to a GregorianCalendar before converting.
        IslamicDate islamicDate = DateConverter.gregorianToIslamic(civilDate, Const.islamic_offset);

        // All three dates in this entity carry the month numbering of CalendarConfig, CalendarDate and
        // IslamicDate. This differs from getTodayEntity, where Shamsi and Gregorian months come
        // straight from Calendar.MONTH.
        dayEntity.setShamsiDate(new ShamsiDate(persianDate.getDay(), persianDate.getMonth(), persianDate.getYear(), dayNum));
        dayEntity.setGregorianDate(new GregorianDate(civilDate.getDay(), civilDate.getMonth(), civilDate.getYear()));
        dayEntity.setHejiraDate(new HejiraDate(islamicDate.getDay(), islamicDate.getMonth(), islamicDate.getYear()));

        return dayEntity;
    }

    /**
     * Today's Gregorian date in the default time zone, with the zero-based month from
     * Calendar.MONTH and the default locale's long month name, so the name does not come from the
     * string resources.
     */
    public static GregorianDate getTodayGregorian() {

        GregorianDate gregorianDate = null;

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = new GregorianCalendar(tz);
        String month_name = cal.getDisplayName(cal.MONTH, cal.LONG, Locale.getDefault());

        gregorianDate = new GregorianDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), month_name);
        return gregorianDate;
    }

    /**
     * Today's Shamsi date, with the zero-based month straight from Calendar.MONTH and DAY_OF_WEEK
     * as the weekday. getDaysShamsi and getDaysShamsiByDate compare their entries with this value,
     * so their ShamsiDate months stay zero-based too.
     */
    public static ShamsiDate getTodayShamsi() {
        PersianCalendar persianCalendar = new PersianCalendar();
        int dayNum = persianCalendar.get(Calendar.DAY_OF_WEEK);
        return new ShamsiDate(persianCalendar.get(Calendar.DAY_OF_MONTH), persianCalendar.get(Calendar.MONTH), persianCalendar.get(Calendar.YEAR), dayNum);
    }

    /**
     * Same as getTodayShamsi except that the month is shifted to one-based, matching the
     * ShamsiDate objects built by getDaysShamsiNew; for the first Shamsi month it yields 1 instead
     * of 0.
     */
    public static ShamsiDate getTodayShamsiNew() {
        PersianCalendar persianCalendar = new PersianCalendar();
        int dayNum = persianCalendar.get(Calendar.DAY_OF_WEEK);
        return new ShamsiDate(persianCalendar.get(Calendar.DAY_OF_MONTH), persianCalendar.get(Calendar.MONTH) + 1, persianCalendar.get(Calendar.YEAR), dayNum);
    }

    /**
     * Today's Hijri date after shifting the Gregorian day by Const.islamic_offset days.
     */
    public static HejiraDate getTodayHijir() {

        HejiraDate hejiraDate = null;

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = new GregorianCalendar(tz);
        // Adding to DAY_OF_MONTH carries into the month and year, so an offset of 1 on the last
        // day of a month converts the first day of the next month; a negative offset moves back
        // the same way.
        cal.add(Calendar.DAY_OF_MONTH, Const.islamic_offset);
        Hijri hijri = new Hijri(Locale.getDefault());
        // The month goes to hijri.hDate as Calendar.MONTH returns it, zero-based;
        // getTodayHijirOneBase does the same but adds one at this step.
        ConvertedDate hDate = hijri.hDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
        hejiraDate = new HejiraDate(hDate.getDayOfMonth(), hDate.getMonth(), hDate.getYear());
        return hejiraDate;
    }

    /**
     * Handles the offset as getTodayHijir does, but passes the Gregorian month one-based, as
     * getHijirahDateFromGregorian does. getDaysHijri uses this value to flag today.
     */
    public static HejiraDate getTodayHijirOneBase() {

        HejiraDate hejiraDate = null;

        TimeZone tz = TimeZone.getDefault();
        Calendar cal = new GregorianCalendar(tz);
        cal.add(Calendar.DAY_OF_MONTH, Const.islamic_offset);
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate hDate = hijri.hDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
        hejiraDate = new HejiraDate(hDate.getDayOfMonth(), hDate.getMonth(), hDate.getYear());
        return hejiraDate;
    }

    /**
     * The month is zero-based, as in the GregorianCalendar constructor. getActualMaximum accounts
     * for leap years, so month 1 (February) yields 29 in a leap year and 28 otherwise.
     */
    public static int getNumberOfDaysInMonthGregorian(int month, int year) {
        GregorianCalendar gc = new GregorianCalendar(year, month, 1);
        return gc.getActualMaximum(gc.DAY_OF_MONTH);
    }

    /**
     * The month uses the numbering that PersianCalendar.get(Calendar.MONTH) returns, which is how
     * the Shamsi builders call it; getActualMaximum gives that month's length in that year.
     */
    public static int getNumberOfDaysInMonthShamsi(int month, int year) {
        PersianCalendar persianCalendar = new PersianCalendar(year, month, 1);
        return persianCalendar.getActualMaximum(persianCalendar.DAY_OF_MONTH);
    }

    /**
     * Converts Hijri day 1 of the month to Gregorian with gDate and back with hDate, because the
     * month length is read from the ConvertedDate that hDate produces. Month and year follow the
     * ConvertedDate numbering that getDaysHijri supplies.
     */
    public static int getNumberOfDaysInMonthHijri(int month, int year) {
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate gDate = hijri.gDate(1, month, year);
        ConvertedDate hDate = hijri.hDate(gDate.getDayOfMonth(), gDate.getMonth(), gDate.getYear());
        return hDate.getMonthLength();
    }

    /**
     * The first argument is used as the day of the month, not a weekday, and the month is
     * zero-based. The result is Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
     */
    public static int getDayOfWeekInMonthGregorian(int dayOfWeek, int month, int year) {

        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, dayOfWeek);
        return gregorianCalendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Same for a Shamsi date: the first argument is the day of the month, and the result is the
     * PersianCalendar's DAY_OF_WEEK field. The Shamsi builders add one to it before storing it.
     */
    public static int getDayOfWeekInMonthShamsi(int dayOfWeek, int month, int year) {
        PersianCalendar persianCalendar = new PersianCalendar(year, month, dayOfWeek);
        return persianCalendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Round-trips the Hijri date through Gregorian so the weekday comes from getDayOfWeek on the
     * hDate result; here too the first argument is a day of the month.
     */
    public static int getDayOfWeekInMonthHijri(int dayOfWeek, int month, int year) {
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate gDate = hijri.gDate(dayOfWeek, month, year);
        ConvertedDate hDate = hijri.hDate(gDate.getDayOfMonth(), gDate.getMonth(), gDate.getYear());
        return hDate.getDayOfWeek();
    }

    /**
     * A day is a holiday only when it is the first day of the week in the default locale's
     * calendar and that first day is Sunday or Saturday. With a locale whose week starts on Monday
     * this always returns false, and no event data is consulted.
     */
    public static boolean isHolidayGregorian(int day, int month, int year) {
        boolean isHoliday = false;
        GregorianCalendar gCal = new GregorianCalendar(year, month, day);

        if (gCal.getFirstDayOfWeek() == GregorianCalendar.SUNDAY && gCal.get(gCal.DAY_OF_WEEK) == gCal.SUNDAY) {
            isHoliday = true;
        } else if (gCal.getFirstDayOfWeek() == GregorianCalendar.SATURDAY && gCal.get(gCal.DAY_OF_WEEK) == gCal.SATURDAY) {
            isHoliday = true;
        }
        return isHoliday;
    }

    /**
     * Tests only for Friday, with a zero-based Shamsi month; the builders that call it add
     * event-based holidays themselves.
     */
    public static boolean isHolidayShamsi(int day, int month, int year) {

        boolean isHoliday = false;
        PersianCalendar persianCalendar = new PersianCalendar(year, month, day);

        if (persianCalendar.get(Calendar.DAY_OF_WEEK) == persianCalendar.FRIDAY) {
            isHoliday = true;
        }
        return isHoliday;
    }

    /**
     * One-based variant: month - 1 converts the argument to PersianCalendar numbering, so
     * isHolidayShamsiNew(d, 1, y) checks the same day as isHolidayShamsi(d, 0, y).
     */
    public static boolean isHolidayShamsiNew(int day, int month, int year) {

        boolean isHoliday = false;
        PersianCalendar persianCalendar = new PersianCalendar(year, month - 1, day);

        if (persianCalendar.get(Calendar.DAY_OF_WEEK) == persianCalendar.FRIDAY) {
            isHoliday = true;
        }
        return isHoliday;
    }

    /**
     * Round-trips through Gregorian like getDayOfWeekInMonthHijri and flags the day when the
     * converted weekday equals 7; no event data is consulted.
     */
    public static boolean isHolidayHijiri(int day, int month, int year) {

        boolean isHoliday = false;
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate gDate = hijri.gDate(day, month, year);
        ConvertedDate hDate = hijri.hDate(gDate.getDayOfMonth(), gDate.getMonth(), gDate.getYear());
        if (hDate.getDayOfWeek() == 7) {
            isHoliday = true;
        }
        return isHoliday;
    }

    /**
     * Builds one entry per day of the Gregorian month that lies offset months from today (0 for
     * the current month, negative for earlier ones). Each entry holds the Gregorian date, its
     * Shamsi and Hijri equivalents, the events of each calendar plus user events, the weekday
     * counter, and the holiday and today flags.
     */
    public static List<DayEntity> getDaysGregorian(int offset, Context context) {

        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
        SqlLiteDbHelper instance = SqlLiteDbHelper.getInstance(context);

        List<DayEntity> dayEntityList = new ArrayList<DayEntity>();
        // Only the year and month are read after this, so when Calendar clamps the day (the 31st
        // plus one month landing on the last day of a shorter month) the month used is unaffected.
        calendar.add(Calendar.MONTH, offset);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        int numDays = getNumberOfDaysInMonthGregorian(month, year);
        // startDay starts as the weekday (1 to 7) of day 1 and advances once per pass, wrapping
        // from 7 back to 1, so the calendar is not queried again for each day.
        int startDay = getDayOfWeekInMonthGregorian(1, month, year);
        GregorianDate currentDate = getTodayGregorian();

        for (int j = 1; j <= numDays; j++) {
            DayEntity dayEntity = new DayEntity();

            // User events are keyed by the one-based Gregorian month and the day. The helper
            // instance is fetched once before the loop and reused for every lookup.
            dayEntity.setObjectUserEvent(instance.getCalendarEvent(month + 1, j, CalendarKind.USER_EVENT));

            // A fresh calendar per day leaves the offset below free to change it. GregorianDate
            // keeps the zero-based month, so the event lookup adds one.
            GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, j);
            String month_name = gregorianCalendar.getDisplayName(GregorianCalendar.MONTH, GregorianCalendar.LONG, Locale.getDefault());
            GregorianDate gregorianDate = new GregorianDate(gregorianCalendar.get(Calendar.DAY_OF_MONTH), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.YEAR), month_name);
            gregorianDate.setEvent(instance.getCalendarEvent(gregorianDate.getMonth() + 1, gregorianDate.getDay(), CalendarKind.GREGORIAN));
            dayEntity.setGregorianDate(gregorianDate);

            ShamsiDate shamsiDate = getShamsiFromGregorian(j, month, year);
            shamsiDate.setEvent(instance.getCalendarEvent(shamsiDate.getMonth() + 1, shamsiDate.getDay(), CalendarKind.SHAMSI));
            dayEntity.setShamsiDate(shamsiDate);

            // This changes gregorianCalendar, which is why the Gregorian date and month name are
            // read from it first; only the Hijri conversion sees the shifted day.
            gregorianCalendar.add(Calendar.DAY_OF_MONTH, Const.islamic_offset);
            HejiraDate hejiraDate = getHijirahDateFromGregorian(gregorianCalendar.get(Calendar.DAY_OF_MONTH), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.YEAR));

            hejiraDate.setEvent(instance.getCalendarEvent(hejiraDate.getMonth(), hejiraDate.getDay(), CalendarKind.ISLAMIC));
            dayEntity.setHejiraDate(hejiraDate);

            dayEntity.setDayOfWeek(startDay);
            dayEntity.setNum(String.valueOf(j));

            // In this builder the holiday flag comes only from the weekday rule in
            // isHolidayGregorian; event holidays are not checked.
            if (isHolidayGregorian(j, month, year)) {
                dayEntity.setHoliday(true);
            }

            // Both sides carry zero-based months from Calendar.MONTH; the outcome rests on
            // GregorianDate.equals.
            if (dayEntity.getGregorianDate().equals(currentDate)) {
                dayEntity.setToday(true);
            }

            dayEntityList.add(dayEntity);
            startDay++;
            if (startDay > 7) {
                startDay = 1;
            }
        }
        return dayEntityList;
    }

    /**
     * Shamsi month builder using zero-based PersianCalendar months: offset moves from the current
     * Shamsi month, each ShamsiDate is built straight from the loop day, and the Gregorian date
     * comes from the PersianCalendar's instant copied into a GregorianCalendar.
     */
    public static List<DayEntity> getDaysShamsi(int offset, Context context) {

        PersianCalendar calendar = new PersianCalendar();
        SqlLiteDbHelper instance = SqlLiteDbHelper.getInstance(context);

        List<DayEntity> dayEntityList = new ArrayList<DayEntity>();
        calendar.add(PersianCalendar.MONTH, offset);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        int numDays = getNumberOfDaysInMonthShamsi(month, year);
        // The stored weekday is day 1's DAY_OF_WEEK plus one, and it wraps back to 1 once it
        // passes 7. For example, a first-day value of 3 gives stored values 4, 5, 6, 7, 1 and so
        // on.
        int startDay = getDayOfWeekInMonthShamsi(1, month, year) + 1;
        ShamsiDate currentShamsiDate = getTodayShamsi();

        for (int j = 1; j <= numDays; j++) {
            DayEntity dayEntity = new DayEntity();

            // Months are zero-based in this method, so the user-event and Shamsi-event lookups
            // both pass month + 1.
            dayEntity.setObjectUserEvent(instance.getCalendarEvent(month + 1, j, CalendarKind.USER_EVENT));

            ShamsiDate shamsiDate = null;
            shamsiDate = new ShamsiDate(j, month, year, startDay);
            shamsiDate.setEvent(instance.getCalendarEvent(month + 1, j, CalendarKind.SHAMSI));
            dayEntity.setShamsiDate(shamsiDate);

            PersianCalendar persianCalendar = new PersianCalendar(year, month, j);
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            // setTime copies the instant, so the Gregorian fields describe the same moment in the
            // GregorianCalendar's default time zone; the month name is the locale's long name, as
            // in getTodayGregorian.
            gregorianCalendar.setTime(persianCalendar.getTime());

            String month_name = gregorianCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            GregorianDate gregorianDate = new GregorianDate(gregorianCalendar.get(Calendar.DAY_OF_MONTH), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.YEAR), month_name);
            gregorianDate.setEvent(instance.getCalendarEvent(gregorianDate.getMonth() + 1, gregorianDate.getDay(), CalendarKind.GREGORIAN));
            dayEntity.setGregorianDate(gregorianDate);

            // As in getDaysGregorian, the offset is applied after the Gregorian date is captured,
            // so only the Hijri conversion is shifted.
            gregorianCalendar.add(Calendar.DAY_OF_MONTH, Const.islamic_offset);
            HejiraDate hejiraDate = getHijirahDateFromGregorian(gregorianCalendar.get(Calendar.DAY_OF_MONTH), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.YEAR));

            hejiraDate.setEvent(instance.getCalendarEvent(hejiraDate.getMonth() + 1, hejiraDate.getDay(), CalendarKind.ISLAMIC));
            dayEntity.setHejiraDate(hejiraDate);

            dayEntity.setDayOfWeek(startDay);
            dayEntity.setNum(String.valueOf(j));

            // && binds tighter than ||, so the day is a holiday when it is a Friday, or its Shamsi
            // event is marked as a holiday, or its Hijri event is; the null checks cover days
            // without an event.
            if (isHolidayShamsi(j, month, year) || dayEntity.getShamsiDate().getEvent() != null && dayEntity.getShamsiDate().getEvent().isHoliday() || (dayEntity.getHejiraDate().getEvent() != null && dayEntity.getHejiraDate().getEvent().isHoliday())) {
                dayEntity.setHoliday(true);
            }

            // Compared with getTodayShamsi, whose month is also zero-based.
            if (dayEntity.getShamsiDate().equals(currentShamsiDate)) {
                dayEntity.setToday(true);
            }
            dayEntityList.add(dayEntity);
            startDay++;
            if (startDay > 7) {
                startDay = 1;
            }
        }
        return dayEntityList;
    }

    /**
     * One-based counterpart of getDaysShamsi. The Shamsi month is read from PersianCalendar and
     * shifted to one-based for CalendarConfig. The Gregorian and Hijri dates come from the
     * DateConverter chain, not from java.util calendars and the Hijri library.
     */
    public static List<DayEntity> getDaysShamsiNew(int offset, Context context) {
        PersianCalendar calendar = new PersianCalendar();
        SqlLiteDbHelper instance = SqlLiteDbHelper.getInstance(context);

        List<DayEntity> dayEntityList = new ArrayList<DayEntity>();
        calendar.add(PersianCalendar.MONTH, offset);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        // getTodayShamsiNew is used because the entries here carry one-based months, so both sides
        // of the today comparison number months the same way.
        ShamsiDate currentShamsiDate = getTodayShamsiNew();
        int numDays = getNumberOfDaysInMonthShamsi(month, year);
        int startDay = getDayOfWeekInMonthShamsi(1, month, year) + 1;

        for (int j = 1; j <= numDays; j++) {
            DayEntity dayEntity = new DayEntity();
            dayEntity.setObjectUserEvent(instance.getCalendarEvent(month + 1, j, CalendarKind.USER_EVENT));

            // Converted once per day: civilDate fills the Gregorian entry, and islamicDate is
            // derived from it with Const.islamic_offset passed to the converter.
            CalendarConfig persianDate = new CalendarConfig(year, (month + 1), j);
            CalendarDate civilDate = DateConverter.shamsiToGregorian(persianDate);
            IslamicDate islamicDate = DateConverter.gregorianToIslamic(civilDate, Const.islamic_offset);

            ShamsiDate shamsiDate = new ShamsiDate(j, (month + 1), year, startDay);
            shamsiDate.setEvent(instance.getCalendarEvent(month + 1, j, CalendarKind.SHAMSI));
            dayEntity.setShamsiDate(shamsiDate);

            // The month name comes from the gregorianMonth resource using the CalendarDate month.
            // The Gregorian and Islamic event lookups pass months as stored, without adding one,
            // because this path treats them as one-based.
            GregorianDate GregorianDate = new GregorianDate(civilDate.getDay(), civilDate.getMonth(), civilDate.getYear(), getMonthNameGregorianOneBase(context, civilDate.getMonth()));
            GregorianDate.setEvent(instance.getCalendarEvent(GregorianDate.getMonth(), GregorianDate.getDay(), CalendarKind.GREGORIAN));
            dayEntity.setGregorianDate(GregorianDate);

            HejiraDate hejiraDate = new HejiraDate(islamicDate.getDay(), islamicDate.getMonth(), islamicDate.getYear());
            hejiraDate.setEvent(instance.getCalendarEvent(hejiraDate.getMonth(), hejiraDate.getDay(), CalendarKind.ISLAMIC));
            dayEntity.setHejiraDate(hejiraDate);

            dayEntity.setDayOfWeek(startDay);
            dayEntity.setNum(String.valueOf(j));

            // Same holiday rule as getDaysShamsi. The month is passed one-based to
            // isHolidayShamsiNew, which subtracts one again.
            if (isHolidayShamsiNew(j, month + 1, year) || dayEntity.getShamsiDate().getEvent() != null && dayEntity.getShamsiDate().getEvent().isHoliday() || (dayEntity.getHejiraDate().getEvent() != null && dayEntity.getHejiraDate().getEvent().isHoliday())) {
                dayEntity.setHoliday(true);
            }

            if (dayEntity.getShamsiDate().equals(currentShamsiDate)) {
                dayEntity.setToday(true);
            }
            dayEntityList.add(dayEntity);
            startDay++;
            // The wrap test here is >= 7, so the counter returns to 1 on reaching 7: a first
            // stored value of 5 is followed by 6, 1, 2. getDaysShamsi uses > 7 instead.
            if (startDay >= 7) {
                startDay = 1;
            }
        }
        return dayEntityList;
    }

    /**
     * Builds the Hijri month containing the date offset months from today. The shifted Gregorian
     * date is converted to Hijri only to learn the month and year, then the loop walks that Hijri
     * month from day 1. No database events are attached and no Context is needed.
     */
    public static List<DayEntity> getDaysHijri(int offset) {
        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar cal = new GregorianCalendar(tz);

        cal.add(Calendar.MONTH, offset);
        Hijri hijri = new Hijri(Locale.getDefault());

        // The Gregorian month goes in one-based, as in getTodayHijirOneBase and
        // getHijirahDateFromGregorian.
        ConvertedDate hDate = hijri.hDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
        List<DayEntity> dayEntityList = new ArrayList<DayEntity>();

        int month = hDate.getMonth();
        int year = hDate.getYear();

        int numOfDays = getNumberOfDaysInMonthHijri(month, year);
        // Weekday of Hijri day 1 from the converter's getDayOfWeek; it advances each pass and
        // wraps after 7, like the other builders.
        int firstHijiriWeekDayStart = getDayOfWeekInMonthHijri(1, month, year);
        HejiraDate currentHejiriDate = getTodayHijirOneBase();

        for (int j = 1; j <= numOfDays; j++) {

            DayEntity dayEntity = new DayEntity();

            dayEntity.setHejiraDate(new HejiraDate(j, month, year));
            new Hijri(Locale.getDefault());
            // Each Hijri day is converted to Gregorian with the hijri instance created before the
            // loop. The returned fields are stored as they are and also passed to
            // getShamsiFromGregorian.
            ConvertedDate gregorianConverted = hijri.gDate(j, month, year);

            dayEntity.setGregorianDate(new GregorianDate(gregorianConverted.getDayOfMonth(), gregorianConverted.getMonth(), gregorianConverted.getYear()));
            dayEntity.setShamsiDate(getShamsiFromGregorian(gregorianConverted.getDayOfMonth(), gregorianConverted.getMonth(), gregorianConverted.getYear()));
            dayEntity.setDayOfWeek(firstHijiriWeekDayStart);
            dayEntity.setNum(String.valueOf(j));

            // The holiday flag comes only from isHolidayHijiri's weekday-7 test.
            if (isHolidayHijiri(j, month, year)) {
                dayEntity.setHoliday(true);
            }

            // Today comes from getTodayHijirOneBase, which includes Const.islamic_offset, while
            // the entries here are the plain Hijri loop dates.
            if (dayEntity.getHejiraDate().equals(currentHejiriDate)) {
                dayEntity.setToday(true);
            }

            dayEntityList.add(dayEntity);
            firstHijiriWeekDayStart++;
            if (firstHijiriWeekDayStart > 7) {
                firstHijiriWeekDayStart = 1;
            }
        }
        return dayEntityList;
    }

    /**
     * Like getDaysShamsi, but for the Shamsi month of the given date rather than an offset from
     * today. The date's month goes to PersianCalendar as it stands, so it is expected zero-based.
     * Its day only positions the calendar; the list always covers the whole month.
     */
    public static List<DayEntity> getDaysShamsiByDate(ShamsiDate date, Context context) {

        PersianCalendar calendar = new PersianCalendar(date.getYear(), date.getMonth(), date.getDay());
        SqlLiteDbHelper instance = SqlLiteDbHelper.getInstance(context);

        List<DayEntity> dayEntityList = new ArrayList<DayEntity>();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int today = calendar.get(Calendar.DAY_OF_MONTH);

        int numDays = getNumberOfDaysInMonthShamsi(month, year);
        // Weekday numbering as in getDaysShamsi (DAY_OF_WEEK plus one), but the wrap test below is
        // >= 7, as in getDaysShamsiNew.
        int startDay = getDayOfWeekInMonthShamsi(1, month, year) + 1;
        // The today marker is still read from the clock via getTodayShamsi, so only an entry
        // matching the current date can be flagged.
        ShamsiDate shamsiDate = getTodayShamsi();

        for (int j = 1; j <= numDays; j++) {
            DayEntity dayEntity = new DayEntity();
            dayEntity.setObjectUserEvent(instance.getCalendarEvent(month + 1, j, CalendarKind.USER_EVENT));

            ShamsiDate tempShamsiDate = null;
            tempShamsiDate = new ShamsiDate(j, month, year, startDay);
            tempShamsiDate.setEvent(instance.getCalendarEvent(month + 1, j, CalendarKind.SHAMSI));
            dayEntity.setShamsiDate(tempShamsiDate);

            PersianCalendar persianCalendar = new PersianCalendar(year, month, j);
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(persianCalendar.getTime());

            String month_name = gregorianCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            GregorianDate gregorianDate = new GregorianDate(gregorianCalendar.get(Calendar.DAY_OF_MONTH), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.YEAR), month_name);
            gregorianDate.setEvent(instance.getCalendarEvent(gregorianDate.getMonth() + 1, gregorianDate.getDay(), CalendarKind.GREGORIAN));

            dayEntity.setGregorianDate(gregorianDate);

            gregorianCalendar.add(Calendar.DAY_OF_MONTH, Const.islamic_offset);
            HejiraDate hejiraDate = getHijirahDateFromGregorian(gregorianCalendar.get(Calendar.DAY_OF_MONTH), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.YEAR));
            hejiraDate.setEvent(instance.getCalendarEvent(hejiraDate.getMonth() + 1, hejiraDate.getDay(), CalendarKind.ISLAMIC));
            dayEntity.setHejiraDate(hejiraDate);

            dayEntity.setDayOfWeek(startDay);
            dayEntity.setNum(String.valueOf(j));

            // Same holiday rule as getDaysShamsi: a Friday, or a Shamsi or Hijri event marked as a
            // holiday.
            if (isHolidayShamsi(j, month, year) || dayEntity.getShamsiDate().getEvent() != null && dayEntity.getShamsiDate().getEvent().isHoliday() || dayEntity.getHejiraDate().getEvent() != null && dayEntity.getHejiraDate().getEvent().isHoliday()) {
                dayEntity.setHoliday(true);
            }

            if (dayEntity.getShamsiDate().equals(shamsiDate)) {
                dayEntity.setToday(true);
            }

            dayEntityList.add(dayEntity);
            startDay++;
            if (startDay >= 7) {
                startDay = 1;
            }
        }
        return dayEntityList;
    }

    /**
     * Takes a zero-based Gregorian month, lets the lenient GregorianCalendar normalize the fields,
     * and hands them to hDate with a one-based month. For example, (32, 0, y) normalizes to day 1
     * of month 1 and is passed as day 1, month 2.
     */
    public static HejiraDate getHijirahDateFromGregorian(int day, int month, int year) {

        HejiraDate hejiraDate = null;
        GregorianCalendar cal = new GregorianCalendar(year, month, day);
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate hDate = hijri.hDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));

        hejiraDate = new HejiraDate(hDate.getDayOfMonth(), hDate.getMonth(), hDate.getYear());
        return hejiraDate;
    }

    /**
     * Converts Shamsi to Gregorian through a shared instant: PersianCalendar months in, zero-based
     * Gregorian months out, and no month name attached, unlike getTodayGregorian.
     */
    public static GregorianDate getGregorianDateFromShamsi(int day, int month, int year) {

        GregorianDate gregorianDate = null;

        PersianCalendar persianCalendar = new PersianCalendar(year, month, day);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(persianCalendar.getTime());
        gregorianDate = new GregorianDate(gregorianCalendar.get(Calendar.DAY_OF_MONTH), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.YEAR));

        return gregorianDate;
    }

    /**
     * Reverse of getGregorianDateFromShamsi: a zero-based Gregorian month in, PersianCalendar
     * fields out. The ShamsiDate carries no weekday. getDaysGregorian and getDaysHijri rely on it.
     */
    public static ShamsiDate getShamsiFromGregorian(int day, int month, int year) {

        ShamsiDate shamsiDate = null;

        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, day);
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTime(gregorianCalendar.getTime());
        shamsiDate = new ShamsiDate(persianCalendar.get(Calendar.DAY_OF_MONTH), persianCalendar.get(Calendar.MONTH), persianCalendar.get(Calendar.YEAR));
        return shamsiDate;
    }

    /**
     * Picks a string by today's PersianCalendar DAY_OF_WEEK, with the resource names shifted by
     * one: 1 gives zekr_2, 6 gives zekr_7 and 7 wraps to zekr_1. Any value outside 1 to 7 returns
     * the empty string.
     */
    public static String getTodayZekr(Context contxt) {
        PersianCalendar persianCalendar = new PersianCalendar();
        int day = persianCalendar.get(Calendar.DAY_OF_WEEK);
        String zekrName = "";

        switch (day) {
            case 1:
                zekrName = contxt.getString(R.string.zekr_2);
                break;
            case 2:
                zekrName = contxt.getString(R.string.zekr_3);
                break;
            case 3:
                zekrName = contxt.getString(R.string.zekr_4);
                break;
            case 4:
                zekrName = contxt.getString(R.string.zekr_5);
                break;
            case 5:
                zekrName = contxt.getString(R.string.zekr_6);
                break;
            case 6:
                zekrName = contxt.getString(R.string.zekr_7);
                break;
            case 7:
                zekrName = contxt.getString(R.string.zekr_1);
                break;
        }
        return zekrName;
    }

    /**
     * Same computation as getDayOfWeekInMonthGregorian, with the arguments named day, month and
     * year. The month is zero-based, and the result runs from 1 for Sunday to 7 for Saturday.
     */
    public static int getDayNameOfWeekInMonthGregorian(int day, int month, int year) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, day);
        return gregorianCalendar.get(Calendar.DAY_OF_WEEK);
    }

}
