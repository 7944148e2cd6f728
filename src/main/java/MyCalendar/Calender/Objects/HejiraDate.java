/*
 * Represents one Hijri day as day, month and year numbers with an optional attached event, and
 * formats it for display. equals and hashCode compare only day, month and year, so two instances
 * with different events are equal and hash alike. This lets them work as map keys or in list
 * lookups. Display strings take month names from Utils by the numeric month. The newline layouts
 * leave digits unconverted, while the single-line layouts pass through
 * DigitConverter.toArabicDigits.
 */
package MyCalendar.Calender.Objects;

import app.calendar.DigitConverter;
import MyCalendar.Calender.Utils;

import com.mivino.models.ObjectEvent;

import android.content.Context;

public class HejiraDate {
    int day;
    int month;
    int year;
    ObjectEvent event;

    public HejiraDate(int day, int month, int year, ObjectEvent event) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.event = event;
    }

    public HejiraDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public ObjectEvent getEvent() {
        return event;
    }

    public void setEvent(ObjectEvent event) {
        this.event = event;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass rather than using instanceof, so an instance of a subclass never
        // equals a HejiraDate.
        if (o == null || getClass() != o.getClass()) return false;

        HejiraDate that = (HejiraDate) o;

        if (day != that.day) return false;
        if (month != that.month) return false;
        return year == that.year;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, using a multiplier of 31; for
        // 1/2/1445: 1*31+2 = 33, then 33*31+1445 = 2468.
        int result = day;
        result = 31 * result + month;
        result = 31 * result + year;
        return result;
    }

    public String getDayDate() {
        String entity = year + " / " + month + " / " + day;
        return entity;
    }

    public String getDayEntityConvertor() {
        String entity = day + "/" + month + "/" + year;
        return DigitConverter.toEnglishDigits(entity);
    }

    public String getDayEntity(Context context) {
        String entity = Utils.getMonthNameHijri(context, month) + "\n\n" + day + "\n\n" + year;
        return entity;
    }

    /**
     * Same newline layout as getDayEntity, but uses the one-based month-name lookup in Utils.
     */
    public String getDayEntityOneBaseMain(Context context) {
        String entity = Utils.getMonthNameHijriOneBase(context, month) + "\n\n" + day + "\n\n" + year;
        return entity;
    }

    public String getDayEntityNew(Context context) {
        String entity =  Utils.getMonthNameHijri(context, month) + " "  +year;
        return DigitConverter.toArabicDigits(entity);
    }


    public String getDayEntityOneBase(Context context) {
        String entity = Utils.getMonthNameHijriOneBase(context, month) + " " +year ;
        return DigitConverter.toArabicDigits(entity);
    }

}
