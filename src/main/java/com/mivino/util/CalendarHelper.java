/*
 * Builds lists of CalendarDay objects, one per day of a month in the Shamsi, Hijri or Gregorian
 * calendar. Each day carries the matching dates in the other two systems, holiday and event flags
 * and a weekday number. Every month builder loads the holiday table from the assets once, converts
 * each day through JdnConverter, DateConverter or ShamsiCalendar, looks up events with
 * getHolidayInfo and marks today with isSameDate. loadMonthAsync picks one builder by calendar
 * type and hands its list to a LoadCallback. CalendarConstants.dayOffset is shared static state
 * read by every toHijri call and by the JDN arithmetic, so changing it shifts all later results.
 */
package com.mivino.util;

import android.content.Context;

import com.persian.calendar.core.ShamsiCalendar;
import com.mivino.calender.R;
import com.mivino.converter.ConvertedDate;
import com.mivino.converter.DateConverter;
import com.mivino.model.CalendarDay;
import com.mivino.model.HolidayInfo;
import com.mivino.core.date.CivilDate;
import com.mivino.core.date.GregorianDate;
import com.mivino.core.date.IslamicDate;
import com.mivino.core.date.JdnConverter;
import com.mivino.type.CalenderType;
import com.mivino.type.CalendarKind;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class CalendarHelper {
    /**
     * Builds the month for the given type and offset and reports through callback: onSuccess with
     * the list and then onComplete, or only onError if a builder throws. No scheduler is attached,
     * so under RxJava's default the work and all callbacks run on the thread calling this method,
     * before it returns.
     */
    public static void loadMonthAsync(final Context context, final int offset, final CalenderType calenderType, final String lang, final String weekDays, final LoadCallback callback) {
        Observable.fromCallable(new Callable<ArrayList<CalendarDay>>() {

            // Any type outside the three cases falls back to the Shamsi month; a null calenderType
            // throws in the switch and ends in onError. lang reaches only the Hijri and Gregorian
            // builders, weekDays only the Gregorian one.
            public ArrayList<CalendarDay> loadDays() {
                ArrayList<CalendarDay> result;

                switch (calenderType) {
                    case CALENDER_SHAMSI:     result = CalendarHelper.getShamsiMonthDays(offset, context); break;
                    case CALENDER_HEJIRAN:   result = CalendarHelper.getHijriMonthDays(offset, context, lang); break;
                    case CALENDER_GREGORIAN:     result = CalendarHelper.getGregorianMonthDays(offset, context, lang, weekDays); break;
                    default:  result = CalendarHelper.getShamsiMonthDays(offset, context);
                }

                return result;
            }

            @Override
            public ArrayList<CalendarDay> call() {
                return loadDays();
            }
        }).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                callback.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            public void onDaysLoaded(ArrayList<CalendarDay> days) {
                callback.onSuccess(days);
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so the single list that fromCallable emits
                // is cast back before it reaches onSuccess.
                onDaysLoaded((ArrayList<CalendarDay>) o);
            }
        });
    }

    /**
     * Lists every day of the Shamsi month offsetFromCurrentMonth months away from now; negative
     * values go back. Shamsi fields are one-based, while the month read from ShamsiCalendar is
     * zero-based.
     */
    public static ArrayList<CalendarDay> getShamsiMonthDays(int offsetFromCurrentMonth, Context context) {

        ShamsiCalendar shamsiCalendar = new ShamsiCalendar();
        ArrayList<CalendarDay> days = new ArrayList<>();

        JSONArray tblHolidays = loadHolidays(context);

        // After the move, YEAR and MONTH come from ShamsiCalendar, and MONTH is treated as
        // zero-based: the stored month is currentMonth + 1.
        shamsiCalendar.add(Calendar.MONTH, offsetFromCurrentMonth);
        int currentYear = shamsiCalendar.get(Calendar.YEAR);
        int currentMonth = shamsiCalendar.get(Calendar.MONTH);
        CalendarDay todayShamsi = getTodayShamsi();
        // Takes the zero-based month, matching ShamsiCalendar's constructor inside
        // getDaysInPersianMonth.
        int totalMonthDay = getDaysInPersianMonth(currentMonth, currentYear);

        // The weekday counter starts at ShamsiCalendar's DAY_OF_WEEK for day 1 plus one and
        // advances per day, wrapping from above 7 to 1. For example, a DAY_OF_WEEK of 3 gives days
        // 1 to 5 the values 4, 5, 6, 7, 1.
        int dayOfWeek = getHijriWeekday(1, currentMonth, currentYear) + 1;

        for (int i = 1; i <= totalMonthDay; i++) {
            CalendarDay calendarDay = new CalendarDay();
            int month = currentMonth + 1;
            int year = currentYear;

            // The one-based Shamsi year, month and day are placed in an IslamicDate, and
            // islamicToGregorian turns it into the Gregorian date for this cell.
            GregorianDate gregorianDate = JdnConverter.islamicToGregorian(
                    new IslamicDate(year, month, i)
            );

            // The Hijri date is derived from that Gregorian date, moved by
            // CalendarConstants.dayOffset.
            CivilDate civilDate = JdnConverter.toHijri(gregorianDate, CalendarConstants.dayOffset);

            calendarDay.setShamsiDate(i, month, year);
            calendarDay.setFirstWeekDay(dayOfWeek);
            // Holiday lookups key on month and day only, never on the year, so a table entry
            // recurs every year on the same date of its calendar kind.
            calendarDay.setShamsiHoliday(getHolidayInfo(tblHolidays, month, i, CalendarKind.SHAMSI));
            calendarDay.setGregorianDate(
                    gregorianDate.getDay(),
                    gregorianDate.getMonthIndex() + 1, // 📝 از صفر تا 11 هست، باید +1 بشه
                    gregorianDate.getYear(),
                    CalendarHelper.getGregorianMonthName(context, gregorianDate.getMonthIndex() + 1)
            );

            // This lookup reads the Gregorian month and day back from the object, so it must
            // follow setGregorianDate; the Hijri lookup below likewise needs setHijriDate first.
            calendarDay.setGregorianHoliday(
                    getHolidayInfo(tblHolidays, calendarDay.getGregorianMonth(), calendarDay.getGregorianDay(), CalendarKind.GREGORIAN)
            );

            calendarDay.setHijriDate(
                    civilDate.getDay(),
                    civilDate.getMonth(),
                    civilDate.getYear()
            );

            calendarDay.setHijriHoliday(
                    getHolidayInfo(tblHolidays, calendarDay.getHijriMonth(), calendarDay.getHijriDay(), CalendarKind.ISLAMIC)
            );
            calendarDay.setDayOfWeek(dayOfWeek);

            calendarDay.setDayLabel(String.valueOf(i));

            // Only the Friday test and holiday-flagged Shamsi or Gregorian entries are consulted
            // here.
            if (isFriday(i, month, year) || (calendarDay.getShamsiHoliday() != null && calendarDay.getShamsiHoliday().isHoliday()) || (calendarDay.getGregorianHoliday() != null && calendarDay.getGregorianHoliday().isHoliday())) {
                calendarDay.setHoliday(true);
            }

            // Today is matched on Shamsi fields only. getTodayShamsi also stores a one-based
            // month, so both sides compare in the same range.
            if (isSameDate(calendarDay, todayShamsi, CalenderType.CALENDER_SHAMSI)) {
                calendarDay.setToday(true);
            }

            // getHolidayInfo returns either null or a title that ends in a newline, so for the
            // Shamsi and Gregorian fields any non-null value sets hasEvent, even for an entry with
            // an empty title.
            if ((calendarDay.getShamsiHoliday() != null && !calendarDay.getShamsiHoliday().getTitle().equals("")) || (calendarDay.getHijriEvent() != null && !calendarDay.getHijriEvent().getTitle().equals("")) || (calendarDay.getGregorianHoliday() != null && !calendarDay.getGregorianHoliday().getTitle().equals(""))) {
                calendarDay.setHasEvent(true);
            }

            // Shamsi and Hijri grids mark every day as outside the current month; only
            // getGregorianMonthDays sets true.
            calendarDay.setCurrentMonth(false);
            days.add(calendarDay);

            // Increment and wrap keep the counter in 1 to 7 from the second day on.
            if (++dayOfWeek > 7) {
                dayOfWeek = 1;
            }
        }

        return days;
    }


    /**
     * monthIndex is zero-based, as ShamsiCalendar's constructor takes it. The length is
     * ShamsiCalendar's actual maximum day of month for that year, so leap years are left to that
     * class.
     */
    public static int getDaysInPersianMonth(int monthIndex, int year) {
        ShamsiCalendar shamsiCalendar = new ShamsiCalendar(year, monthIndex, 1);
        return shamsiCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * Lists every day of the Gregorian month offsetFromCurrentMonth months away from now in the
     * default time zone. Weekdays use Calendar.DAY_OF_WEEK numbering (Sunday 1 to Saturday 7), and
     * off days come from weekDays instead of a fixed Friday. lang must be non-null: "fa" adds
     * Shamsi holiday lookups and the ISLAMIC Hijri kind, and any other value uses
     * ISLAMIC_INTERNATIONAL.
     */
    public static ArrayList<CalendarDay> getGregorianMonthDays(int offsetFromCurrentMonth, Context context, String lang, String weekDays) {
        Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        JSONArray tblHolidays = CalendarHelper.loadHolidays(context);

        // GregorianCalendar.add rolls the year when needed, e.g. month 11 plus 1 gives month 0 of
        // the next year.
        calendar.add(Calendar.MONTH, offsetFromCurrentMonth);

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);

        int totalMonthDay = CalendarHelper.getDaysInGregorianMonth(currentMonth, currentYear);

        // Day 1's weekday in Calendar numbering; the loop advances it and wraps after 7.
        int dayOfWeek = CalendarHelper.getGregorianWeekday(1, currentMonth, currentYear);

        // Only the Gregorian fields of todayGregorian are set, which is all isSameDate reads for
        // this type.
        CalendarDay todayGregorian = CalendarHelper.getToday();

        for (int dayNumber = 1; dayNumber <= totalMonthDay; dayNumber++) {
            CalendarDay currentCalendarDay = new CalendarDay();

            // currentMonth is zero-based as GregorianCalendar expects. The month name comes from
            // the default locale, not from the gregorianMonth resource array.
            GregorianCalendar gregorianCalendar = new GregorianCalendar(currentYear, currentMonth, dayNumber);
            String monthName = gregorianCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

            currentCalendarDay.setDay(gregorianCalendar.get(Calendar.DAY_OF_MONTH));
            // The stored month is one-based.
            currentCalendarDay.setMonth(gregorianCalendar.get(Calendar.MONTH) + 1);
            currentCalendarDay.setYear(gregorianCalendar.get(Calendar.YEAR));
            currentCalendarDay.setMonthName(monthName);

            currentCalendarDay.setGregorianHoliday(
                    getHolidayInfo(tblHolidays, currentCalendarDay.getGregorianMonth(), currentCalendarDay.getGregorianDay(), CalendarKind.GREGORIAN)
            );

            // The Hijri fields carry dayOffset; the Shamsi ones do not.
            fillHijriFields(dayNumber, currentMonth, currentYear, currentCalendarDay);
            // Both fill helpers take the zero-based Gregorian month held in currentMonth.
            fillShamsiFields(dayNumber, currentMonth, currentYear, currentCalendarDay);

            currentCalendarDay.setDayOfWeek(dayOfWeek);
            currentCalendarDay.setDayLabel(String.valueOf(dayNumber));

            if (isSameDate(currentCalendarDay, todayGregorian, CalenderType.CALENDER_GREGORIAN)) {
                currentCalendarDay.setToday(true);
            }

            // Shamsi holidays are looked up only for "fa"; for any other language the Shamsi
            // holiday is left unset here, and the Hijri lookup uses the ISLAMIC_INTERNATIONAL
            // kind.
            if (lang.equals("fa")) {
                currentCalendarDay.setShamsiHoliday(
                        getHolidayInfo(tblHolidays, currentCalendarDay.getShamsiMonth(), currentCalendarDay.getShamsiDay(), CalendarKind.SHAMSI)
                );
                currentCalendarDay.setHijriHoliday(
                        getHolidayInfo(tblHolidays, currentCalendarDay.getHijriMonth(), currentCalendarDay.getHijriDay(), CalendarKind.ISLAMIC)
                );
            } else {
                currentCalendarDay.setHijriHoliday(
                        getHolidayInfo(tblHolidays, currentCalendarDay.getHijriMonth(), currentCalendarDay.getHijriDay(), CalendarKind.ISLAMIC_INTERNATIONAL)
                );
            }

            if ((currentCalendarDay.getShamsiHoliday() != null && !currentCalendarDay.getShamsiHoliday().getTitle().equals("")) || (currentCalendarDay.getHijriEvent() != null && !currentCalendarDay.getHijriEvent().getTitle().equals("")) || (currentCalendarDay.getGregorianHoliday() != null && !currentCalendarDay.getGregorianHoliday().getTitle().equals(""))) {
                currentCalendarDay.setHasEvent(true);
            }

            // The off-day list depends only on weekDays and is rebuilt from it for every day. For
            // example, "0,6" becomes [7, 6] and marks Saturdays and Fridays. Null, empty or "null"
            // gives an empty list; a non-numeric entry makes Integer.valueOf throw, which reaches
            // onError through loadMonthAsync.
            ArrayList<Integer> weekDayList = new ArrayList<>();
            if (!AppUtils.isNullOrEmpty(weekDays)) {
                for (String s : weekDays.split("\\,")) {
                    weekDayList.add((Integer.valueOf(s) == 0) ? 7 : Integer.valueOf(s));
                }
            }

            // Unlike the other two builders, a holiday-flagged Hijri entry also marks the day,
            // alongside the configured weekdays and Shamsi or Gregorian entries.
            if (CalendarHelper.isDayOfWeekIn(dayNumber, currentMonth, currentYear, weekDayList) || (currentCalendarDay.getShamsiHoliday() != null && currentCalendarDay.getShamsiHoliday().isHoliday()) || (currentCalendarDay.getGregorianHoliday() != null && currentCalendarDay.getGregorianHoliday().isHoliday()) || (currentCalendarDay.getHijriEvent() != null && currentCalendarDay.getHijriEvent().isHoliday())) {
                currentCalendarDay.setHoliday(true);
            }

            // Every day of this grid is flagged as in the current month.
            currentCalendarDay.setCurrentMonth(true);
            calendarDays.add(currentCalendarDay);

            // Wraps Saturday (7) back to Sunday (1).
            dayOfWeek++;
            if (dayOfWeek > 7) dayOfWeek = 1;
        }

        return calendarDays;
    }


    /**
     * Lists every day of the Hijri month that contains today's date moved by
     * offsetFromCurrentMonth Gregorian months. The offset is counted in Gregorian months, and the
     * Hijri month shown is whichever one holds the resulting date.
     */
    public static ArrayList<CalendarDay> getHijriMonthDays(int offsetFromCurrentMonth, Context context, String lang) {

        ArrayList<CalendarDay> days = new ArrayList<>();
        JSONArray tblHolidays = loadHolidays(context);

        TimeZone timeZone = TimeZone.getDefault();
        GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);
        // Moves today by whole Gregorian months in the default time zone before converting.
        gregorianCalendar.add(Calendar.MONTH, offsetFromCurrentMonth);

        // Only the month and year of this conversion are kept; the day is discarded.
        CivilDate civilDate = JdnConverter.toHijri(
                new GregorianDate(gregorianCalendar),
                CalendarConstants.dayOffset
        );

        // getTodayHijri applies the same dayOffset, so today's cell is matched on equally shifted
        // numbers.
        CalendarDay todayHijri = getTodayHijri();

        int convertedMonth = civilDate.getMonth();
        int convertedYear = civilDate.getYear();

        // The JDN of Hijri day 1, minus dayOffset. Every Gregorian date in this grid is found this
        // way, so a non-zero dayOffset shifts them by that many days against the Hijri numbering.
        long firstJdn = JdnConverter.toJdn(new CivilDate(convertedYear, convertedMonth, 1)) - CalendarConstants.dayOffset;
        GregorianDate firstGregorian = JdnConverter.fromJdn(firstJdn);
        // firstJdn + 29 is day 30 of the month, converted back to Hijri to see whether it still
        // falls in the same month.
        CivilDate thirtiethDay = JdnConverter.toHijri(JdnConverter.fromJdn(firstJdn + 29), CalendarConstants.dayOffset);
        // For example, in a 29-day month the JDN lands on day 1 of the next month; the months
        // differ, so totalMonthDay is 29. Only the month is compared, not the year.
        int totalMonthDay = (thirtiethDay.getMonth() == convertedMonth) ? 30 : 29;

        // The % 7 + 1 shift turns Calendar.SATURDAY (7) into 1, SUNDAY (1) into 2 and FRIDAY (6)
        // into 7. getMonthIndex is passed straight in as GregorianCalendar's zero-based month.
        int dayOfWeek = getGregorianWeekday(firstGregorian.getDay(), firstGregorian.getMonthIndex(), firstGregorian.getYear()) % 7 + 1;

        for (int i = 1; i <= totalMonthDay; i++) {

            CalendarDay calendarDay = new CalendarDay();

            // 📝 ساخت تاریخ قمری
            CivilDate civilCurrentDate = new CivilDate(
                    convertedYear,
                    convertedMonth,
                    i
            );

            // The Hijri fields must be set here, before the Hijri holiday lookups below read them
            // back.
            calendarDay.setHijriDate(i, convertedMonth, convertedYear);

            // ===== Gregorian =====
            long jdn =
                    JdnConverter.toJdn(civilCurrentDate)
                            - CalendarConstants.dayOffset;

            // The JDN is day i's Hijri JDN minus dayOffset, so each day is derived directly rather
            // than by stepping from the first.
            GregorianDate gregorianDate =
                    JdnConverter.fromJdn(jdn);

            calendarDay.setGregorianDate(
                    gregorianDate.getDay(),
                    gregorianDate.getMonthIndex() + 1,
                    gregorianDate.getYear(),
                    CalendarHelper.getGregorianMonthName(
                            context,
                            gregorianDate.getMonthIndex() + 1
                    )
            );

            // The lookup reads month and day back from the object, so it follows setGregorianDate.
            calendarDay.setGregorianHoliday(
                    getHolidayInfo(
                            tblHolidays,
                            calendarDay.getGregorianMonth(),
                            calendarDay.getGregorianDay(),
                            CalendarKind.GREGORIAN
                    )
            );

            // ===== Shamsi =====

            IslamicDate islamicDate = JdnConverter.toIslamic(jdn);

            // The Shamsi fields come from JdnConverter.toIslamic on the same shifted JDN. That
            // IslamicDate also feeds the Shamsi holiday lookup and the Friday test below.
            calendarDay.setShamsiDate(
                    islamicDate.getDay(),
                    islamicDate.getMonth(),
                    islamicDate.getYear()
            );

            // ===== Holidays =====

            if (lang.equals("fa")) {

                // For "fa", Shamsi entries and ISLAMIC Hijri entries are both looked up.
                calendarDay.setShamsiHoliday(
                        getHolidayInfo(
                                tblHolidays,
                                islamicDate.getMonth(),
                                islamicDate.getDay(),
                                CalendarKind.SHAMSI
                        )
                );

                calendarDay.setHijriHoliday(
                        getHolidayInfo(
                                tblHolidays,
                                calendarDay.getHijriMonth(),
                                calendarDay.getHijriDay(),
                                CalendarKind.ISLAMIC
                        )
                );

            } else {

                // Other languages get only ISLAMIC_INTERNATIONAL Hijri entries; the Shamsi holiday
                // stays unset.
                calendarDay.setHijriHoliday(
                        getHolidayInfo(
                                tblHolidays,
                                calendarDay.getHijriMonth(),
                                calendarDay.getHijriDay(),
                                CalendarKind.ISLAMIC_INTERNATIONAL
                        )
                );
            }

            // Stored in the Saturday-first numbering computed before the loop.
            calendarDay.setDayOfWeek(dayOfWeek);
            calendarDay.setDayLabel(String.valueOf(i));

            // Today is matched on the Hijri fields only.
            if (isSameDate(
                    calendarDay,
                    todayHijri,
                    CalenderType.CALENDER_HEJIRAN
            )) {
                calendarDay.setToday(true);
            }

            // isFriday takes the one-based month from islamicDate and subtracts one for
            // ShamsiCalendar. Only Friday and holiday-flagged Shamsi or Gregorian entries mark the
            // day here.
            if (isFriday(
                    islamicDate.getDay(),
                    islamicDate.getMonth(),
                    islamicDate.getYear()
            )
                    || (calendarDay.getShamsiHoliday() != null
                    && calendarDay.getShamsiHoliday().isHoliday())
                    || (calendarDay.getGregorianHoliday() != null
                    && calendarDay.getGregorianHoliday().isHoliday())) {

                calendarDay.setHoliday(true);
            }

            // Any non-null result of getHolidayInfo has a non-empty title, so for those fields a
            // match alone sets hasEvent.
            if ((calendarDay.getShamsiHoliday() != null && !calendarDay.getShamsiHoliday().getTitle().equals(""))
                    || (calendarDay.getHijriEvent() != null && !calendarDay.getHijriEvent().getTitle().equals(""))
                    || (calendarDay.getGregorianHoliday() != null && !calendarDay.getGregorianHoliday().getTitle().equals(""))) {

                calendarDay.setHasEvent(true);
            }

            // As in the Shamsi grid, days are flagged outside the current month.
            calendarDay.setCurrentMonth(false);

            days.add(calendarDay);

            // Keeps the Saturday-first counter in 1 to 7.
            if (++dayOfWeek > 7) dayOfWeek = 1;
        }

        return days;
    }


    /**
     * Compares only day, month and year of the chosen calendar and ignores the other fields, so a
     * today object needs only that calendar's fields set. A null calenderType throws from the
     * switch.
     */
    public static boolean isSameDate(CalendarDay calendarDay, CalendarDay today, CalenderType calenderType) {
        boolean isSame = false;
        switch (calenderType) {
            case CALENDER_SHAMSI:
                isSame = calendarDay.getShamsiDay() == today.getShamsiDay() && calendarDay.getShamsiMonth() == today.getShamsiMonth() && (calendarDay.getShamsiYear() == today.getShamsiYear());
                break;
            case CALENDER_HEJIRAN:
                isSame = calendarDay.getHijriDay() == today.getHijriDay() && calendarDay.getHijriMonth() == today.getHijriMonth() && (calendarDay.getHijriYear() == today.getHijriYear());
                break;
            case CALENDER_GREGORIAN:
                isSame = calendarDay.getGregorianDay() == today.getGregorianDay() && calendarDay.getGregorianMonth() == today.getGregorianMonth() && (calendarDay.getGregorianYear() == today.getGregorianYear());
                break;
        }
        return isSame;
    }

    /**
     * Takes a zero-based month; list values must use Calendar.DAY_OF_WEEK numbering (Sunday 1 to
     * Saturday 7). An empty list gives false.
     */
    public static boolean isDayOfWeekIn(int dayOfMonth, int monthIndexFromZero, int year, ArrayList<Integer> dayOfWeekList) {

        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, monthIndexFromZero, dayOfMonth);
        int dayOfWeek = gregorianCalendar.get(Calendar.DAY_OF_WEEK);

        // Returns at the first match, so duplicate values in the list do no harm.
        for (int i = 0; i < dayOfWeekList.size(); i++) {
            if (dayOfWeek == dayOfWeekList.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts a Gregorian day with a zero-based month to Shamsi through DateConverter in the
     * default locale and stores the result.
     */
    public static void fillShamsiFields(int day, int month, int year, CalendarDay currentCalendarDay) {

        // The GregorianCalendar round trip normalises its input, so a day past the month's end
        // rolls into the next month before conversion.
        Calendar calendarForMilladiShamsi = new GregorianCalendar(year, month, day);

        com.mivino.converter.DateConverter dateConverter = new com.mivino.converter.DateConverter(Locale.getDefault());
        ConvertedDate convertedDate = dateConverter.convert(
                calendarForMilladiShamsi.get(Calendar.YEAR),
                calendarForMilladiShamsi.get(Calendar.MONTH),
                calendarForMilladiShamsi.get(Calendar.DAY_OF_MONTH));
        currentCalendarDay.setShamsiYear(convertedDate.getYear());
        currentCalendarDay.setShamsiMonth(convertedDate.getMonth());
        currentCalendarDay.setShamsiDay(convertedDate.getDay());
    }

    /**
     * Reads the whole tbl_calender.json asset as UTF-8 and parses it as a JSON array. A read or
     * parse error is printed and null returned; getHolidayInfo cannot take that null. Each month
     * builder calls this once, so the file is reread and parsed on every build.
     */
    public static JSONArray loadHolidays(Context ctx) {

        try {
            InputStream is = ctx.getAssets().open("tbl_calender.json");
            // The buffer is sized from available() and filled by one read() call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONArray serverDataJsonArray = new JSONArray(json);
            return serverDataJsonArray;

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets only the Gregorian fields: today's day, one-based month, year and the month name in the
     * default locale.
     */
    public static CalendarDay getToday() {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar cal = new GregorianCalendar(timeZone);
        String monthName = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.setGregorianDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR), monthName);
        return calendarDay;
    }

    /**
     * Stores the Shamsi date with a one-based month, matching the month builders, and keeps
     * ShamsiCalendar's DAY_OF_WEEK for today in firstWeekDay.
     */
    public static CalendarDay getTodayShamsi() {
        ShamsiCalendar shamsiCalendar = new ShamsiCalendar();
        int dayOfWeek = shamsiCalendar.get(Calendar.DAY_OF_WEEK);
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.setShamsiDate(shamsiCalendar.get(Calendar.DAY_OF_MONTH), shamsiCalendar.get(Calendar.MONTH) + 1, shamsiCalendar.get(Calendar.YEAR));
        calendarDay.setFirstWeekDay(dayOfWeek);
        return calendarDay;
    }

    /**
     * offset is used as the day of month and currentMonth is zero-based; the result is in Calendar
     * numbering, Sunday 1 to Saturday 7.
     */
    public static int getGregorianWeekday(int offset, int currentMonth, int currentYear) {
        GregorianCalendar gc = new GregorianCalendar(currentYear, currentMonth, offset);
        return gc.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Reads DAY_OF_WEEK from a ShamsiCalendar built from the year, zero-based month and day;
     * getShamsiMonthDays uses it for day 1.
     */
    public static int getHijriWeekday(int offset, int currentMonth, int currentYear) {

        ShamsiCalendar shamsiCalendar = new ShamsiCalendar(currentYear, currentMonth, offset);
        return shamsiCalendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Takes a zero-based month; getActualMaximum accounts for leap Februaries.
     */
    public static int getDaysInGregorianMonth(int currentMonth, int year) {
        GregorianCalendar gc = new GregorianCalendar(year, currentMonth, 1);
        int maxDays = gc.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        return maxDays;
    }

    /**
     * Takes a zero-based index into the shamsiMonth array; values outside 0 to 11 return the first
     * name. The array needs twelve entries for every case to resolve.
     */
    public static String getShamsiMonthName(Context context, int month) {
        String[] months = context.getResources().getStringArray(R.array.shamsiMonth);
        String monthName = months[0];
        switch (month) {
            case 0:
                monthName = months[0];
                break;
            case 1:
                monthName = months[1];
                break;
            case 2:
                monthName = months[2];
                break;
            case 3:
                monthName = months[3];
                break;
            case 4:
                monthName = months[4];
                break;
            case 5:
                monthName = months[5];
                break;
            case 6:
                monthName = months[6];
                break;
            case 7:
                monthName = months[7];
                break;
            case 8:
                monthName = months[8];
                break;
            case 9:
                monthName = months[9];
                break;
            case 10:
                monthName = months[10];
                break;
            case 11:
                monthName = months[11];
                break;
        }
        return monthName;
    }

    /**
     * Takes a one-based month into the shamsiMonth array; values outside 1 to 12 return the first
     * name.
     */
    public static String getShamsiMonthNameOneBased(Context context, int month) {
        String[] months = context.getResources().getStringArray(R.array.shamsiMonth);
        String monthName = months[0];
        switch (month) {
            case 1:
                monthName = months[0];
                break;
            case 2:
                monthName = months[1];
                break;
            case 3:
                monthName = months[2];
                break;
            case 4:
                monthName = months[3];
                break;
            case 5:
                monthName = months[4];
                break;
            case 6:
                monthName = months[5];
                break;
            case 7:
                monthName = months[6];
                break;
            case 8:
                monthName = months[7];
                break;
            case 9:
                monthName = months[8];
                break;
            case 10:
                monthName = months[9];
                break;
            case 11:
                monthName = months[10];
                break;
            case 12:
                monthName = months[11];
                break;
        }
        return monthName;
    }

    /**
     * Takes a zero-based index into the hijriMonth array; values outside 0 to 11 return the first
     * name.
     */
    public static String getHijriMonthName(Context context, int month) {
        String[] months = context.getResources().getStringArray(R.array.hijriMonth);
        String monthName = months[0];
        switch (month) {
            case 0:
                monthName = months[0];
                break;
            case 1:
                monthName = months[1];
                break;
            case 2:
                monthName = months[2];
                break;
            case 3:
                monthName = months[3];
                break;
            case 4:
                monthName = months[4];
                break;
            case 5:
                monthName = months[5];
                break;
            case 6:
                monthName = months[6];
                break;
            case 7:
                monthName = months[7];
                break;
            case 8:
                monthName = months[8];
                break;
            case 9:
                monthName = months[9];
                break;
            case 10:
                monthName = months[10];
                break;
            case 11:
                monthName = months[11];
                break;
        }
        return monthName;
    }

    /**
     * Takes a one-based month into the hijriMonth array; values outside 1 to 12 return the first
     * name.
     */
    public static String getHijriMonthNameOneBased(Context context, int month) {
        String[] months = context.getResources().getStringArray(R.array.hijriMonth);
        String monthName = months[0];
        switch (month) {
            case 1:
                monthName = months[0];
                break;
            case 2:
                monthName = months[1];
                break;
            case 3:
                monthName = months[2];
                break;
            case 4:
                monthName = months[3];
                break;
            case 5:
                monthName = months[4];
                break;
            case 6:
                monthName = months[5];
                break;
            case 7:
                monthName = months[6];
                break;
            case 8:
                monthName = months[7];
                break;
            case 9:
                monthName = months[8];
                break;
            case 10:
                monthName = months[9];
                break;
            case 11:
                monthName = months[10];
                break;
            case 12:
                monthName = months[11];
                break;
        }
        return monthName;
    }

    /**
     * Takes a one-based month, which is why the Shamsi and Hijri builders pass getMonthIndex() +
     * 1; values outside 1 to 12 return the first name.
     */
    public static String getGregorianMonthName(Context context, int month) {
        String[] months = context.getResources().getStringArray(R.array.gregorianMonth);
        String monthName = months[0];
        switch (month) {
            case 1:
                monthName = months[0];
                break;
            case 2:
                monthName = months[1];
                break;
            case 3:
                monthName = months[2];
                break;
            case 4:
                monthName = months[3];
                break;
            case 5:
                monthName = months[4];
                break;
            case 6:
                monthName = months[5];
                break;
            case 7:
                monthName = months[6];
                break;
            case 8:
                monthName = months[7];
                break;
            case 9:
                monthName = months[8];
                break;
            case 10:
                monthName = months[9];
                break;
            case 11:
                monthName = months[10];
                break;
            case 12:
                monthName = months[11];
                break;
        }
        return monthName;
    }

    /**
     * Sets the Hijri fields of a Gregorian day (zero-based month), moved by dayOffset.
     */
    public static void fillHijriFields(int day, int month, int year, CalendarDay currentCalendarDay) {
        CivilDate civilDate = JdnConverter.toHijri(new GregorianDate(new GregorianCalendar(year, month, day)), CalendarConstants.dayOffset);
        currentCalendarDay.setHijriDate(civilDate.getDay(), civilDate.getMonth(), civilDate.getYear());
    }

    /**
     * Treats the arguments as a Hijri CivilDate, moves its JDN back by dayOffset and returns the
     * day of year of the resulting Gregorian date.
     */
    public static int getDayOfYear(int day, int month, int year) {

        long jdn = JdnConverter.toJdn(new CivilDate(year, month, day)) - CalendarConstants.dayOffset;
        GregorianDate g = JdnConverter.fromJdn(jdn);

        return g.getDayOfYear();
    }


    /**
     * Passes day, month and year to DateConverter.convert in that order and returns the converted
     * date's day of year.
     */
    public static int getConvertedDayNumber(int day, int month, int year) {
        DateConverter converter = new DateConverter(Locale.getDefault());
        ConvertedDate converterDate = converter.convert(day, month, year);
        return converterDate.getDayOfYear();
    }

    /**
     * Takes a one-based Shamsi month and subtracts one for ShamsiCalendar, then compares
     * DAY_OF_WEEK with Calendar.FRIDAY.
     */
    public static boolean isFriday(int dayOfMonth, int monthIndexFromOne, int year) {
        ShamsiCalendar shamsiCalendar = new ShamsiCalendar(year, monthIndexFromOne - 1, dayOfMonth);
        int dayOfWeek = shamsiCalendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.FRIDAY;
    }

    /**
     * Collects every table entry of the given kind on this month and day, or returns null if none
     * match. tblHolidays must be non-null, since its length is read first.
     */
    public static HolidayInfo getHolidayInfo(JSONArray tblHolidays, int month, int day, CalendarKind calendarKind) {
        HolidayInfo holidayInfo = new HolidayInfo();
        StringBuilder events = new StringBuilder();
        StringBuilder eventDays = new StringBuilder();
        for (int index = 0; index < tblHolidays.length(); index++) {
            JSONObject tmpObject = JsonHelper.getObjectAt(index, tblHolidays);
            // Matching is textual: type must equal the kind's value as a string, and month and day
            // must equal the decimal numbers, so "01" would not match month 1. A slot that is not
            // an object gives null from getObjectAt, then "" from getStringOrEmpty, so it never
            // matches.
            if (JsonHelper.getStringOrEmpty("type", tmpObject).equals(String.valueOf(calendarKind.getValue()))) {
                if (JsonHelper.getStringOrEmpty("month", tmpObject).equals(String.valueOf(month)) && JsonHelper.getStringOrEmpty("day", tmpObject).equals(String.valueOf(day))) {
                    events.append(JsonHelper.getStringOrEmpty("title", tmpObject));
                    events.append("\n");
                    eventDays.append(JsonHelper.getStringOrEmpty("holiday", tmpObject));
                    eventDays.append(":");
                }
            }
        }

        // An empty builder means no match; any match adds at least a newline, so a returned title
        // is never empty.
        if (events.length() == 0)
            return null;

        // Titles are joined with a newline after each, e.g. matches A and B give "A\nB\n".
        holidayInfo.setTitle(events.toString());
        holidayInfo.setHoliday(false);
        // The day is a holiday if any matched entry's holiday field is exactly "1". For example,
        // holiday fields "0" and "1" give "0:1:" and set true.
        for (String eventDay : eventDays.toString().split(":")) {
            if (eventDay.equals("1")) {
                holidayInfo.setHoliday(true);
            }
        }

        return holidayInfo;
    }

    /**
     * Converts today's date in the default time zone to Hijri with dayOffset and sets only the
     * Hijri fields.
     */
    public static CalendarDay getTodayHijri() {
        TimeZone timeZone = TimeZone.getDefault();
        GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);
        // Adding zero months leaves the calendar unchanged.
        gregorianCalendar.add(Calendar.MONTH, 0);
        CivilDate civilDate = JdnConverter.toHijri(new GregorianDate(gregorianCalendar), CalendarConstants.dayOffset);
        CalendarDay calendarDay = new CalendarDay();
        calendarDay.setHijriDate(civilDate.getDay(), civilDate.getMonth(), civilDate.getYear());
        return calendarDay;
    }

    /**
     * Combines today in all three calendars with the events of each.
     */
    public static CalendarDay getFullDateInfo(Context context) {
        // Loads the table once for all three lookups; unlike the month builders, no holiday, today
        // or weekday flags are set.
        JSONArray tblHolidays = CalendarHelper.loadHolidays(context);
        CalendarDay calendarDay = new CalendarDay();
        CalendarDay todayHijri = CalendarHelper.getTodayHijri();
        CalendarDay todayGregorian = CalendarHelper.getToday();
        CalendarDay todayShamsi = CalendarHelper.getTodayShamsi();
        calendarDay.setHijriDate(todayHijri.getHijriDay(), todayHijri.getHijriMonth(), todayHijri.getHijriYear());
        calendarDay.setGregorianDate(todayGregorian.getGregorianDay(), todayGregorian.getGregorianMonth(), todayGregorian.getGregorianYear(), todayGregorian.getGregorianMonthName());
        calendarDay.setShamsiDate(todayShamsi.getShamsiDay(), todayShamsi.getShamsiMonth(), todayShamsi.getShamsiYear());
        // The Hijri lookup here always uses the ISLAMIC kind, whatever the language.
        calendarDay.setHijriHoliday(CalendarHelper.getHolidayInfo(tblHolidays, calendarDay.getHijriMonth(), calendarDay.getHijriDay(), CalendarKind.ISLAMIC));
        calendarDay.setGregorianHoliday(CalendarHelper.getHolidayInfo(tblHolidays, calendarDay.getGregorianMonth(), calendarDay.getGregorianDay(), CalendarKind.GREGORIAN));
        calendarDay.setShamsiHoliday(CalendarHelper.getHolidayInfo(tblHolidays, calendarDay.getShamsiMonth(), calendarDay.getShamsiDay(), CalendarKind.SHAMSI));
        return calendarDay;
    }

    /**
     * loadMonthAsync calls onSuccess once with the list and then onComplete, or onError alone when
     * building fails.
     */
    public interface LoadCallback {
        void onSuccess(List<CalendarDay> days);

        void onError(Throwable e);

        void onComplete();
    }
}
