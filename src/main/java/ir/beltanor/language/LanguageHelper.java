/*
 * Switches the app's display language. A language code becomes a Locale that is made the JVM
 * default and pushed into the resources' configuration, using the API 24 setter or the older
 * locale field depending on the platform level. restoreLanguage reads the code stored under
 * PREF_CHOOSE_LANGUAGE through PrefsHelper and applies it. The apply methods only forward to
 * setLanguage or restoreLanguage, and nothing here writes the preference.
 */
package ir.beltanor.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import app.core.PrefsHelper;

public class LanguageHelper {

    // Falls back to Persian when no language has been chosen yet
    public static String getSavedLanguage(Context context) {
        return readSavedLanguage(context, "fa");
    }

    public static void applyLanguage(Context context, String languageToLoad) {
        LanguageHelper.setLanguage(context,languageToLoad);
    }

    public static void setConfigLocale(Configuration config, Locale locale) {
        config.locale = locale;
    }



    public static void applySavedLanguage(Context context) {
        LanguageHelper.restoreLanguage(context);
    }


    public static void setLanguage(Context context, String languageToLoad) {
        // The code is used only as the Locale's language, so a value such as "fa" yields a locale
        // with no country part.
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LanguageHelper.setConfigLocaleApi24(config, locale);
        else
            LanguageHelper.setConfigLocale(config, locale);

        // Below API 17 the application context's resources are updated instead of the caller's,
        // while the display metrics still come from the caller's context.
        Resources res = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                ? context.getApplicationContext().getResources()
                : context.getResources();
        res.updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setConfigLocaleApi24(Configuration config, Locale locale) {
        config.setLocale(locale);
    }

    private static String readSavedLanguage(Context context, String fallback) {
        return PrefsHelper.getString(context, "PREF_CHOOSE_LANGUAGE",fallback);
    }

    public static void restoreLanguage(Context context) {
        String language = LanguageHelper.getSavedLanguage(context);
        LanguageHelper.setLanguage(context,language);
    }


}
