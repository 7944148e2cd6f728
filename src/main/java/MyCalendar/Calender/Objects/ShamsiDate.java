/*
 * Holds a Shamsi day, month and year, with an optional weekday and an attached event. Equality and
 * hashing use only the three date fields, so two instances for the same date match even when their
 * weekday or event differ. The two label methods each build a month-name-and-year string in
 * Persian digits.
 */
package MyCalendar.Calender.Objects;

import MyCalendar.Calender.Utils;

import app.calendar.DigitConverter;

import com.mivino.models.ObjectEvent;

import android.content.Context;

/**
 * A Shamsi (solar hijri) day and its weekday. dayOfWeek is 0 and event null unless given.
 */
public class ShamsiDate {
    int day;
    int month;
    int year;
    int dayOfWeek;
    ObjectEvent event;

    public ShamsiDate(int day, int month, int year, int dayOfWeek) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.dayOfWeek = dayOfWeek;
    }

    public ShamsiDate(int day, int month, int year) {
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

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * Compares day, month and year only.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShamsiDate that = (ShamsiDate) o;
        return day == that.day && month == that.month && year == that.year;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it mixes only year, month and day; for example, 1402/1/1
        // gives (1402*12+1)*31+1 = 16825*31+1 = 521576.
        return (year * 12 + month) * 31 + day;
    }

    public String getDayEntityNew(Context context) {
        String entity = Utils.getMonthNameShamsi(context, month) + " " + year;
        return DigitConverter.toPersianDigits(entity);
    }

    /**
     * Builds the same kind of label as getDayEntityNew, but takes the month name from
     * getMonthNameShamsiOneBase; the year goes through the digit conversion as well.
     */
    public String getDayEntityOneBase(Context context) {
        String entity = Utils.getMonthNameShamsiOneBase(context, month) + " " + year;
        return DigitConverter.toPersianDigits(entity);
    }
}
