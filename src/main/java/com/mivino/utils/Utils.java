/*
 * Builds month grids of DayEntity objects in which every day carries its Shamsi, Hijri and
 * Gregorian dates together, along with the name, month-length, weekday and holiday helpers those
 * grids rely on. LoadDaysBackground picks one of the three builders by CalenderType and hands the
 * resulting list to a LoadDays callback. Each builder moves the current date by a month offset in
 * its own calendar and walks that month day by day. For each day it converts to the other two
 * calendars, looks up each calendar's event through SqlLiteDbHelper, and sets the display digits
 * and the today, holiday and event flags. Month numbering is not uniform across helpers: some take
 * the numbering GregorianCalendar and PersianCalendar use directly, others a one-based month, so
 * each caller must match the method it calls.
 */
package com.mivino.utils;

import android.content.Context;
import androidx.annotation.NonNull;

import app.calendar.DigitConverter;

import com.mivino.calender.R;
import com.mivino.type.CalenderType;
import com.mivino.type.CalendarKind;
import org.arabeyes.itl.hijri.ConvertedDate;
import org.arabeyes.itl.hijri.Hijri;
import com.mivino.models.DayEntity;
import MellaVel.date.CalendarConfig;
import MellaVel.date.CalendarDate;
import MellaVel.date.DateConverter;
import MellaVel.date.IslamicDate;
import com.ghasemkiani.util.icu.PersianCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds only static methods and no fields; every call works from its arguments, the current clock,
 * app resources or the database helper it obtains.
 */
public class Utils {

    /**
     * Maps 0 to 6 onto the same index of the weekDaysShamsi resource array. Any other value,
     * negative ones included, falls back to entry 0, so the array must hold at least seven items.
     */
    public static String getDayNameShamsi(Context context, int day) {
        String[] weekDaysShamsi = context.getResources().getStringArray(
                R.array.weekDaysShamsi);
        String date = weekDaysShamsi[0];
        switch (day) {
            case 0:
                date = weekDaysShamsi[0];
                break;
            case 1:
                date = weekDaysShamsi[1];
                break;
            case 2:
                date = weekDaysShamsi[2];
                break;
            case 3:
                date = weekDaysShamsi[3];
                break;
            case 4:
                date = weekDaysShamsi[4];
                break;
            case 5:
                date = weekDaysShamsi[5];
                break;
            case 6:
                date = weekDaysShamsi[6];
                break;
            default:
                date = weekDaysShamsi[0];
                break;
        }
        return date;
    }


    /**
     * Zero-based lookup: 0 gives the first Shamsi month name and 11 the twelfth. Any value outside
     * 0 to 11 gives the first name, so an out-of-range month cannot be told apart from month 0.
     */
    public static String getMonthNameShamsi(Context context, int mountNumber) {
        String[] shamsiMonth = context.getResources().getStringArray(
                R.array.shamsiMonth);
        String date = shamsiMonth[0];
        switch (mountNumber) {
            case 0:
                date = shamsiMonth[0];
                break;
            case 1:
                date = shamsiMonth[1];
                break;
            case 2:
                date = shamsiMonth[2];
                break;
            case 3:
                date = shamsiMonth[3];
                break;
            case 4:
                date = shamsiMonth[4];
                break;
            case 5:
                date = shamsiMonth[5];
                break;
            case 6:
                date = shamsiMonth[6];
                break;
            case 7:
                date = shamsiMonth[7];
                break;
            case 8:
                date = shamsiMonth[8];
                break;
            case 9:
                date = shamsiMonth[9];
                break;
            case 10:
                date = shamsiMonth[10];
                break;
            case 11:
                date = shamsiMonth[11];
                break;
            default:
                date = shamsiMonth[0];
                break;
        }
        return date;
    }


    /**
     * One-based counterpart of getMonthNameShamsi: month 1 reads shamsiMonth[0] and 12 reads
     * shamsiMonth[11]. Both 0 and 13 fall to the default and also return shamsiMonth[0].
     */
    public static String getMonthNameShamsiOneBase(Context context, int mountNumber) {
        String[] shamsiMonth = context.getResources().getStringArray(
                R.array.shamsiMonth);
        String date = shamsiMonth[0];
        switch (mountNumber) {
            case 1:
                date = shamsiMonth[0];
                break;
            case 2:
                date = shamsiMonth[1];
                break;
            case 3:
                date = shamsiMonth[2];
                break;
            case 4:
                date = shamsiMonth[3];
                break;
            case 5:
                date = shamsiMonth[4];
                break;
            case 6:
                date = shamsiMonth[5];
                break;
            case 7:
                date = shamsiMonth[6];
                break;
            case 8:
                date = shamsiMonth[7];
                break;
            case 9:
                date = shamsiMonth[8];
                break;
            case 10:
                date = shamsiMonth[9];
                break;
            case 11:
                date = shamsiMonth[10];
                break;
            case 12:
                date = shamsiMonth[11];
                break;
            default:
                date = shamsiMonth[0];
                break;
        }
        return date;
    }


