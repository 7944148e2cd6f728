/*
 * Maps each digit of a text, in any of the three scripts, to the digit of the same value in one
 * target script, one character at a time. The public methods only choose the target, and several
 * of them simply forward to toPersianDigits, toLatinDigits or localizeDigits. localizeDigits
 * chooses the script from the app's language each time it is called.
 */
package app.calendar;

import Tools.AppConfig;

/**
 * Writes the digits of a text (Latin, Persian or Arabic-Indic) in one script; other characters
 * stay as they are.
 */
public class DigitConverter {
    /**
     * The three strings are aligned by index, so a character's position in any of them is its
     * numeric value; withDigits relies on this to translate between scripts.
     */
    private static final String LATIN = "0123456789";
    private static final String PERSIAN = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC = "٠١٢٣٤٥٦٧٨٩";

    public static String toPersianDigits(String text) {
        return withDigits(text, PERSIAN);
    }

    public static String toPersianNumber(String text) {
        return toPersianDigits(text);
    }

    /** An "HH:mm" time in Persian digits. */
    public static String toPersianTime(String time) {
        return toPersianDigits(time);
    }

    public static String toArabicDigits(String text) {
        return withDigits(text, ARABIC);
    }

    public static String toLatinDigits(String text) {
        return withDigits(text, LATIN);
    }

    public static String toEnglishDigits(String text) {
        return toLatinDigits(text);
    }

    /** In the digits of the app's language: Persian for "fa", Arabic-Indic for "ar", else Latin. */
    public static String localizeDigits(String text) {
        // The language is read on every call, so a change takes effect at the next conversion. The
        // comparisons are exact, so "FA" or "fa-IR" falls through to Latin.
        String language = AppConfig.getLanguage();
        if (language.equals("fa")) {
            return toPersianDigits(text);
        }
        if (language.equals("ar")) {
            return toArabicDigits(text);
        }
        return toLatinDigits(text);
    }

    public static String convert(String text) {
        return localizeDigits(text);
    }

    public static String convertDigits(String text) {
        return localizeDigits(text);
    }

    public static String toLocalDigits(String text) {
        return localizeDigits(text);
    }

    /**
     * Each character is looked up in LATIN, then PERSIAN, then ARABIC, and the first match gives
     * its value from 0 to 9, which then indexes digits. For example, '۳' is at index 3 of PERSIAN,
     * so with ARABIC as the target it becomes '٣'. A character found in none of them, such as ':'
     * in "12:30", is copied unchanged. text must not be null, because its length is read first.
     */
    private static String withDigits(String text, String digits) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int value = LATIN.indexOf(c);
            if (value < 0) {
                value = PERSIAN.indexOf(c);
            }
            if (value < 0) {
                value = ARABIC.indexOf(c);
            }
            result.append(value < 0 ? c : digits.charAt(value));
        }
        return result.toString();
    }
}
