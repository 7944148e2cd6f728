/*
 * Shows the settings screen from the preferences_setting_main XML, keeps each list or text entry's
 * summary showing its current value, and copies changed values into an AppSettings object. Changes
 * arrive by two routes. onPreferenceChange fires for the list and checkbox entries wired in
 * refreshPreferences; it updates the summary and AppSettings before the value is stored.
 * onSharedPreferenceChanged fires after any stored value changes, while the listener is registered
 * between onResume and onDestroy. Several keys are handled on both routes, so the same setter can
 * run twice for one change, and a language change also reapplies the locale and notifies the
 * hosting SettingActivity.
 */
package UI.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import app.core.AppSettings;
import app.core.PrefsHelper;
import ir.beltanor.language.LanguageHelper;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SettingActivity;

public class SettingsFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener ,Preference.OnPreferenceChangeListener{

    String tag ="PrefFragment";
    /**
     * Created in onCreate; every change handler writes through it, so no handler may run before
     * onCreate.
     */
    AppSettings settings;

    /**
     * Rebuilds the screen from scratch. Clearing first stops the XML from being inflated on top of
     * the copy added in onCreate, which would duplicate every entry. Summaries are then filled in
     * recursively, and the change listener is attached to seven entries by key. Each
     * findPreference result is cast, so a key missing from the XML or bound to another preference
     * type throws.
     */
    private void refreshPreferences()
    {
        getPreferenceScreen().removeAll();
        addPreferencesFromResource(R.xml.preferences_setting_main);
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); ++i)
        {
            Preference p = getPreferenceScreen().getPreference(i);
            initPreference(p);
        }
        ((ListPreference) findPreference("PREF_CHOOSE_FONT_NAME")).setOnPreferenceChangeListener(this);
        ((ListPreference) findPreference("PREF_CHOOSE_FONT_NAME_TRANSLATE")).setOnPreferenceChangeListener(this);
        ((ListPreference) findPreference("PREF_CHOOSE_READER")).setOnPreferenceChangeListener(this);
        ((ListPreference) findPreference("HOW_TO_SHOW")).setOnPreferenceChangeListener(this);
        ((ListPreference) findPreference("PREF_CHOOSE_PRAYER_TIME_CONVENTION")).setOnPreferenceChangeListener(this);
        ((CheckBoxPreference) findPreference("NOTIFICATION_DATE")).setOnPreferenceChangeListener(this);
        ((ListPreference) findPreference("PREF_CHOOSE_ISLAMIC_OFFSET")).setOnPreferenceChangeListener(this);
    }
    /**
     * Walks categories depth-first so entries nested in a PreferenceCategory also get summaries;
     * only leaf preferences reach updateSummary.
     */
    private void initPreference(Preference p) {
        if (p instanceof PreferenceCategory)
        {
            PreferenceCategory cat = (PreferenceCategory) p;
            for (int i = 0; i < cat.getPreferenceCount(); ++i)
            {
                initPreference(cat.getPreference(i));
            }
        }
        else
        {
            updateSummary(p);
        }
    }
    /**
     * An EditTextPreference shows its text, and a ListPreference shows the label of its selected
     * entry rather than the stored value. Every other type, such as a checkbox, keeps the summary
     * given in XML.
     */
    private void updateSummary(Preference p)
    {
        CharSequence summary;
        if (p instanceof EditTextPreference)
        {
            summary = ((EditTextPreference)p).getText();
        }
        else if (p instanceof ListPreference)
        {
            ListPreference list = (ListPreference)p;
            // No selected value yet: leave the XML summary in place instead of blanking it.
            if (list.getEntry() == null) return;
            summary = list.getEntry();
        }
        else
        {
            return;
        }
        p.setSummary(summary);
    }
    /**
     * The argument is overwritten with the stored PREF_CHOOSE_LANGUAGE value (default "fa"), so
     * the locale comes from what is saved, not from the caller. The host must be a SettingActivity
     * or the cast throws.
     */
    public void applyLanguage(String Lang) {
        Lang = PrefsHelper.getString2(getActivity().getApplicationContext(), "PREF_CHOOSE_LANGUAGE", "fa");
        LanguageHelper.setLanguage(getActivity(), Lang);
        ((SettingActivity)getActivity()).onLanguageChanged();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppSettings(getActivity());
        // The XML is added here and again inside refreshPreferences, which first clears the
        // screen, so only one copy remains.
        addPreferencesFromResource(R.xml.preferences_setting_main);
        refreshPreferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onResume.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Runs before the new value is stored. For a ListPreference, findIndexOfValue maps the raw
     * value to its position so the summary can show the matching label; a value at position 2
     * shows entries[2]. A value not in the list gives -1 and skips all updates. Non-list
     * preferences keep index 0 and a null listPreference, but no branch matches their keys.
     * Returning true lets the value be stored, which then triggers onSharedPreferenceChanged.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        String stringVal = o.toString();
        int index = 0;
        String key =preference.getKey();
        CharSequence [] entries = null;
        ListPreference listPreference = null;
        if (preference instanceof ListPreference) {
            listPreference = (ListPreference) preference ;
            index = listPreference.findIndexOfValue(stringVal);
            entries = listPreference.getEntries();
        }
        if (index >= 0) {
           if ("PREF_CHOOSE_LANGUAGE".equals(key)) {
                listPreference.setSummary(entries[index]);
                settings.setLanguage(stringVal);
               applyLanguage(stringVal);

           }
            if ("PREF_CHOOSE_FONT_NAME".equals(key)) {
                listPreference.setSummary(entries[index]);
                settings.setFontName(stringVal);

            }
            if ("PREF_CHOOSE_FONT_NAME_TRANSLATE".equals(key)) {
                listPreference.setSummary(entries[index]);
                settings.setTranslateFontName(stringVal);

            }
            if ("PREF_CHOOSE_READER".equals(key)) {
                listPreference.setSummary(entries[index]);
                // List values are stored as strings and parsed here; a non-numeric value makes
                // Integer.valueOf throw.
                settings.setReader(Integer.valueOf(stringVal));

            }
            if ("HOW_TO_SHOW".equals(key)) {
                listPreference.setSummary(entries[index]);
                settings.setHowToShow(Integer.valueOf(stringVal));


            }
            if ("PREF_CHOOSE_PRAYER_TIME_CONVENTION".equals(key)) {
                listPreference.setSummary(entries[index]);
                settings.setPrayerTimeConvention(Integer.valueOf(stringVal));


            }
            if ("PREF_CHOOSE_ISLAMIC_OFFSET".equals(key)) {
                listPreference.setSummary(entries[index]);
                // A leading plus sign is removed before parsing, so "+2" becomes 2 and "-1" stays
                // -1.
                settings.setIslamicOffset(Integer.valueOf(stringVal.replace("+","")));

            }
        }
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }


    /**
     * Runs after a value has been stored, for any key of this screen's SharedPreferences. That
     * includes the font sizes, which onPreferenceChange does not handle, and the checkbox, which
     * it receives without acting on. Each key is compared on its own; unknown keys fall through
     * with no effect.
     */
    @Override
    public void onSharedPreferenceChanged(
            SharedPreferences prefs, String key)
    {
        if (key.equals("PREF_CHOOSE_LANGUAGE"))
        {
            settings.setLanguage(prefs.getString(key, "fa"));
            // Passes the key rather than the value; applyLanguage reads the stored value itself,
            // so the new language is still applied.
            applyLanguage(key);
        }
        if (key.equals("PREF_CHOOSE_READER"))
        {
            settings.setReader(Integer.valueOf(prefs.getString(key, "")));
        }
        if (key.equals("PREF_CHOOSE_FONT_SIZE"))
        {
            // Font sizes are stored as ints, defaulting to 17 here and 15 for the translation font
            // when absent.
            settings.setFontSize(prefs.getInt(key,17));

                   }
        if (key.equals("PREF_CHOOSE_FONT_SIZE_TRANSLATE"))
        {
            settings.setTranslateFontSize(prefs.getInt(key,15));


        }

        if (key.equals("PREF_CHOOSE_FONT_NAME"))
        {
            settings.setFontName(prefs.getString(key, ""));


        }

        if (key.equals("HOW_TO_SHOW"))
        {
            settings.setHowToShow(Integer.valueOf(prefs.getString(key, "0")));

        }

        if (key.equals("PREF_CHOOSE_PRAYER_TIME_CONVENTION"))
        {
            settings.setPrayerTimeConvention(Integer.valueOf(prefs.getString(key, "0")));

        }

        if (key.equals("NOTIFICATION_DATE")) {
            // Notifications count as enabled if the key is missing.
            settings.setNotificationEnabled(prefs.getBoolean(key,true));

        }

        if (key.equals("PREF_CHOOSE_ISLAMIC_OFFSET"))
        {
            settings.setIslamicOffset(Tools.PersianText.parseSignedDigit(prefs.getString(key, "0")));

        }
    }


}