    /**
     * Reads the hijriMonth array with zero-based indexing, so 0 gives the first Hijri month name.
     * Values outside 0 to 11 return the first entry.
     */
    public static String getMonthNameHijri(Context context, int mountNumber) {
        String[] shamsiMonth = context.getResources().getStringArray(
                R.array.hijriMonth);
        String date = shamsiMonth[0];
        switch (mountNumber) {
            case 0:
                date = shamsiMonth[0];
                break;
            case 1:
                date = shamsiMonth[1];
                break;
            case 2:
                date = shamsiMonth[2];
                break;
            case 3:
                date = shamsiMonth[3];
                break;
            case 4:
                date = shamsiMonth[4];
                break;
            case 5:
                date = shamsiMonth[5];
                break;
            case 6:
                date = shamsiMonth[6];
                break;
            case 7:
                date = shamsiMonth[7];
                break;
            case 8:
                date = shamsiMonth[8];
                break;
            case 9:
                date = shamsiMonth[9];
                break;
            case 10:
                date = shamsiMonth[10];
                break;
            case 11:
                date = shamsiMonth[11];
                break;
            default:
                date = shamsiMonth[0];
                break;
        }
        return date;
    }


    /**
     * One-based Hijri lookup: 1 reads hijriMonth[0] and 12 reads hijriMonth[11]. Any other value
     * returns hijriMonth[0].
     */
    public static String getMonthNameHijriOneBase(Context context, int mountNumber) {
        String[] shamsiMonth = context.getResources().getStringArray(
                R.array.hijriMonth);
        String date = shamsiMonth[0];
        switch (mountNumber) {
            case 1:
                date = shamsiMonth[0];
                break;
            case 2:
                date = shamsiMonth[1];
                break;
            case 3:
                date = shamsiMonth[2];
                break;
            case 4:
                date = shamsiMonth[3];
                break;
            case 5:
                date = shamsiMonth[4];
                break;
            case 6:
                date = shamsiMonth[5];
                break;
            case 7:
                date = shamsiMonth[6];
                break;
            case 8:
                date = shamsiMonth[7];
                break;
            case 9:
                date = shamsiMonth[8];
                break;
            case 10:
                date = shamsiMonth[9];
                break;
            case 11:
                date = shamsiMonth[10];
                break;
            case 12:
                date = shamsiMonth[11];
                break;
            default:
                date = shamsiMonth[0];
                break;
        }
        return date;
    }


    /**
     * One-based Gregorian lookup used by getDaysIslamic and getDaysShamsi with the converter's
     * month: a converted month of 3 reads gregorianMonth[2]. Values outside 1 to 12 return the
     * first entry.
     */
    public static String getMonthNameGregorianOneBase(Context context, int mountNumber) {
        String[] gregorianMonth = context.getResources().getStringArray(
                R.array.gregorianMonth);
        String date = gregorianMonth[0];
        switch (mountNumber) {
            case 1:
                date = gregorianMonth[0];
                break;
            case 2:
                date = gregorianMonth[1];
                break;
            case 3:
                date = gregorianMonth[2];
                break;
            case 4:
                date = gregorianMonth[3];
                break;
            case 5:
                date = gregorianMonth[4];
                break;
            case 6:
                date = gregorianMonth[5];
                break;
            case 7:
                date = gregorianMonth[6];
                break;
            case 8:
                date = gregorianMonth[7];
                break;
            case 9:
                date = gregorianMonth[8];
                break;
            case 10:
                date = gregorianMonth[9];
                break;
            case 11:
                date = gregorianMonth[10];
                break;
            case 12:
                date = gregorianMonth[11];
                break;
            default:
                date = gregorianMonth[0];
                break;
        }
        return date;
    }


