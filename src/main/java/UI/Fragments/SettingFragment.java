/*
 * Shows the main settings screen and copies each changed value into AppSettings. onCreate builds
 * the preference hierarchy, fills in summaries from current values and registers this fragment as
 * change listener on seven preferences. onResume also subscribes it to the shared preferences, and
 * onDestroy unsubscribes it. A language change also reapplies the locale and notifies the hosting
 * SettingActivity.
 */
package UI.Fragments;

import Tools.PersianText;

import app.core.AppSettings;
import app.core.PrefsHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import ir.beltanor.language.LanguageHelper;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.SettingActivity;

/**
 * Changes reach AppSettings by two paths. onPreferenceChange handles the preferences
 * registered in loadUI, and onSharedPreferenceChanged handles stored keys once onResume has
 * registered it.
 */
public class SettingFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener {
    AppSettings pref;

    String TAG = "PrefFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadUI so the listeners registered there have a target to write to.
        pref = new AppSettings(getActivity());
        addPreferencesFromResource(R.xml.preferences_setting_main);
        loadUI();
    }

    /**
     * Walks categories recursively so preferences nested at any depth get their summaries; every
     * non-category preference goes to initSummary.
     */
    private void pickPreferenceObject(Preference p) {
        if (p instanceof PreferenceCategory) {
            PreferenceCategory cat = (PreferenceCategory) p;
            for (int i = 0; i < cat.getPreferenceCount(); i++) {
                pickPreferenceObject(cat.getPreference(i));
            }
        } else {
            initSummary(p);
        }
    }

    /**
     * Only edit-text and list preferences get a summary here; a list preference whose stored value
     * matches no entry keeps the summary from its XML.
     */
    private void initSummary(Preference p) {

        if (p instanceof EditTextPreference) {
            EditTextPreference editTextPref = (EditTextPreference) p;
            p.setSummary(editTextPref.getText());
        }
        if (p instanceof ListPreference) {
            ListPreference listPref = (ListPreference) p;
            if (listPref.getEntry() != null)
                p.setSummary(listPref.getEntry());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each key is tested separately and at most one matches; the defaults passed to the
        // getters apply when the key has no stored value.
        if (key.equals("PREF_CHOOSE_LANGUAGE")) {
            pref.setLanguage(sharedPreferences.getString(key, "fa"));
            // updateLocale ignores its argument and re-reads the stored language itself.
            updateLocale(key);
        }
        if (key.equals("PREF_CHOOSE_READER")) {
            pref.setReader(Integer.valueOf(sharedPreferences.getString(key, "")));
        }
        if (key.equals("PREF_CHOOSE_FONT_SIZE")) {
            pref.setFontSize(sharedPreferences.getInt(key, 17));
        }
        if (key.equals("PREF_CHOOSE_FONT_SIZE_TRANSLATE")) {
            pref.setTranslateFontSize(sharedPreferences.getInt(key, 15));
        }
        if (key.equals("PREF_CHOOSE_FONT_NAME")) {
            pref.setFontName(sharedPreferences.getString(key, ""));
        }
        if (key.equals("HOW_TO_SHOW")) {
            pref.setHowToShow(Integer.valueOf(sharedPreferences.getString(key, "0")));
        }
        if (key.equals("PREF_CHOOSE_PRAYER_TIME_CONVENTION")) {
            pref.setPrayerTimeConvention(Integer.valueOf(sharedPreferences.getString(key, "0")));
        }
        if (key.equals("NOTIFICATION_DATE")) {
            pref.setNotificationEnabled(sharedPreferences.getBoolean(key, true));
        }
        if (key.equals("PREF_CHOOSE_ISLAMIC_OFFSET")) {
            // The offset string goes through PersianText.parseSignedDigit here, whereas
            // onPreferenceChange strips a plus sign and uses Integer.valueOf.
            pref.setIslamicOffset(PersianText.parseSignedDigit(sharedPreferences.getString(key, "0")));
        }

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is the value about to be saved; returning true lets it be stored, after which
        // it can also reach onSharedPreferenceChanged.
        String stringValue = newValue.toString();
        String key = preference.getKey();
        // index starts at 0 so non-list preferences pass the check below, but none of the listed
        // keys belong to them; the NOTIFICATION_DATE checkbox therefore changes nothing here and
        // is handled only through onSharedPreferenceChanged.
        int index = 0;
        CharSequence[] entries = null;
        ListPreference listPreference = null;
        if (preference instanceof ListPreference) {
            listPreference = (ListPreference) preference;
            index = listPreference.findIndexOfValue(stringValue);
            entries = listPreference.getEntries();
        }

        // findIndexOfValue returns -1 for a value not among the entry values, in which case the
        // summary and settings are left alone.
        if (index >= 0) {
            if ("PREF_CHOOSE_LANGUAGE".equals(key)) {
                listPreference.setSummary(entries[index]);
                pref.setLanguage(stringValue);
                updateLocale(stringValue);
            }
            if ("PREF_CHOOSE_FONT_NAME".equals(key)) {
                listPreference.setSummary(entries[index]);
                pref.setFontName(stringValue);
            }
            if ("PREF_CHOOSE_FONT_NAME_TRANSLATE".equals(key)) {
                listPreference.setSummary(entries[index]);
                pref.setTranslateFontName(stringValue);
            }
            if ("PREF_CHOOSE_READER".equals(key)) {
                listPreference.setSummary(entries[index]);
                pref.setReader(Integer.valueOf(stringValue));
            }
            if ("HOW_TO_SHOW".equals(key)) {
                listPreference.setSummary(entries[index]);
                pref.setHowToShow(Integer.valueOf(stringValue));
            }
            if ("PREF_CHOOSE_PRAYER_TIME_CONVENTION".equals(key)) {
                listPreference.setSummary(entries[index]);
                pref.setPrayerTimeConvention(Integer.valueOf(stringValue));
            }
            if ("PREF_CHOOSE_ISLAMIC_OFFSET".equals(key)) {
                listPreference.setSummary(entries[index]);
                // Removes the plus sign so Integer.valueOf accepts it: "+2" becomes 2, while "-1"
                // parses as -1 unchanged.
                pref.setIslamicOffset(Integer.valueOf(stringValue.replace("+","")));
            }
        }


        return true;
    }


    /**
     * Takes the language from stored preferences with "fa" as default, applies it to the activity,
     * then tells the host to react; the cast requires the host to be SettingActivity.
     */
    public void updateLocale(String key) {

        String lang = PrefsHelper.getString2(getActivity().getApplicationContext(), "PREF_CHOOSE_LANGUAGE", "fa");
        LanguageHelper.setLanguage(getActivity(), lang);
        ((SettingActivity) getActivity()).onLanguageChanged();


    }

    private void loadUI() {
        // Removing everything first keeps the resource already added in onCreate from appearing
        // twice once it is added again.
        getPreferenceScreen().removeAll();
        addPreferencesFromResource(R.xml.preferences_setting_main);
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            pickPreferenceObject(getPreferenceScreen().getPreference(i));
        }
        // Each cast needs the XML to declare that key with that preference type; the language list
        // is not registered here, so its changes arrive only through onSharedPreferenceChanged.
        Preference font_name = findPreference("PREF_CHOOSE_FONT_NAME");
        ((ListPreference) font_name).setOnPreferenceChangeListener(this);
        Preference font_name_translate = findPreference("PREF_CHOOSE_FONT_NAME_TRANSLATE");
        ((ListPreference) font_name_translate).setOnPreferenceChangeListener(this);
        Preference reader_name = findPreference("PREF_CHOOSE_READER");
        ((ListPreference) reader_name).setOnPreferenceChangeListener(this);
        Preference pref_how_to_show = findPreference("HOW_TO_SHOW");
        ((ListPreference) pref_how_to_show).setOnPreferenceChangeListener(this);
        Preference pref_prayer_convention = findPreference("PREF_CHOOSE_PRAYER_TIME_CONVENTION");
        ((ListPreference) pref_prayer_convention).setOnPreferenceChangeListener(this);
        Preference NOTIFICATION_DATE = findPreference("NOTIFICATION_DATE");
        ((CheckBoxPreference) NOTIFICATION_DATE).setOnPreferenceChangeListener(this);
        Preference pref_choose_islamic_date = findPreference("PREF_CHOOSE_ISLAMIC_OFFSET");
        ((ListPreference) pref_choose_islamic_date).setOnPreferenceChangeListener(this);
    }

    public SettingFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once registered, a saved change to several list keys from loadUI reaches AppSettings
        // twice, first from onPreferenceChange before the write and then from
        // onSharedPreferenceChanged after it.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onResume so the listener is not left attached to the shared
        // preferences.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

    }
}
