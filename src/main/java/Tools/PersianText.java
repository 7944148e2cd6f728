package Tools;

import app.calendar.DigitConverter;

/**
 * Digit conversion between Latin and Persian, and the Arabic normalisation the Quran search and
 * the sura filter use.
 */
public class PersianText {

    private static final char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    /**
     * Latin digits become Persian digits; everything else stays, so "12:30" gives "۱۲:۳۰".
     */
    public static String toPersianDigitChars(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch >= '0' && ch <= '9')
                out.append(persianDigits[ch - '0']);
            else
                out.append(ch);
        }
        return out.toString();
    }

    public static String toPersianDigits(String text) {
        return toPersianDigitChars(text);
    }

    /**
     * Persian and Arabic-Indic digits become Latin digits, so "۱۲" and "١٢" give "12".
     */
    public static String toLatinDigits(String text) {
        return DigitConverter.toLatinDigits(text);
    }

    /**
     * A stored offset such as "+1", "-۲" or "0" as a number.
     */
    public static int parseSignedDigit(String text) {
        return Integer.parseInt(toLatinDigits(text).trim().replace("+", ""));
    }

    /**
     * Drops diacritics, Quranic marks and tatweel, and writes each letter in one form: the alef
     * forms as plain alef, Persian yeh and alef maksura as Arabic yeh, Persian kaf as Arabic kaf,
     * and waw and yeh with hamza as plain waw and yeh. The text column searched in the Quran
     * table is written the same way.
     */
    public static String normalizeArabic(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if ((ch >= '\u064B' && ch <= '\u065F') || ch == '\u0670' || ch == '\u0640'
                    || (ch >= '\u0610' && ch <= '\u061A') || (ch >= '\u06D6' && ch <= '\u06ED'))
                continue;
            switch (ch) {
                case '\u0671':
                case '\u0623':
                case '\u0625':
                case '\u0622':
                    out.append('\u0627');
                    break;
                case '\u06CC':
                case '\u0649':
                case '\u0626':
                    out.append('\u064A');
                    break;
                case '\u06A9':
                    out.append('\u0643');
                    break;
                case '\u0624':
                    out.append('\u0648');
                    break;
                default:
                    out.append(ch);
            }
        }
        return out.toString();
    }
}