    /**
     * Compares only the day, month and year of the chosen calendar and ignores the other two, so
     * entities built by different builders match if they agree in that calendar. Switching on a
     * null calenderType throws NullPointerException, and a CalenderType with no case here yields
     * false.
     */
    public static boolean isEqualsDay(DayEntity day1, DayEntity day2, CalenderType calenderType) {
        switch (calenderType) {
            case CALENDER_SHAMSI:
                return day1.getShamsiDay() == day2.getShamsiDay() &&
                        day1.getShamsiMonth() == day2.getShamsiMonth() &&
                        day1.getShamsiYear() == day2.getShamsiYear();
            case CALENDER_HEJIRAN:
                return day1.getHejiraDay() == day2.getHejiraDay() &&
                        day1.getHejiraMonth() == day2.getHejiraMonth() &&
                        day1.getHejiraYear() == day2.getHejiraYear();
            case CALENDER_GREGORIAN:
                return day1.getGregorianDay() == day2.getGregorianDay() &&
                        day1.getGregorianMonth() == day2.getGregorianMonth() &&
                        day1.getGregorianYear() == day2.getGregorianYear();
            default:
                return false;

        }

    }

    /**
     * Reads the current date in the default time zone. It stores the month one-based
     * (GregorianCalendar's zero-based MONTH plus 1) together with the default locale's display
     * name for that month.
     */
    public static DayEntity getTodayGregorian() {
        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar m2 = new GregorianCalendar(tz);
        String month = m2.getDisplayName(GregorianCalendar.MONTH,
                GregorianCalendar.MONTH, Locale.getDefault());
        DayEntity day = new DayEntity();
        day.setGregorianDate(m2.get(GregorianCalendar.DAY_OF_MONTH),
                m2.get(GregorianCalendar.MONTH) + 1,
                m2.get(GregorianCalendar.YEAR), month);
        return day;
    }

    /**
     * The default PersianCalendar holds the current moment; adding 1 to MONTH gives the one-based
     * month that getDaysShamsi stores, so isEqualsDay can match today in the Shamsi grid. The day
     * of week is stored exactly as PersianCalendar reports it.
     */
    public static DayEntity getTodayShamsi() {
        PersianCalendar calendar = new PersianCalendar();
        int dayOfWeek = calendar.get(PersianCalendar.DAY_OF_WEEK);
        DayEntity day = new DayEntity();
        day.setShamsiDate(calendar.get(PersianCalendar.DAY_OF_MONTH),
                calendar.get(PersianCalendar.MONTH) + 1,
                calendar.get(PersianCalendar.YEAR));
        day.setShamsiDayOfWeek(dayOfWeek);
        return day;
    }

    /**
     * Converts today's Gregorian date to Islamic using Const.islamic_offset; CalendarDate receives
     * a one-based month, hence the +1. getDaysShamsi converts with the same offset, so its Hejira
     * fields line up with this result.
     */
    public static DayEntity getTodayHijri() {
        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar c = new GregorianCalendar(tz);
        c.add(GregorianCalendar.MONTH, 0);
        IslamicDate islamicDate = DateConverter.gregorianToIslamic(new CalendarDate(c.get(GregorianCalendar.YEAR), c.get(GregorianCalendar.MONTH) + 1, c.get(GregorianCalendar.DAY_OF_MONTH)),
                Const.islamic_offset);
        DayEntity day = new DayEntity();
        day.setHejiraDate(islamicDate.getDay(), islamicDate.getMonth(),
                islamicDate.getYear());
        return day;
    }

    /**
     * Calls the three today helpers separately and copies only their date fields plus the
     * Gregorian month name into one entity. The Shamsi day of week set by getTodayShamsi is not
     * carried over.
     */
    public static DayEntity getTodayFull() {
        DayEntity day = new DayEntity();
        DayEntity hjDay = getTodayHijri();
        DayEntity gregDay = getTodayGregorian();
        DayEntity shamsiDay = getTodayShamsi();

        day.setHejiraDate(hjDay.getHejiraDay(), hjDay.getHejiraMonth(),
                hjDay.getHejiraYear());
        day.setGregorianDate(gregDay.getGregorianDay(),
                gregDay.getGregorianMonth(), gregDay.getGregorianYear(),
                gregDay.getGregorianMonthName());
        day.setShamsiDate(shamsiDay.getShamsiDay(), shamsiDay.getShamsiMonth(),
                shamsiDay.getShamsiYear());

        return day;
    }


    /**
     * Month is zero-based as in GregorianCalendar; getActualMaximum gives the real length for that
     * year. For example, (1, 2024) returns 29 and (1, 2023) returns 28.
     */
    public static int getNumberOfDaysInMonthGregorian(int Month, int year) {
        GregorianCalendar calendar = new GregorianCalendar(year, Month, 1);
        return calendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
    }

