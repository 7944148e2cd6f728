/*
 * Holds one calendar day as seen in three calendars at once, Shamsi, Hejira and Gregorian, each
 * with its own day, month, year, event and holiday flag, plus display flags such as today,
 * selected and event. Callers fill it through the set*Date methods and the plain setters, then ask
 * it for display strings. The methods that take a CalenderType switch on it to choose which
 * calendar's fields to format and which DigitConverter routine to run on the result. Only the
 * selected property is observable: setSelected notifies data binding through BR.selected, while
 * every other setter changes its field silently.
 */
package com.mivino.models;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.mivino.calender.BR;
import com.mivino.type.CalenderType;
import app.calendar.DigitConverter;
import com.mivino.utils.Utils;

/**
 * Extends BaseObservable so that views bound to it can react when the selection changes.
 */
public class DayEntity extends BaseObservable {

    /////////////////////// COMMON ////////////////////////////////
    public String num;
    /**
     * These are plain flags set by callers; nothing in this class derives holiday from the three
     * per-calendar holiday flags, so whoever sets them must keep them consistent.
     */
    public boolean holiday, today, shamsiHoliday, gregorianHoliday, hejiraHoliday, event;
    public int dayOfWeek;

    /////////////////////// HEADER ////////////////////////////////
    public String topDate, leftDate, rightDate;

    /////////////////////// GREGORIAN ////////////////////////////////
    int gregorianDay, gregorianMonth, gregorianYear;
    /**
     * Stored and returned as is; none of the formatting methods here read it.
     */
    ObjectEvent gregorianEvent;
    /**
     * Set by the caller through setGregorianDate and printed directly by getDayEntity,
     * getDayEntityNew and getGregorianDayEntityHeader, while the OneBase methods look the name up
     * from gregorianMonth instead, so the two can disagree. If it is never set, string
     * concatenation prints "null".
     */
    String gregorianMonthName;

    /////////////////////// HEJIRA ////////////////////////////////
    int hejiraDay, hejiraMonth, hejiraYear;
    ObjectEvent hejiraEvent;

    /////////////////////// SHAMSI ////////////////////////////////
    int shamsiDay, shamsiMonth, shamsiYear, shamsiDayOfWeek;
    ObjectEvent shamsiEvent;
    /**
     * Annotated so the generated BR.selected id exists; only setSelected fires a change for it, so
     * writing the public field directly updates no bound view.
     */
    @Bindable
    public boolean selected;
    /**
     * The methods below that take a CalenderType use their parameter, not this field.
     */
    public CalenderType calenderType;
    /**
     * Two independent event slots, read and written here only through their accessors.
     */
    public ObjectEvent objectEvent, objectUserEvent;
    public String monthTitle;
    /**
     * Separate from the public event flag; neither one is ever set from the other.
     */
    boolean hasEvent;
    /**
     * Only stored; no method in this class reads it.
     */
    public boolean isLeftToright;

    /**
     * Sets only day, month and year; shamsiDayOfWeek is left untouched and needs its own setter.
     */
    public void setShamsiDate(int day, int month, int year) {
        setShamsiDay(day);
        setShamsiMonth(month);
        setShamsiYear(year);
    }

    /**
     * Unlike the other two date setters, this one also stores the month name, which several
     * Gregorian formatters print instead of looking it up.
     */
    public void setGregorianDate(int day, int month, int year, String monthString) {
        setGregorianDay(day);
        setGregorianMonth(month);
        setGregorianYear(year);
        setGregorianMonthName(monthString);
    }

    /**
     * No Hejira month name is stored; the formatters look it up from hejiraMonth through Utils.
     */
    public void setHejiraDate(int day, int month, int year) {
        setHejiraDay(day);
        setHejiraMonth(month);
        setHejiraYear(year);
    }

    /**
     * Year first with spaced slashes and no digit conversion or zero padding, so year y, month 3
     * and day 5 give "y / 3 / 5".
     */
    public String getGregorianDayDate() {
        return gregorianYear + " / " + gregorianMonth + " / " + gregorianDay;
    }

