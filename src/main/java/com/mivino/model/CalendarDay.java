/*
 * Holds one day's date in three calendars, together with display flags and holiday info, and
 * derives from them the texts for a day cell, a month header and the date picker. The Islamic and
 * Event getters are aliases over the Hijri and Holiday fields, so two names can read or write one
 * value. The public calenderType decides the week direction and which second day number a cell
 * shows. Apart from setSelected, no setter sends a change notification, so changing other fields
 * after binding does not redraw the cell.
 */
package com.mivino.model;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.mivino.type.CalenderType;
import com.mivino.util.AppUtils;
import com.mivino.util.CalendarHelper;

import java.util.Locale;

/**
 * A day of a month grid in the three calendars (months 1-12), with its events and state. The
 * plain day, month and year are the Gregorian ones. Selecting a day redraws its cell.
 */
public class CalendarDay extends BaseObservable {
    /** The calendar of the grid that shows this day. */
    public CalenderType calenderType;

    private int gregorianDay, gregorianMonth, gregorianYear;
    /**
     * Stored and returned only by getGregorianMonthName; the month header builds its name from
     * gregorianMonth instead.
     */
    private String gregorianMonthName;
    private int shamsiDay, shamsiMonth, shamsiYear;
    private int hijriDay, hijriMonth, hijriYear;
    private int firstWeekDay, dayOfWeek;
    private String dayLabel;
    /**
     * All flags start false and, except for selected, only change through their plain setters.
     */
    private boolean holiday, today, selected, hasEvent, currentMonth;
    private HolidayInfo shamsiHoliday, gregorianHoliday, hijriHoliday;

    /**
     * Sets the month name together with the numbers; setDay, setMonth and setYear below write the
     * same fields one at a time.
     */
    public void setGregorianDate(int day, int month, int year, String monthName) {
        gregorianDay = day;
        gregorianMonth = month;
        gregorianYear = year;
        gregorianMonthName = monthName;
    }

    public void setShamsiDate(int day, int month, int year) {
        shamsiDay = day;
        shamsiMonth = month;
        shamsiYear = year;
    }

    /**
     * Same as setShamsiDate; both names write the Shamsi fields.
     */
    public void setPersianDate(int day, int month, int year) {
        setShamsiDate(day, month, year);
    }

    public void setHijriDate(int day, int month, int year) {
        hijriDay = day;
        hijriMonth = month;
        hijriYear = year;
    }

    public int getDay() {
        return gregorianDay;
    }

    public void setDay(int day) {
        gregorianDay = day;
    }

    public int getMonth() {
        return gregorianMonth;
    }

    public void setMonth(int month) {
        gregorianMonth = month;
    }

    public int getYear() {
        return gregorianYear;
    }

    public void setYear(int year) {
        gregorianYear = year;
    }

    public void setMonthName(String monthName) {
        gregorianMonthName = monthName;
    }

    public int getGregorianDay() {
        return gregorianDay;
    }

    public void setGregorianDay(int day) {
        gregorianDay = day;
    }

    public int getGregorianMonth() {
        return gregorianMonth;
    }

    public void setGregorianMonth(int month) {
        gregorianMonth = month;
    }

    public int getGregorianYear() {
        return gregorianYear;
    }

    public void setGregorianYear(int year) {
        gregorianYear = year;
    }

    public String getGregorianMonthName() {
        return gregorianMonthName;
    }

    public int getShamsiDay() {
        return shamsiDay;
    }

    public void setShamsiDay(int day) {
        shamsiDay = day;
    }

    public int getShamsiMonth() {
        return shamsiMonth;
    }

    public void setShamsiMonth(int month) {
        shamsiMonth = month;
    }

    public int getShamsiYear() {
        return shamsiYear;
    }

    public void setShamsiYear(int year) {
        shamsiYear = year;
    }

    public int getHijriDay() {
        return hijriDay;
    }

    public void setHijriDay(int day) {
        hijriDay = day;
    }

    public int getIslamicDay() {
        return hijriDay;
    }

    public int getHijriMonth() {
        return hijriMonth;
    }

    public void setHijriMonth(int month) {
        hijriMonth = month;
    }

    public int getIslamicMonth() {
        return hijriMonth;
    }

    public int getHijriYear() {
        return hijriYear;
    }

    public void setHijriYear(int year) {
        hijriYear = year;
    }