    /**
     * Month uses PersianCalendar's own numbering, the value getDaysShamsi reads from
     * calendar.get(MONTH), not the one-based currentMonth.
     */
    public static int getNumberOfDaysInMonthShamsi(int Month, int year) {
        PersianCalendar calendar = new PersianCalendar(year, Month, 1);
        return calendar.getActualMaximum(PersianCalendar.DAY_OF_MONTH);
    }

    /**
     * Creates a Hijri converter for the default locale, passes day 1 with Month and year to hDate,
     * and returns the month length the resulting ConvertedDate reports.
     */
    public static int getNumberOfDaysInMonthHijri(int Month, int year) {
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate hDate = hijri.hDate(1, Month, year);
        return hDate.getMonthLength();
    }


    /**
     * Month is zero-based and the result is the Calendar weekday, 1 for Sunday through 7 for
     * Saturday. For example, (1, 1, 2024), which is 1 February 2024, returns 5 for Thursday.
     */
    public static int getDayOfWeekInMonthGregorian(int day, int Month, int year) {
        GregorianCalendar calendar = new GregorianCalendar(year, Month, day);
        return calendar.get(GregorianCalendar.DAY_OF_WEEK);
    }

    /**
     * Same as the Gregorian version but on PersianCalendar, with Month in PersianCalendar
     * numbering as getDaysShamsi supplies it.
     */
    public static int getDayOfWeekInMonthShamsi(int day, int Month, int year) {
        PersianCalendar calendar = new PersianCalendar(year, Month, day);
        return calendar.get(PersianCalendar.DAY_OF_WEEK);
    }

    /**
     * Round-trips through the converter: gDate's day, month and year are handed to hDate, the same
     * call setHijirahDateFromGregorian makes with Gregorian fields, and that result's weekday is
     * returned. getDaysIslamic adds 6 to this value before using it.
     */
    public static int getDayOfWeekInMonthHijri(int day, int Month, int year) {
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate gDate = hijri.gDate(day, Month, year);
        ConvertedDate hDate = hijri.hDate(gDate.getDayOfMonth(), gDate.getMonth(), gDate.getYear());
        return hDate.getDayOfWeek();
    }


    // Weekend is Saturday and Sunday when the locale's week starts on Sunday or Saturday
    public static boolean isHolidayGregorian(int day, int Month, int year) {

        // Month is zero-based here. When the locale's week starts on any other day, such as
        // Monday, neither check runs and every date returns false.
        GregorianCalendar calendar = new GregorianCalendar(year, Month, day);
        if (calendar.getFirstDayOfWeek() == GregorianCalendar.SUNDAY) {
            if (calendar.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY ||
                    calendar.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SATURDAY)
                return true;
        }
        if (calendar.getFirstDayOfWeek() == GregorianCalendar.SATURDAY) {
            if (calendar.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SATURDAY ||
                    calendar.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY)
                return true;
        }
        return false;
    }

    public static boolean isHolidayShamsi(int day, int Month, int year) {

        // Month arrives one-based, as getDaysShamsi passes currentMonth, and is lowered by 1 for
        // PersianCalendar. Only Friday counts; event-based holidays are added by getDaysShamsi
        // itself.
        PersianCalendar calendar = new PersianCalendar(year, Month - 1, day);
        if (calendar.get(PersianCalendar.DAY_OF_WEEK) == PersianCalendar.FRIDAY)
            return true;
        return false;
    }


