package com.mivino.calender;

/**
 * The ids of the bound variables of the calendar layouts.
 */
public class BR {
    public static final int _all = 0;
    public static final int date = 1;
    public static final int dayNames = 2;
    public static final int footnote = 3;
    public static final int hijriDate = 4;
    public static final int listener = 5;
    public static final int position = 6;
    public static final int summary = 7;
    public static final int title = 8;
}
