package com.mivino.models;

import com.mivino.model.HolidayInfo;

import java.util.ArrayList;

/**
 * The events of one day of one calendar as the events database keeps them: the titles and holiday
 * flag of HolidayInfo, the day, month and year, the calendar type and the user's own events.
 */
public class ObjectEvent extends HolidayInfo {
    private int day;
    private int month;
    private int year;
    private String calendarType;
    private ArrayList<ObjectUserEvent> userEvents;

    public int getDay() {
        return day;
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

    public String getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public ArrayList<ObjectUserEvent> getUserEvents() {
        return userEvents;
    }

    public void setUserEvents(ArrayList<ObjectUserEvent> userEvents) {
        this.userEvents = userEvents;
    }
}