    /**
     * Month name and year on two lines; the conversion runs over the whole joined text, not only
     * the year.
     */
    public String getGregorianDayTitleDate(Context context) {
        return DigitConverter.toEnglishDigits(Utils.getMonthNameGregorianOneBase(context, gregorianMonth) + "\n" + gregorianYear);
    }

    public String getHejiraDayDate() {
        return hejiraYear + " / " + hejiraMonth + " / " + hejiraDay;
    }

    /**
     * Same two-line layout as the Gregorian title, using the Hijri OneBase lookup and
     * toArabicDigits.
     */
    public String getHejiraDayTitleDate(Context context) {
        return DigitConverter.toArabicDigits(Utils.getMonthNameHijriOneBase(context, hejiraMonth) + "\n" + hejiraYear);
    }

    public String getShamsiDayDate() {
        return shamsiYear + " / " + shamsiMonth + " / " + shamsiDay;
    }

    /**
     * Uses the OneBase Shamsi lookup, not getShamsiMonthName.
     */
    public String getShamsiDayTitleDate(Context context) {
        return DigitConverter.toPersianDigits(getShamsiMonthNameOneBase(context) + "\n" + shamsiYear);
    }

    /**
     * Both Shamsi name methods pass shamsiMonth unchanged and differ only in which Utils lookup
     * they call, so the caller must pick the one that matches how shamsiMonth was filled.
     */
    public String getShamsiMonthName(Context context) {
        return Utils.getMonthNameShamsi(context, shamsiMonth);
    }

    public String getShamsiMonthNameOneBase(Context context) {
        return Utils.getMonthNameShamsiOneBase(context, shamsiMonth);
    }

    public CalenderType getCalenderType() {
        return calenderType;
    }

    public void setCalenderType(CalenderType calenderType) {
        this.calenderType = calenderType;
    }

    public boolean isShamsiHoliday() {
        return shamsiHoliday;
    }

    public void setShamsiHoliday(boolean shamsiHoliday) {
        this.shamsiHoliday = shamsiHoliday;
    }

    public boolean isHejiraHoliday() {
        return hejiraHoliday;
    }

    public void setHejiraHoliday(boolean hejiraHoliday) {
        this.hejiraHoliday = hejiraHoliday;
    }

    public boolean isGregorianHoliday() {
        return gregorianHoliday;
    }

