package Tools;

import java.util.Locale;

/**
 * App-wide settings shared by the screens: the Hijri date offset chosen in the settings, the
 * letters of the quiz keyboard, and the backend keys the content lists ask for.
 */
public class AppConfig {

    /** Days added to the computed Hijri date (PREF_CHOOSE_ISLAMIC_OFFSET). */
    public static int islamicOffset = 0;

    public static int gridSpanCount = 2;

    /** Keys of the quiz keyboard; positions 28 and 34 are placeholders that stay hidden. */
    public static String[] keys = {"آ", "ا", "ب", "پ", "ت", "ث", "ج", "چ", "ح", "خ", "د", "ذ", "ر", "ز",
            "ژ", "س", "ش", "ص", "ض", "ط", "ظ", "ع", "غ", "ف", "ق", "ک", "گ", "ل", "", "م", "ن", "و",
            "ه", "ی", ""};

    private static String language = "fa";

    /** Takes the app's language (the locale the language choice set) for the content keys. */
    public static void init() {
        language = getLanguage();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static int getLanguageId() {
        return language.equals("fa") ? 1 : 2;
    }

    public static String getContentType() {
        return "ziyarat";
    }

    public static String getPersianContentKey() {
        return "today-image-fa";
    }

    public static String getContentKey() {
        return "today-image-" + getLanguage();
    }

    public static String getDefaultContentLang() {
        return getFaContentLang();
    }

    public static String getFaContentLang() {
        return "today-image-fa";
    }

    public static String getOtherContentLang() {
        return getContentKey();
    }

    public static String getDefaultAcademyId() {
        return "academy-fa";
    }

    public static String getAlternateAcademyId() {
        return "academy";
    }
}
