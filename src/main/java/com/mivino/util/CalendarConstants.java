package com.mivino.util;

/**
 * Shared, mutable day shift that every Hijri and Shamsi conversion in CalendarHelper applies.
 */
public class CalendarConstants {

    // جابه‌جایی روز در تبدیل تاریخ‌ها
    public static int dayOffset = 0;

}