    /**
     * Produces one month of DayEntity objects for the given calendar and month offset from today.
     * The list goes to loadDays.loadDays, and any failure goes to loadDays.faildLoading.
     */
    public static void LoadDaysBackground
            (Context context, int offset, CalenderType calenderType, @NonNull LoadDays loadDays) {


        // fromCallable defers the builder until subscribe is called, and routes any exception
        // thrown inside call, including from the database helper, to the subscriber's onError.
        Observable observable = Observable.fromCallable(new Callable<ArrayList<DayEntity>>() {
            @Override
            public ArrayList<DayEntity> call() {
                ArrayList<DayEntity> dayEntities;

                // A CalenderType without its own case builds the Shamsi grid. A null value throws
                // inside call and therefore ends in faildLoading rather than escaping this method.
                switch (calenderType) {

                    case CALENDER_SHAMSI:
                        dayEntities = getDaysShamsi(offset, context);
                        break;
                    case CALENDER_HEJIRAN:
                        dayEntities = getDaysIslamic(offset, context);
                        break;
                    case CALENDER_GREGORIAN:
                        dayEntities = getDaysGregorian(offset, context);
                        break;
                    default:
                        dayEntities = getDaysShamsi(offset, context);
                        break;
                }
                return dayEntities;

            }
        });
        // No scheduler is applied in this method, so the callable and these callbacks run on
        // whichever thread calls LoadDaysBackground, before it returns.
        observable
                .subscribe(new Subscriber<ArrayList<DayEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDays.faildLoading(e);
                    }

                    @Override
                    public void onNext(ArrayList<DayEntity> dayEntities) {
                        loadDays.loadDays(dayEntities);
                    }


                });

    }


    /**
     * Builds the Gregorian month that lies offset months from today, one entity per day. Each
     * entity also carries that day's Shamsi and Hijri dates, events for all three calendars, a
     * weekday counter and left-to-right layout.
     */
    public static ArrayList<DayEntity> getDaysGregorian(int offset, Context context) {
        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar calendar = new GregorianCalendar(tz);
        ArrayList<DayEntity> dayEntitys = new ArrayList<>();
        // A single helper instance serves all three event lookups for every day of the month.
        SqlLiteDbHelper dbHelper = SqlLiteDbHelper.getInstance(context);

        // add rolls the year as needed: offset -1 from January gives December of the previous
        // year, and 0 keeps the current month.
        calendar.add(GregorianCalendar.MONTH, offset);
        int year = calendar.get(GregorianCalendar.YEAR);
        int month = calendar.get(GregorianCalendar.MONTH);
        int numberOfDaysInMonth =
                Utils.getNumberOfDaysInMonthGregorian(month, year);
        // Weekday of the 1st in Calendar numbering; later days are counted forward from it instead
        // of being recomputed.
        int currentDayInWeek = Utils.getDayOfWeekInMonthGregorian(1, month, year);
        DayEntity today = getTodayGregorian();
        for (int i = 1; i <= numberOfDaysInMonth; i++) {

            DayEntity day = new DayEntity();

            // month is zero-based and i runs from 1, so c2 is exactly the day being built.
            GregorianCalendar c2 = new GregorianCalendar(year, month, i);
            String monthNameGregorian = c2.getDisplayName(GregorianCalendar.MONTH,
                    GregorianCalendar.MONTH, Locale.getDefault());

            day.setGregorianDay(c2.get(GregorianCalendar.DAY_OF_MONTH));
            day.setGregorianMonth(c2.get(GregorianCalendar.MONTH) + 1);
            day.setGregorianYear(c2.get(GregorianCalendar.YEAR));
            day.setGregorianMonthName(monthNameGregorian);
            day.setGregorianEvent(dbHelper.getCalendarEvent(day.getGregorianMonth(), day.getGregorianDay(), CalendarKind.GREGORIAN));
            // setShamsiFromGregorian stores PersianCalendar's raw MONTH, which is one lower than
            // the one-based Shamsi months getDaysShamsi stores.
            setShamsiFromGregorian(i, month, year, day);
            // The +1 turns that raw month into the one-based month getDaysShamsi uses for the same
            // Shamsi event lookup.
            day.setShamsiEvent(dbHelper.getCalendarEvent(day.getShamsiMonth() + 1, day.getShamsiDay(), CalendarKind.SHAMSI));
            // The day shift comes after the Gregorian and Shamsi fields have been read from c2, so
            // only the Hijri conversion sees Const.islamic_offset. Moving this line earlier would
            // shift every calendar.
            c2.add(GregorianCalendar.DATE, Const.islamic_offset);
            // After the shift c2's MONTH is still zero-based, which is what
            // setHijirahDateFromGregorian expects.
            setHijirahDateFromGregorian(c2.get(GregorianCalendar.DAY_OF_MONTH), c2.get(GregorianCalendar.MONTH), c2.get(GregorianCalendar.YEAR), day);
            day.setHejiraEvent(dbHelper.getCalendarEvent(day.getHejiraMonth(), day.getHejiraDay(), CalendarKind.ISLAMIC));
            day.setDayOfWeek(currentDayInWeek);
            day.setNum(String.valueOf(i));


            // In this grid only weekends mark a holiday; events never do.
            if (isHolidayGregorian(i, month, year))
                day.setHoliday(true);
            if (isEqualsDay(day, today, CalenderType.CALENDER_GREGORIAN))
                day.setToday(true);

            // Gregorian day on top in Western digits, Hijri day on the left in Arabic digits,
            // Shamsi day on the right in Persian digits.
            day.setTopDate(DigitConverter.toEnglishDigits(String.valueOf(day.getGregorianDay())));
            day.setLeftDate(DigitConverter.toArabicDigits(String.valueOf(day.getHejiraDay())));
            day.setRightDate(DigitConverter.toPersianDigits(String.valueOf(day.getShamsiDay())));

            // hasEvent is set when any of the three lookups returned an event whose title is not
            // empty.
            if ((day.getShamsiEvent() != null && !day.getShamsiEvent().getTitle().equals("")) ||
                    (day.getGregorianEvent() != null && !day.getGregorianEvent().getTitle().equals("")) ||
                    (day.getHejiraEvent() != null && !day.getHejiraEvent().getTitle().equals("")))
                day.setHasEvent(true);
            // Only the Gregorian builder lays the row out left to right; the Shamsi and Islamic
            // builders set false.
            day.setLeftToright(true);
            dayEntitys.add(day);
            // Wraps the Calendar weekday after 7. For February 2024, day 1 gets 5, day 3 gets 7
            // and day 4 wraps to 1, which is Sunday.
            currentDayInWeek++;
            if (currentDayInWeek > 7)
                currentDayInWeek = 1;
        }
        return dayEntitys;
    }


    /**
     * Builds the Islamic month containing the Gregorian date offset months from today. Each entity
     * gets Gregorian and Shamsi equivalents, events for all three calendars and right-to-left
     * layout; this builder never sets a holiday flag.
     */
    public static ArrayList<DayEntity> getDaysIslamic(int offset, Context context) {
        ArrayList<DayEntity> dayEntitys = new ArrayList<>();
        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar c = new GregorianCalendar(tz);
        c.add(GregorianCalendar.MONTH, offset);
        SqlLiteDbHelper dbHelper = SqlLiteDbHelper.getInstance(context);

        int numberOfDay;

        // The month is chosen from the shifted Gregorian date with offset 0, while today comes
        // from getTodayHijri with Const.islamic_offset; only Hejira fields are compared when
        // marking today.
        IslamicDate islamicDate = DateConverter.gregorianToIslamic(new CalendarDate(c.get(GregorianCalendar.YEAR), c.get(GregorianCalendar.MONTH) + 1, c.get(GregorianCalendar.DAY_OF_MONTH)), 0);
        DayEntity today = getTodayHijri();
        int currentMonthIslamic = islamicDate.getMonth();
        int currentYearIslamic = islamicDate.getYear();
        // The length comes from converting day 29 forward, because the Islamic month can have 29
        // or 30 days.
        numberOfDay = getIslamicMonthLength(currentYearIslamic, currentMonthIslamic);
        // Adds 6 to the weekday reported by getDayOfWeekInMonthHijri; the counter is then advanced
        // and wrapped after 7 like the other builders.
        int currentDayInWeek = Utils.getDayOfWeekInMonthHijri(1, currentMonthIslamic, currentYearIslamic) + 6;
        for (int i = 1; i <= numberOfDay; i++) {
            DayEntity day = new DayEntity();

            // IslamicDate takes a one-based month and day, the same values that are stored on the
            // entity.
            IslamicDate date = new IslamicDate(currentYearIslamic, currentMonthIslamic, i);
            day.setHejiraDate(i, currentMonthIslamic, currentYearIslamic);
            day.setHejiraEvent(dbHelper.getCalendarEvent(day.getHejiraMonth(), day.getHejiraDay(), CalendarKind.ISLAMIC));
            // The converter's Gregorian month is one-based, so it feeds the event lookup and
            // getMonthNameGregorianOneBase as is.
            CalendarDate civilDate = DateConverter.islamicToGregorian(date);
            day.setGregorianDate(civilDate.getDay(), civilDate.getMonth(), civilDate.getYear(), getMonthNameGregorianOneBase(context,civilDate.getMonth()));
            day.setGregorianEvent(dbHelper.getCalendarEvent(day.getGregorianMonth(), day.getGregorianDay(), CalendarKind.GREGORIAN));
            // The converted Shamsi month is used for the event lookup without adjustment, matching
            // the one-based month getDaysShamsi passes to CalendarConfig.
            CalendarConfig persianDate = DateConverter.islamicToShamsi(date);
            day.setShamsiDate(persianDate.getDay(), persianDate.getMonth(), persianDate.getYear());
            day.setShamsiEvent(dbHelper.getCalendarEvent(day.getShamsiMonth(), day.getShamsiDay(), CalendarKind.SHAMSI));
            day.setDayOfWeek(currentDayInWeek);

            day.setNum(String.valueOf(i));

            if (isEqualsDay(day, today, CalenderType.CALENDER_HEJIRAN))
                day.setToday(true);

            // Hijri day on top in Arabic digits, Gregorian on the left in Western digits, Shamsi
            // on the right in Persian digits.
            day.setTopDate(DigitConverter.toArabicDigits(String.valueOf(day.getHejiraDay())));
            day.setLeftDate(DigitConverter.toEnglishDigits(String.valueOf(day.getGregorianDay())));
            day.setRightDate(DigitConverter.toPersianDigits(String.valueOf(day.getShamsiDay())));
            if ((day.getShamsiEvent() != null && !day.getShamsiEvent().getTitle().equals("")) ||
                    (day.getGregorianEvent() != null && !day.getGregorianEvent().getTitle().equals("")) ||
                    (day.getHejiraEvent() != null && !day.getHejiraEvent().getTitle().equals("")))
                day.setHasEvent(true);
            day.setLeftToright(false);
            dayEntitys.add(day);
            currentDayInWeek++;

            if (currentDayInWeek > 7)
                currentDayInWeek = 1;
        }

        return dayEntitys;
    }

    /**
     * Builds the Shamsi month lying offset months from today. Each entity gets its Gregorian and
     * Hijri dates, events for all three calendars, holiday and today flags, and right-to-left
     * layout.
     */
    public static ArrayList<DayEntity> getDaysShamsi(int offset, Context context) {
        PersianCalendar calendar = new PersianCalendar();
        ArrayList<DayEntity> dayEntitys = new ArrayList<>();
        SqlLiteDbHelper dbHelper = SqlLiteDbHelper.getInstance(context);

        // Moves by months in the Persian calendar itself, so the year rolls over at the Shamsi
        // year boundary.
        calendar.add(PersianCalendar.MONTH, offset);

        int year = calendar.get(PersianCalendar.YEAR);
        int month = calendar.get(PersianCalendar.MONTH);
        DayEntity today = getTodayShamsi();

        int numberOfDaysInMonth = Utils.getNumberOfDaysInMonthShamsi(
                month, year);


        // Adds 1 to the weekday PersianCalendar reports for the 1st; the counter then advances and
        // resets to 1 after 7.
        int currentDayInWeek =
                Utils.getDayOfWeekInMonthShamsi(1, month, year) + 1;
        // currentMonth is one-based and feeds CalendarConfig, setShamsiDate, the event lookup and
        // isHolidayShamsi. month keeps the PersianCalendar numbering for the length and weekday
        // helpers.
        int currentMonth = month + 1;
        for (int i = 1; i <= numberOfDaysInMonth; i++) {
            DayEntity day = new DayEntity();


            // Conversion chain: the one-based Shamsi date becomes a Gregorian CalendarDate, which
            // then becomes Islamic using Const.islamic_offset, the same offset getTodayHijri uses.
            CalendarConfig persianDate = new CalendarConfig(year, currentMonth, i);
            CalendarDate civilDate = DateConverter.shamsiToGregorian(persianDate);
            IslamicDate islamicDate = DateConverter.gregorianToIslamic(civilDate,
                    Const.islamic_offset);
            day.setShamsiDate(i, currentMonth, year);
            // The Shamsi weekday and the generic dayOfWeek receive the same counter value.
            day.setShamsiDayOfWeek(currentDayInWeek);
            day.setShamsiEvent(dbHelper.getCalendarEvent(currentMonth, i, CalendarKind.SHAMSI));
            day.setGregorianDate(civilDate.getDay(), civilDate.getMonth(), civilDate.getYear(), getMonthNameGregorianOneBase(context,civilDate.getMonth()));
            day.setGregorianEvent(dbHelper.getCalendarEvent(day.getGregorianMonth(), day.getGregorianDay(), CalendarKind.GREGORIAN));
            day.setHejiraDate(islamicDate.getDay(),
                    islamicDate.getMonth(), islamicDate.getYear());
            day.setHejiraEvent(dbHelper.getCalendarEvent(day.getHejiraMonth(), day.getHejiraDay(), CalendarKind.ISLAMIC));
            day.setDayOfWeek(currentDayInWeek);

            day.setNum(String.valueOf(i));

            // A day is a holiday if it is Friday or if its Shamsi or Hejira event is flagged as a
            // holiday; Gregorian events do not count here.
            if (Utils.isHolidayShamsi(i, currentMonth, year) ||
                    (day.getShamsiEvent() != null && day.getShamsiEvent().isHoliday()) ||
                    day.getHejiraEvent() != null && day.getHejiraEvent().isHoliday())
                day.setHoliday(true);
            if (isEqualsDay(day, today, CalenderType.CALENDER_SHAMSI))
                day.setToday(true);
            // Shamsi day on top in Persian digits, Gregorian on the left in Western digits, Hijri
            // on the right in Arabic digits.
            day.setRightDate(DigitConverter.toArabicDigits(String.valueOf(day.getHejiraDay())));
            day.setLeftDate(DigitConverter.toEnglishDigits(String.valueOf(day.getGregorianDay())));
            day.setTopDate(DigitConverter.toPersianDigits(String.valueOf(day.getShamsiDay())));

            if ((day.getShamsiEvent() != null && !day.getShamsiEvent().getTitle().equals("")) ||
                    (day.getGregorianEvent() != null && !day.getGregorianEvent().getTitle().equals("")) ||
                    (day.getHejiraEvent() != null && !day.getHejiraEvent().getTitle().equals("")))
                day.setHasEvent(true);

            day.setLeftToright(false);
            dayEntitys.add(day);
            currentDayInWeek++;
            if (currentDayInWeek > 7)
                currentDayInWeek = 1;
        }
        return dayEntitys;

    }


    /**
     * Converts Islamic day 29 to Gregorian, steps one day forward, and converts back with offset
     * 0. If that next day is still in the same month as day 30, the month has 30 days; otherwise
     * it has 29.
     */
    private static int getIslamicMonthLength(int year, int month) {
        CalendarDate day29 = DateConverter.islamicToGregorian(new IslamicDate(year, month, 29));
        // CalendarDate months are one-based while GregorianCalendar's are zero-based, hence the
        // -1.
        GregorianCalendar next = new GregorianCalendar(day29.getYear(), day29.getMonth() - 1, day29.getDay());
        // Adding a day rolls over month and year, so day 29 falling on 31 December correctly moves
        // to 1 January.
        next.add(GregorianCalendar.DATE, 1);
        IslamicDate nextDate = DateConverter.gregorianToIslamic(new CalendarDate(next.get(GregorianCalendar.YEAR),
                next.get(GregorianCalendar.MONTH) + 1, next.get(GregorianCalendar.DAY_OF_MONTH)), 0);
        // A next day numbered 30 means the month has 30 days; any other value, normally 1 of the
        // following month, means 29.
        return nextDate.getDay() == 30 ? 30 : 29;
    }

    /**
     * Takes a zero-based Gregorian month and writes the Hijri day, month and year computed by
     * hDate into the entity. The other fields of the entity are left untouched.
     */
    public static void setHijirahDateFromGregorian(int day, int month, int year, DayEntity dayEntity) {
        // Building a GregorianCalendar first normalizes the fields, and hDate receives a one-based
        // month through the +1.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, day);
        Hijri hijri = new Hijri(Locale.getDefault());
        ConvertedDate date = hijri.hDate(gregorianCalendar.get(GregorianCalendar.DAY_OF_MONTH), gregorianCalendar.get(GregorianCalendar.MONTH) + 1, gregorianCalendar.get(GregorianCalendar.YEAR));
        dayEntity.setHejiraDay(date.getDayOfMonth());
        dayEntity.setHejiraMonth(date.getMonth());
        dayEntity.setHejiraYear(date.getYear());

    }

    /**
     * Takes a zero-based Gregorian month and writes the matching Shamsi date into the entity. The
     * month is stored as PersianCalendar reports it, not one-based, which is why getDaysGregorian
     * adds 1 before its Shamsi event lookup.
     */
    public static void setShamsiFromGregorian(int day, int month, int year, DayEntity dayEntity) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, day);
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTime(gregorianCalendar.getTime());
        dayEntity.setShamsiDay(persianCalendar.get(PersianCalendar.DAY_OF_MONTH));
        dayEntity.setShamsiMonth(persianCalendar.get(PersianCalendar.MONTH));
        dayEntity.setShamsiYear(persianCalendar.get(PersianCalendar.YEAR));

    }


    /**
     * Callback for LoadDaysBackground: loadDays receives the finished month list on success, and
     * faildLoading receives whatever was thrown while it was being built.
     */
    public interface LoadDays {
        void faildLoading(Throwable throwable);

        void loadDays(List<DayEntity> dayEntities);

    }
}
