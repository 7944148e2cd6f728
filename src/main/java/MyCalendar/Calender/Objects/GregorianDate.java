/*
 * Represents one Gregorian day as plain day, month and year numbers, plus an optional month name
 * and attached event, and renders it into several display strings. The fields are package-visible
 * and mutable, and constructors that omit monthName or event leave them null. Most formatters pass
 * their result through DigitConverter.toEnglishDigits. The OneBase variants look the month name up
 * through Utils from the numeric month instead of using the stored name.
 */
package MyCalendar.Calender.Objects;

import app.calendar.DigitConverter;
import MyCalendar.Calender.Utils;

import com.mivino.models.ObjectEvent;

import android.content.Context;

public class GregorianDate {
    int day;
    int month;
    int year;
    String monthName;
    ObjectEvent event;

    public GregorianDate(int day, int month, int year, String monthName, ObjectEvent event) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthName = monthName;
        this.event = event;
    }

    public GregorianDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public GregorianDate(int day, int month, int year,String monthName) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthName = monthName;
    }

    public ObjectEvent getEvent() {
        return event;
    }

    public void setEvent(ObjectEvent event) {
        this.event = event;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public int getDay() {
        return day;
    }

    public String getDayString() {
        return String.valueOf(day);
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }


    /**
     * Overloads rather than overrides Object.equals, so calls through equals(Object), including
     * those made by collections, do not reach it. Day and month must match. A year of -1 on this
     * instance matches any year, so 25/12/-1 equals 25/12/2020, but not the other way round. A
     * null argument throws NullPointerException.
     */
    public boolean equals(GregorianDate date) {
        if(getDay() == date.getDay() &&
                getMonth() == date.getMonth() &&
                (getYear() == date.getYear() ||
                        getYear() == -1)){
            return true;
        }else {
            return false;
        }
    }

    public String getDayEntityConvertor() {
        String entity = day + "/" + month + "/" + year;
        return DigitConverter.toEnglishDigits(entity);
    }

    /**
     * Year first with spaced slashes and no digit conversion; for example, day 5, month 3, year
     * 2021 gives "2021 / 3 / 5".
     */
    public String getDayDate() {
        String entity = year + " / " + month + " / " + day;
        return entity;
    }

    public String getDayEntity() {
        // Uses the stored monthName, so when it was never set, the text begins with "null".
        String entity = monthName + "\n\n" + day + "\n\n" + year;
        return DigitConverter.toEnglishDigits(entity);
    }

    public String getDayEntityOneBaseMain(Context context) {
        String entity = Utils.getMonthNameGregorianOneBase(context, month) + "\n\n" + day + "\n\n" + year;

        return DigitConverter.toEnglishDigits(entity);
    }


    public String getDayEntityHeader() {
        String entity =day + " "+ monthName + " " +  year ;
        return DigitConverter.toEnglishDigits(entity);
    }

    public String getDayEntityNew() {
        String entity =  monthName + " " +  year ;
        return DigitConverter.toEnglishDigits(entity);
    }


    public String getDayEntityOneBase(Context context) {
        String entity = Utils.getMonthNameGregorianOneBase(context, month) + " " + year;
        return DigitConverter.toEnglishDigits(entity);
    }

}
