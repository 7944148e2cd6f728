/*
 * Wraps one private SharedPreferences file in typed getters and setters for reader, font,
 * language, location, prayer-time, counter and notification settings. Each value lives under a
 * fixed string key, and a getter returns its hardcoded default until the matching setter has
 * written that key, so each getter/setter pair must use the identical key string. Setters write
 * with apply, which updates the in-memory map at once and saves to disk in the background. Two
 * setters do more than store: the notification setter cancels or refreshes notifications, and the
 * Islamic offset setter copies its value into AppConfig.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import notifications.NotificationHelper;

import Tools.AppConfig;
import Tools.AppUtils2;

public class AppSettings {

    /**
     * Language codes. getLanguage falls back to "en", the same value as langEnglish, and
     * setLanguage stores any string, not only these.
     */
    public static String langEnglish="en";
    public static String langFarsi="fa";
    public static String langFrench="fr";
    public static String langArabic="ar";
    public static String langTurkish="tr";
    /**
     * Uses the same file name as PrefsHelper, so keys written through either class are read by the
     * other.
     */
    SharedPreferences prefs;
    /**
     * Kept only for the notification calls in setNotificationEnabled.
     */
    Context context;

    /**
     * getSharedPreferences returns one shared instance per file name within a process, so separate
     * AppSettings objects see each other's writes immediately.
     */
    public AppSettings(Context context) {
        this.prefs = context.getSharedPreferences("VaslQuran", Context.MODE_PRIVATE);
        this.context=context;
    }



    /**
     * Stored as a float, unlike the int font sizes; reading this key with getInt would throw
     * ClassCastException.
     */
    public float getPrayFontSize() {
        return prefs.getFloat("prayFontSize", 23);
    }


    public String getLanguage() {
        return prefs.getString("PREF_CHOOSE_LANGUAGE", "en");
    }


    public void setPrayFontSize(float fontSize) {
        prefs.edit().putFloat("prayFontSize", fontSize).apply();
    }

    public void setReader(int readerPosition) {
        prefs.edit().putInt("PREF_CHOOSE_READER", readerPosition).apply();
    }

    public void setLanguage(String string) {
        prefs.edit().putString("PREF_CHOOSE_LANGUAGE", string).apply();
    }

    /**
     * The flag is applied before the follow-up call, and apply updates memory synchronously, so
     * anything reading this key during the cancel or refresh already sees the new value.
     */
    public void setNotificationEnabled(boolean isEnable) {
        prefs.edit().putBoolean("NOTIFICATION_DATE", isEnable).apply();

        if (!isEnable)NotificationHelper.cancelVerseNotification(context);
        else AppUtils2.updatePrayerNotification(context);
    }

    public int getReader() {
        return prefs.getInt("PREF_CHOOSE_READER", 0);
    }

    public void setFontSize(int fontSize) {
        prefs.edit().putInt("PREF_CHOOSE_FONT_SIZE", fontSize).apply();
    }

    public void setFontName(String string) {
        prefs.edit().putString("PREF_CHOOSE_FONT_NAME", string).apply();
    }

    public void setUpdateShown(boolean isShown) {
        prefs.edit().putBoolean("showUpdate5.5.0", isShown).apply();
    }

    /**
     * Defaults to true, so it reports true until setUpdateShown(false) has been called.
     */
    public boolean isUpdateShown() {
        return prefs.getBoolean("showUpdate5.5.0", true);
    }

    public int getFontSize() {
        return prefs.getInt("PREF_CHOOSE_FONT_SIZE", 45);
    }

    public int getTranslateFontSize() {
        return prefs.getInt("PREF_CHOOSE_FONT_SIZE_TRANSLATE", 30);
    }

    public void setTranslateFontSize(int fontSize) {
        prefs.edit().putInt("PREF_CHOOSE_FONT_SIZE_TRANSLATE", fontSize).apply();
    }

    public void setTranslateFontName(String string) {
        prefs.edit().putString("PREF_CHOOSE_FONT_NAME_TRANSLATE", string).apply();
    }

    public void setWantScroll(boolean wantScroll) {
        prefs.edit().putBoolean("wantScroll", wantScroll).apply();
    }

    /**
     * Builds a relative font path from the stored name, e.g. a stored name Foo gives
     * fonts/Foo.ttf, so setFontName must receive the bare name without folder or extension.
     */
    public String getFontFilePath() {
        String fontName=prefs.getString("PREF_CHOOSE_FONT_NAME", "Neirizi");
        return "fonts/"+fontName+".ttf";
    }

    public void setHowToShow(int howToShow) {
        prefs.edit().putInt("HOW_TO_SHOW", howToShow).apply();
    }

    /**
     * Coordinates are kept as strings; getLatitude and getLongitude likewise return string
     * defaults when nothing is stored.
     */
    public void setLongitude(String  longitude) {
        prefs.edit().putString("longitude", longitude).apply();
    }

    public void setTokenRegistered(boolean isRegistered) {
        prefs.edit().putBoolean("isTokenRegistered", isRegistered).apply();
    }

    public String getTranslateFontName() {
        return prefs.getString("PREF_CHOOSE_FONT_NAME_TRANSLATE", "Yekan");
    }

    public void setPrayerTimeConvention(int position) {
        prefs.edit().putInt("PREF_CHOOSE_PRAYER_TIME_CONVENTION", position).apply();
    }

    public void setLatitude(String latitude) {
        prefs.edit().putString("latitude", latitude).apply();
    }

    public int getHowToShow() {
        return prefs.getInt("HOW_TO_SHOW", 0);
    }

    public void setMokabber(int counter) {
        prefs.edit().putInt("PREF_CHOOSE_MOKABBER", counter).apply();
    }

    public void setCityName(String city_name) {
        prefs.edit().putString("city_name", city_name).apply();
    }

    public String getLongitude() {
        return prefs.getString("longitude", "51.388974");
    }

    public void setRokaat(int rokaat) {
        prefs.edit().putInt("PREF_CHOOSE_ROKAAT", rokaat).apply();
    }

    public void setTimeZone(String timeZone) {
        prefs.edit().putString("PREF_CHOOSE_TIME_ZONE", timeZone).apply();
    }

    public String getLatitude() {
        return prefs.getString("latitude", "35.689197");

    }

    public void setCountType(int type) {
        prefs.edit().putInt("PREF_CHOOSE_COUNT_TYPE", type).apply();
    }

    public void setPrayTimeMethod(String prayTimeMethod) {
        prefs.edit().putString("SelectedPrayTimeMethod", prayTimeMethod).apply();
    }

    public String getCityName() {
        return prefs.getString("city_name", "Tehran");
    }

    public void setCounterVibrate(int vibrate) {
        prefs.edit().putInt("PREF_CHOOSE_COUNTER_VIBRATE", vibrate).apply();
    }

    public void setDaltaraAlarm(String daltaraAlarm) {
        prefs.edit().putString("DaltaraAlarm", daltaraAlarm).apply();
    }

    public String getDaltaraAlarm() {
        return prefs.getString("DaltaraAlarm", "");
    }

    /**
     * getTimeZonePosition reads a separate int key with default 15, and setTimeZone does not
     * update that key.
     */
    public String getTimeZone() {
        return prefs.getString("PREF_CHOOSE_TIME_ZONE", "3.5");
    }

    public void setCounterCount(int count) {
        prefs.edit().putInt("PREF_CHOOSE_COUNTER_COUNT", count).apply();
    }

    public void setToken(String token) {
        prefs.edit().putString("token",token).apply();
    }

    public int getTimeZonePosition() {
        return prefs.getInt("PREF_CHOOSE_TIME_ZONE_POSITION", 15);
    }

    public void setCounterLastCount(int count) {
        prefs.edit().putInt("PREF_CHOOSE_COUNTER_LAST_COUNT", count).apply();
    }

    public int getMokabber() {
        return prefs.getInt("PREF_CHOOSE_MOKABBER", 1);
    }

    public void setNewLiveChannel(int count) {
        prefs.edit().putInt("newLiveChannel", count).apply();
    }

    public int getRokaat() {
        return prefs.getInt("PREF_CHOOSE_ROKAAT", 2);
    }

    public void setNewPray(int count) {
        prefs.edit().putInt("newPray", count).apply();
    }

    public int getCountType() {
        return prefs.getInt("PREF_CHOOSE_COUNT_TYPE", 0);
    }

    public void setNewMessage(int count) {
        prefs.edit().putInt("newMessage", count).apply();
    }

    public int getCounterVibrate() {
        return prefs.getInt("PREF_CHOOSE_COUNTER_VIBRATE", 0);
    }

    public void setNewZiyarat(int count) {
        prefs.edit().putInt("newZiyarat", count).apply();
    }

    /**
     * Counter target defaults to 100, while the last count defaults to 0.
     */
    public int getCounterCount() {
        return prefs.getInt("PREF_CHOOSE_COUNTER_COUNT", 100);
    }

    /**
     * Besides persisting, copies the offset into the static AppConfig.islamicOffset so code in
     * this process reading that field sees it at once; nothing here loads the stored value back
     * into AppConfig.
     */
    public void setIslamicOffset(int offset) {
        prefs.edit().putInt("PREF_CHOOSE_ISLAMIC_OFFSET", offset).apply();
        AppConfig.islamicOffset=offset;
    }

    public int getCounterLastCount() {
        return prefs.getInt("PREF_CHOOSE_COUNTER_LAST_COUNT", 0);
    }

    public String getPrayTimeMethod() {
        return prefs.getString("SelectedPrayTimeMethod", "Tehran");
    }

    public boolean isWantScroll() {
        return prefs.getBoolean("wantScroll", true);
    }

    public int getMoazinVoice() {
        return prefs.getInt("moazinVoice", 50);
    }

    public String getToken() {
        return prefs.getString("token","");
    }

    public boolean isTokenRegistered() {
        return prefs.getBoolean("isTokenRegistered",false);
    }

    public int getNewLiveChannel() {
        return prefs.getInt("newLiveChannel", 0);
    }

    /**
     * newPray and newZiyarat default to 1, while newLiveChannel and newMessage default to 0.
     */
    public int getNewPray() {
        return prefs.getInt("newPray", 1);
    }

    public int getNewMessage() {
        return prefs.getInt("newMessage", 0);
    }

    public int getNewZiyarat() {
        return prefs.getInt("newZiyarat", 1);
    }
}