    public void setFirstWeekDay(int firstWeekDay) {
        this.firstWeekDay = firstWeekDay;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /** The column of the day in the grid's week, counted from 1. */
    public int getWeekOffset() {
        // A firstWeekDay of zero counts as unset, so dayOfWeek is used; for example, firstWeekDay
        // 0 and dayOfWeek 3 give column 3, while firstWeekDay 5 gives 5 whatever dayOfWeek is.
        return firstWeekDay != 0 ? firstWeekDay : dayOfWeek;
    }

    public void setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Reports every bound property at once (id 0), so the cell redraws its highlight right
        // after the tap.
        notifyChange();
    }

    public void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public HolidayInfo getShamsiHoliday() {
        return shamsiHoliday;
    }

    public void setShamsiHoliday(HolidayInfo holiday) {
        shamsiHoliday = holiday;
    }

    /**
     * The Shamsi holiday and event are one field, so this returns what setShamsiHoliday stored.
     */
    public HolidayInfo getShamsiEvent() {
        return shamsiHoliday;
    }

    public HolidayInfo getGregorianHoliday() {
        return gregorianHoliday;
    }

    public void setGregorianHoliday(HolidayInfo holiday) {
        gregorianHoliday = holiday;
    }

    public HolidayInfo getGregorianEvent() {
        return gregorianHoliday;
    }

    public void setHijriHoliday(HolidayInfo holiday) {
        hijriHoliday = holiday;
    }

    public HolidayInfo getHijriEvent() {
        return hijriHoliday;
    }

    /**
     * setHijriEvent and setHijriHoliday write the same field, so whichever is called last wins.
     */
    public void setHijriEvent(HolidayInfo holiday) {
        hijriHoliday = holiday;
    }

    public HolidayInfo getIslamicEvent() {
        return hijriHoliday;
    }

    // the day cell

    /** The day number in the grid's calendar. */
    public String getTitle() {
        return dayLabel;
    }

    /** The Shamsi day, or the Gregorian one in a Shamsi grid. */
    public String getShamsiDate() {
        // Any other calenderType, including null, takes shamsiDay; for example, CALENDER_SHAMSI
        // with gregorianDay 21 and shamsiDay 1 gives the digits of 21.
        int day = calenderType == CalenderType.CALENDER_SHAMSI ? gregorianDay : shamsiDay;
        return AppUtils.toPersianDigits(String.valueOf(day));
    }

    public String getHijriDate() {
        return AppUtils.toPersianDigits(String.valueOf(hijriDay));
    }

    /** Today is drawn dark. */
    public boolean isActive() {
        return today;
    }

    /** The selected day is drawn in colour. */
    public boolean isHighlighted() {
        return selected;
    }

    /** A day with events shows the event mark. */
    public boolean isContentVisible() {
        return hasEvent;
    }

    /** The Shamsi and Hijri grids are mirrored, so their week headers run left to right. */
    public boolean isLeftToRight() {
        // Any other value, or null, gives false.
        return calenderType == CalenderType.CALENDER_SHAMSI || calenderType == CalenderType.CALENDER_HEJIRAN;
    }

    // the month header, from the month's first day

    /** Gregorian month name and year. */
    public String getTitle(Context context) {
        return CalendarHelper.getGregorianMonthName(context, gregorianMonth) + " " + gregorianYear;
    }

    /** Hijri month name and year. */
    public String getSummary(Context context) {
        // The Hijri and Shamsi headers go through toPersianDigits, while the Gregorian title keeps
        // its digits as built.
        return AppUtils.toPersianDigits(CalendarHelper.getHijriMonthNameOneBased(context, hijriMonth) + " " + hijriYear);
    }

    /** Shamsi month name and year. */
    public String getFootnote(Context context) {
        return AppUtils.toPersianDigits(CalendarHelper.getShamsiMonthNameOneBased(context, shamsiMonth) + " " + shamsiYear);
    }

    // texts of the date picker and the settings

    public String getPersianDateText() {
        return dateText(shamsiYear, shamsiMonth, shamsiDay);
    }

    public String getHijriDateText() {
        return dateText(hijriYear, hijriMonth, hijriDay);
    }

    public String getGregorianDateText() {
        return dateText(gregorianYear, gregorianMonth, gregorianDay);
    }

    /** year/month/day in the given calendar. */
    public String getDateText(CalenderType type) {
        // Any type other than the two handled here falls to the Gregorian text.
        switch (type) {
            case CALENDER_SHAMSI:
                return getPersianDateText();
            case CALENDER_HEJIRAN:
                return getHijriDateText();
            default:
                return getGregorianDateText();
        }
    }

    private static String dateText(int year, int month, int day) {
        // Locale.US keeps ASCII digits whatever the device language, and month and day are
        // zero-padded; for example, 1402, 7 and 5 give 1402/07/05.
        return String.format(Locale.US, "%d/%02d/%02d", year, month, day);
    }
}
