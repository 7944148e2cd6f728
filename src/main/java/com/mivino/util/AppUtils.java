/*
 * Static helpers for converting density-independent pixels to pixels, reading the screen width,
 * testing text for being missing, picking a log level by a flag and rewriting ASCII digits with
 * the strings in persianDigits. TagLogger and CalendarHelper call isNullOrEmpty.
 */
package com.mivino.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

public class AppUtils {
    static Typeface typeface;
    static final String logTag = "e";
    /**
     * Indexed by digit value, so entry n replaces the character n; it must keep ten entries in
     * order.
     */
    private static String[] persianDigits = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};


    /**
     * applyDimension returns a float that the cast truncates, e.g. 3 dp at density 1.5 gives 4.5
     * and returns 4.
     */
    public static int dpToPx(float dp, Context context) {

        Resources r = context.getResources();

        return (int) TypedValue.applyDimension(

                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

    }

    public static Typeface getTypeface() {
        return typeface;
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = metrics.widthPixels;
        return width;
    }

    /**
     * True for null, "" or the literal text "null"; an exception inside makes it return false.
     */
    public static Boolean isNullOrEmpty(String name) {
        try {
            return name == null
                    || name.equals(null)
                    || name.length() == 0
                    || name.isEmpty()
                    || name.equals("null")
                    || name.equals("");
        } catch (Exception e) {
            return false;
        }
    }

    public static void log(boolean debug, String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        } else {
            Log.e(tag, msg);
        }

    }

    /**
     * Each '0' to '9' becomes the persianDigits entry at its value, e.g. "a12" gives "a" followed
     * by entries 1 and 2. One other fixed code point is swapped for a second fixed one, and all
     * else is copied. Empty input returns ""; null throws on length().
     */
    public static String toPersianDigits(String src) {
        String result = "";
        if (src.length() == 0) {
            return result;
        }
        int c;

        int len = src.length();
        for (int index = 0; index < len; index++) {
            c = src.charAt(index);
            if ('0' <= c && c <= '9') {

                int number = Integer.parseInt(String.valueOf((char) c));
                result += persianDigits[number];

            } else if (c == 1643) {
                result += ((char) 1548);

            } else {
                result += (char) c;
            }
        }
        return result;
    }

}
