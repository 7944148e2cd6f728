/*
 * Holds the state of one day cell: the same day in three calendars, its weekday, a display number,
 * display flags and attached events. It is a plain mutable holder with no logic, so each value is
 * whatever the caller last set, and unset values default to null, 0 or false. Nothing here ties
 * the flags together: isHoliday does not combine the three per-calendar holiday flags, and the
 * three dates are not checked to name the same day, so the code that builds each entity must keep
 * them consistent.
 */
package MyCalendar.Calender.Objects;

import MyCalendar.Calender.CalenderType;

import com.mivino.models.ObjectEvent;

public class DayEntity {
    /**
     * The getters return these stored references, so a change made through a returned date is seen
     * by every holder of that same object.
     */
    private HejiraDate hejiraDate;
    private ShamsiDate shamsiDate;
    private GregorianDate gregorianDate;
    /**
     * No range is enforced; the value is stored exactly as given.
     */
    private int dayOfWeek;
    /**
     * Kept as text rather than an int, so any formatting, such as digit style, is fixed by whoever
     * sets it.
     */
    private String num;

    private boolean selected;
    private boolean holiday;
    private boolean today;
    private boolean event;

    /**
     * Independent of the holiday field; setting one never changes the other.
     */
    private boolean shamsiHoliday;
    private boolean hejiraHoliday;
    private boolean gregorianHoliday;

    private CalenderType calenderType;

    /**
     * Two independent event slots; either stays null until it is set.
     */
    private ObjectEvent objectEvent;
    private ObjectEvent objectUserEvent;


    public CalenderType getCalenderType() {
        return calenderType;
    }

    public void setCalenderType(CalenderType calenderType) {
        this.calenderType = calenderType;
    }

    public boolean isShamsiHoliday() {
        return shamsiHoliday;
    }

    public void setShamsiHoliday(boolean shamsiEvent) {
        this.shamsiHoliday = shamsiEvent;
    }

    public boolean isHejiraHoliday() {
        return hejiraHoliday;
    }

    public void setHejiraHoliday(boolean hejiraEvent) {
        this.hejiraHoliday = hejiraEvent;
    }

    public boolean isGregorianHoliday() {
        return gregorianHoliday;
    }

    public void setGregorianHoliday(boolean gregorianEvent) {
        this.gregorianHoliday = gregorianEvent;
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

    public ShamsiDate getShamsiDate() {
        return shamsiDate;
    }

    public void setShamsiDate(ShamsiDate shamsiDate) {
        this.shamsiDate = shamsiDate;
    }

    public HejiraDate getHejiraDate() {
        return hejiraDate;
    }

    public void setHejiraDate(HejiraDate hejiraDate) {
        this.hejiraDate = hejiraDate;
    }

    public GregorianDate getGregorianDate() {
        return gregorianDate;
    }

    public void setGregorianDate(GregorianDate gregorianDate) {
        this.gregorianDate = gregorianDate;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
