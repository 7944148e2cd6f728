/*
 * Static helpers that read and write single values in the same private preferences file that
 * AppSettings uses. Each save opens a fresh editor and commits synchronously, blocking until the
 * write reaches disk, unlike the apply calls in AppSettings; commit's boolean result is discarded.
 * The read helpers pass the key and default straight to SharedPreferences, and GetValuePrefs,
 * getString and getBoolean just delegate to the ...2 methods, with the GetValuePrefs overload
 * picked by the default's type.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("VaslQuran", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static void saveInt(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static void saveLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static void saveString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static int getInt2(Context context, String key,int defaultValue) {
        return getPreferences(context).getInt(key,defaultValue);
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static String getString2(Context context, String key,String defaultValue) {
        return getPreferences(context).getString(key,defaultValue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static String GetValuePrefs(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    /**
     * Reading a key stored under another type, e.g. a string value through this int overload,
     * makes SharedPreferences throw ClassCastException rather than return the default.
     */
    public static int GetValuePrefs(Context context, String key, int defaultValue) {
        return getInt2(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, key, defaultValue);
    }
}
