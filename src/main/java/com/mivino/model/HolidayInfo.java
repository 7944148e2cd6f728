package com.mivino.model;

/**
 * The events of a day in one calendar: their titles, one a line, and whether one is a holiday.
 */
public class HolidayInfo {
    private String title = "";
    private boolean holiday;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }
}
