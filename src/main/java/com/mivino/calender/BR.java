/*
 * Holds constant integer ids that data binding uses to name variables and properties when it sets
 * them or reports changes.
 */
package com.mivino.calender;

/**
 * The ids of the bound variables of the calendar layouts.
 */
public class BR {
    /**
     * Id 0 stands for every property at once; BaseObservable.notifyChange, as called in
     * CalendarDay.setSelected, reports with it, so all bindings of the object refresh.
     */
    public static final int _all = 0;
    public static final int date = 1;
    public static final int dayNames = 2;
    public static final int footnote = 3;
    public static final int hijriDate = 4;
    public static final int listener = 5;
    public static final int position = 6;
    public static final int summary = 7;
    public static final int title = 8;
    public static final int adapter = 9;
    public static final int calenderAdapter = 10;
    public static final int handler = 11;
    public static final int item = 12;
    public static final int leftTitle = 13;
    public static final int rightTitle = 14;
    public static final int selected = 15;
    public static final int weekDay = 16;
}