    public void setGregorianHoliday(boolean gregorianHoliday) {
        this.gregorianHoliday = gregorianHoliday;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public boolean isEvent() {
        return event;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    public void setTopDate(String topDate) {
        this.topDate = topDate;
    }

    public void setLeftDate(String leftDate) {
        this.leftDate = leftDate;
    }

    public void setRightDate(String rightDate) {
        this.rightDate = rightDate;
    }

    public String getTopDate() {
        return topDate;
    }

    public String getLeftDate() {
        return leftDate;
    }

    public String getRightDate() {
        return rightDate;
    }

    public int getShamsiDay() {
        return shamsiDay;
    }

    public void setShamsiDay(int shamsiDay) {
        this.shamsiDay = shamsiDay;
    }

    public int getShamsiMonth() {
        return shamsiMonth;
    }

    public void setShamsiMonth(int shamsiMonth) {
        this.shamsiMonth = shamsiMonth;
    }

    public int getShamsiYear() {
        return shamsiYear;
    }

    public void setShamsiYear(int shamsiYear) {
        this.shamsiYear = shamsiYear;
    }

    public int getShamsiDayOfWeek() {
        return shamsiDayOfWeek;
    }

    public void setShamsiDayOfWeek(int shamsiDayOfWeek) {
        this.shamsiDayOfWeek = shamsiDayOfWeek;
    }

    public ObjectEvent getShamsiEvent() {
        return shamsiEvent;
    }

    public void setShamsiEvent(ObjectEvent shamsiEvent) {
        this.shamsiEvent = shamsiEvent;
    }

    public int getHejiraDay() {
        return hejiraDay;
    }

    public void setHejiraDay(int hejiraDay) {
        this.hejiraDay = hejiraDay;
    }

    public int getHejiraMonth() {
        return hejiraMonth;
    }

    public void setHejiraMonth(int hejiraMonth) {
        this.hejiraMonth = hejiraMonth;
    }

    public int getHejiraYear() {
        return hejiraYear;
    }

    public void setHejiraYear(int hejiraYear) {
        this.hejiraYear = hejiraYear;
    }

    public ObjectEvent getHejiraEvent() {
        return hejiraEvent;
    }

    public void setHejiraEvent(ObjectEvent hejiraEvent) {
        this.hejiraEvent = hejiraEvent;
    }

    public int getGregorianDay() {
        return gregorianDay;
    }

    public void setGregorianDay(int gregorianDay) {
        this.gregorianDay = gregorianDay;
    }

    public int getGregorianMonth() {
        return gregorianMonth;
    }

    public void setGregorianMonth(int gregorianMonth) {
        this.gregorianMonth = gregorianMonth;
    }

    public int getGregorianYear() {
        return gregorianYear;
    }

    public void setGregorianYear(int gregorianYear) {
        this.gregorianYear = gregorianYear;
    }

    public String getGregorianMonthName() {
        return gregorianMonthName;
    }

    public void setGregorianMonthName(String gregorianMonthName) {
        this.gregorianMonthName = gregorianMonthName;
    }

    public ObjectEvent getGregorianEvent() {
        return gregorianEvent;
    }

    public void setGregorianEvent(ObjectEvent gregorianEvent) {
        this.gregorianEvent = gregorianEvent;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    @Bindable
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    public ObjectEvent getObjectEvent() {
        return objectEvent;
    }

    public void setObjectEvent(ObjectEvent objectEvent) {
        this.objectEvent = objectEvent;
    }

    public ObjectEvent getObjectUserEvent() {
        return objectUserEvent;
    }

    public void setObjectUserEvent(ObjectEvent objectUserEvent) {
        this.objectUserEvent = objectUserEvent;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public boolean isHasEvent() {
        return hasEvent;
    }

    public void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }

    public boolean isLeftToright() {
        return isLeftToright;
    }

    public void setLeftToright(boolean leftToright) {
        isLeftToright = leftToright;
    }

    public String getDayEntityConvertor(CalenderType calenderType) {
        // Day first with bare slashes, the reverse of getDayDate: day d, month m and year y give
        // "d/m/y". The default branch repeats the Gregorian case, and a null calenderType throws
        // NullPointerException at the switch, as it does in every switch method below.
        switch (calenderType) {
            case CALENDER_GREGORIAN:
                return DigitConverter.toEnglishDigits(gregorianDay + "/" + gregorianMonth + "/" + gregorianYear);
            case CALENDER_HEJIRAN:
                return DigitConverter.toArabicDigits(hejiraDay + "/" + hejiraMonth + "/" + hejiraYear);
            case CALENDER_SHAMSI:
                return DigitConverter.toPersianDigits(shamsiDay + "/" + shamsiMonth + "/" + shamsiYear);
            default:
                return DigitConverter.toEnglishDigits(gregorianDay + "/" + gregorianMonth + "/" + gregorianYear);
        }
    }

    /**
     * Same year-first spaced layout as the *DayDate getters, chosen by calendar, with no digit
     * conversion.
     */
    public String getDayDate(CalenderType calenderType) {
        switch (calenderType) {
            case CALENDER_GREGORIAN:
                return gregorianYear + " / " + gregorianMonth + " / " + gregorianDay;
            case CALENDER_HEJIRAN:
                return hejiraYear + " / " + hejiraMonth + " / " + hejiraDay;
            case CALENDER_SHAMSI:
                return shamsiYear + " / " + shamsiMonth + " / " + shamsiDay;
            default:
                return gregorianYear + " / " + gregorianMonth + " / " + gregorianDay;
        }
    }

    /**
     * Gregorian and Hejira stack name, day and year with blank lines between them, but Shamsi puts
     * day, name and year on one line separated by three spaces. The Hejira branch skips
     * DigitConverter.
     */
    public String getDayEntity(Context context, CalenderType calenderType) {
        switch (calenderType) {
            case CALENDER_GREGORIAN:
                return DigitConverter.toEnglishDigits(gregorianMonthName + "\n\n" + gregorianDay + "\n\n" + gregorianYear);
            case CALENDER_HEJIRAN:
                return Utils.getMonthNameHijri(context, hejiraMonth) + "\n\n" + hejiraDay + "\n\n" + hejiraYear;
            case CALENDER_SHAMSI:
                return DigitConverter.toPersianDigits(shamsiDay + "   " + getShamsiMonthName(context) + "   " + shamsiYear);
            default:
                return DigitConverter.toEnglishDigits(gregorianMonthName + "\n\n" + gregorianDay + "\n\n" + gregorianYear);
        }
    }

    /**
     * Stacks month name, day and year with blank lines between them. The Hejira branch does no
     * digit conversion.
     */
    public String getDayEntityOneBaseMain(Context context, CalenderType calenderType) {
        // Unlike getDayEntity, Shamsi uses the stacked layout here, every month name comes from a
        // OneBase lookup, and gregorianMonthName is never read.
        switch (calenderType) {
            case CALENDER_GREGORIAN:
                return DigitConverter.toEnglishDigits(Utils.getMonthNameGregorianOneBase(context, gregorianMonth) + "\n\n" + gregorianDay + "\n\n" + gregorianYear);
            case CALENDER_HEJIRAN:
                return Utils.getMonthNameHijriOneBase(context, hejiraMonth) + "\n\n" + hejiraDay + "\n\n" + hejiraYear;
            case CALENDER_SHAMSI:
                return DigitConverter.toPersianDigits(getShamsiMonthNameOneBase(context) + "\n\n" + shamsiDay + "\n\n" + shamsiYear);
            default:
                return DigitConverter.toEnglishDigits(Utils.getMonthNameGregorianOneBase(context, gregorianMonth) + "\n\n" + gregorianDay + "\n\n" + gregorianYear);
        }
    }

    /**
     * Day, stored month name and year, separated by single spaces.
     */
    public String getGregorianDayEntityHeader() {
        return DigitConverter.toEnglishDigits(gregorianDay + " " + gregorianMonthName + " " + gregorianYear);
    }

    /**
     * Month name and year only, without the day; Gregorian uses the stored name, while Hejira and
     * Shamsi look theirs up.
     */
    public String getDayEntityNew(Context context, CalenderType calenderType) {
        switch (calenderType) {
            case CALENDER_GREGORIAN:
                return DigitConverter.toEnglishDigits(gregorianMonthName + " " + gregorianYear);
            case CALENDER_HEJIRAN:
                return DigitConverter.toArabicDigits(Utils.getMonthNameHijri(context, hejiraMonth) + " " + hejiraYear);
            case CALENDER_SHAMSI:
                return DigitConverter.toPersianDigits(getShamsiMonthName(context) + " " + shamsiYear);
            default:
                return DigitConverter.toEnglishDigits(gregorianMonthName + " " + gregorianYear);
        }
    }


    /**
     * Same month-and-year output as getDayEntityNew, but every name, Gregorian included, comes
     * from a OneBase lookup.
     */
    public String getDayEntityOneBase(Context context, CalenderType calenderType) {
        switch (calenderType) {
            case CALENDER_GREGORIAN:
                return DigitConverter.toEnglishDigits(Utils.getMonthNameGregorianOneBase(context, gregorianMonth) + " " + gregorianYear);
            case CALENDER_HEJIRAN:
                return DigitConverter.toArabicDigits(Utils.getMonthNameHijriOneBase(context, hejiraMonth) + " " + hejiraYear);
            case CALENDER_SHAMSI:
                return DigitConverter.toPersianDigits(getShamsiMonthNameOneBase(context) + " " + shamsiYear);
            default:
                return DigitConverter.toEnglishDigits(Utils.getMonthNameGregorianOneBase(context, gregorianMonth) + " " + gregorianYear);
        }
    }
}
