/*
 * Hosts the app's settings. The activity loads its headers from a resource, puts its own toolbar
 * over the content, sets the layout direction from the saved language, and shows only the fragment
 * classes it lists. Each nested PreferenceFragment inflates one XML screen, sets the action bar
 * title and fills its summaries from values read through PrefsHelper. While resumed, each one
 * listens to its SharedPreferences; on a change it copies the value into PrefsHelper and refreshes
 * the summary. Some changes have side effects: language and religion restart the task at
 * SplashActivity, alarm changes reschedule through PrayerAlarmManager, and notification changes
 * cancel or show notifications.
 */
package ir.beltanor.vasltime;

import MellaVel.PrayerAlarmManager;

import Tools.AppConfig;
import Tools.AppUtils2;

import UI.dialogs.DbUpdatedDialog;
import UI.dialogs.TimeZoneDialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.core.AppSettings;
import app.core.PrefsHelper;
import app.core.StorageInfo;
import app.core.StorageUtils;

import com.mivino.model.CalendarDay;
import com.mivino.type.CalenderType;
import com.mivino.util.CalendarConstants;
import com.mivino.util.CalendarHelper;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.OnColorSelectedListener;

import ir.beltanor.language.LanguageHelper;

import notifications.NotificationHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GeneralSettingActivity extends AppCompatPreferenceActivity {

    /**
     * Language code read in onCreate, which onResume compares with the saved one. Because it is
     * static, all instances of the activity share it and it outlives each instance, so every
     * onCreate overwrites it.
     */
    private static String selectedLanguage = "";

    /**
     * True when the device has an extra-large screen; decides whether the
     * two-pane settings UI is used.
     */
    private static boolean isLargeScreen(Context c) {
        // screenLayout packs several fields, and masking with SCREENLAYOUT_SIZE_MASK keeps only
        // the size bucket. The bucket constants rise from small to xlarge, so >= XLARGE holds only
        // for the largest bucket.
        return ((c.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE);
    }

    /**
     * Called from onResume when the saved language differs from the one
     * read at creation; re-applies the toolbar and layout direction.
     */
    private void reloadIfLanguageChanged() {
        // selectedLanguage is not updated here, so each later onResume that still sees a different
        // saved value runs this again.
        setupToolbarLayout();
    }

    /**
     * Puts the content under a toolbar. It takes the first child of android.R.id.content and casts
     * it to LinearLayout, which throws if that child is another type. It then clears the container
     * and adds the root back first and the toolbar second, so the toolbar is drawn over the list.
     */
    private void setupToolbarLayout() {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        LinearLayout rootView = (LinearLayout) contentView.getChildAt(0);
        contentView.removeAllViews();

        Toolbar toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.view_toolbar, contentView, false);
        toolbar.setTitle(R.string.title_setting);

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // The height comes from the theme's actionBarSize attribute, converted to pixels. If the
        // theme does not resolve it, the toolbar's own height is used instead; that is 0 for a
        // view not yet laid out, and then the list gets no top padding.
        if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = toolbar.getHeight();
        }
        rootView.setPadding(0, actionBarHeight, 0, 0);

        // rootView was detached by removeAllViews above, which is what allows it to be added again
        // here without an exception.
        contentView.addView(rootView);
        contentView.addView(toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The direction follows the saved code, with "fa" as the default. fa, ar and ur force
        // right-to-left, and en and in force left-to-right. Any other code leaves the decor view's
        // direction as it was. setLayoutDirection exists only from API 17 (JELLY_BEAN_MR1), hence
        // the version guard on each branch.
        String lang = PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa");
        switch (lang) {
            case "fa":
            case "ar":
            case "ur":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                break;
            case "en":
            case "in":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The saved language is applied to the base context before super attaches it. Whatever
        // LanguageHelper changes there is therefore already in place when this activity first
        // loads a resource.
        LanguageHelper.applySavedLanguage(base);
        super.attachBaseContext(base);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> target) {
        // Every header that names a fragment must also pass isValidFragment below, or the
        // preference framework refuses to open it.
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    /**
     * This method stops fragment injection in malicious applications.
     * Make sure to deny any unknown fragments here.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        // The check is an exact class-name match against plain PreferenceFragment and the eight
        // nested screens. A new screen class has to be added both here and to R.xml.pref_headers.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFontSizeFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceOwghatFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceDateTime.class.getName().equals(fragmentName)
                || GeneralPreferenceMemory.class.getName().equals(fragmentName)
                || GeneralPreferenceNotification.class.getName().equals(fragmentName)
                || GeneralPreferenceAzan.class.getName().equals(fragmentName)
                || GeneralPreferenceLanguage.class.getName().equals(fragmentName)
                || GeneralPreferenceOthers.class.getName().equals(fragmentName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the language at creation, default "fa", so that onResume can tell whether the
        // saved value changed while this activity was not in front.
        selectedLanguage = PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa");
        setupToolbarLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onIsMultiPane() {
        // Headers and the open screen appear side by side only on xlarge screens. On smaller
        // screens they are shown one at a time.
        return isLargeScreen(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in setupToolbarLayout closes this activity instead of navigating to
        // a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same key and default as in onCreate are used, so an unchanged language never
        // triggers the toolbar rebuild.
        if (!selectedLanguage.equals(PrefsHelper.getString2(this, "PREF_CHOOSE_LANGUAGE", "fa"))) {
            reloadIfLanguageChanged();
        }
    }

    /**
     * Miscellaneous preferences, such as the vibration switch.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceOthers extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        SwitchPreference vibrateSwitch;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_others);
            setHasOptionsMenu(true);
            // getActivity() is cast to AppCompatPreferenceActivity to reach the support action bar
            // installed by setupToolbarLayout. The title names the open screen, and every nested
            // screen below repeats this step.
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_others);
            vibrateSwitch = (SwitchPreference) findPreference("VIBRATE_STATE");
            // Copies the switch into PrefsHelper under VIBRATE_STATE as soon as the user flips it.
            // Returning true also lets the preference store the value in its own file. For a
            // SwitchPreference newValue is a Boolean, so the unboxing cast holds.
            vibrateSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (!(boolean) newValue)
                        PrefsHelper.saveBoolean(getActivity(), "VIBRATE_STATE", false);
                    else
                        PrefsHelper.saveBoolean(getActivity(), "VIBRATE_STATE", true);
                    return true;
                }
            });
            initEmptyHook();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // Up from a sub-screen starts GeneralSettingActivity with no intent flags. Whether
            // this makes a new instance therefore depends on that activity's launch mode.
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        private void initEmptyHook() {
        }

        @Override
        public void onResume() {
            super.onResume();
            // The listener is registered only while the screen is resumed, and onPause removes it.
            // Changes written while the screen is hidden, or during onCreate, are not seen here.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        private void updateSummary(Preference pref) {
            // Only a list preference gets its chosen entry text as summary; other types keep the
            // summary from the XML. A null preference fails the instanceof test and is ignored.
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The file can hold keys that have no preference on this screen. For those keys
            // findPreference returns null, and updateSummary then does nothing.
            Preference pref = findPreference(key);
            updateSummary(pref);
        }

    }

    /**
     * Language selection; changing it restarts the app from the splash screen.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceLanguage extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        ListPreference languagePref;
        PreferenceCategory languageCategory;
        /**
         * Key of the category whose title onConfigurationChanged resets after a language switch.
         */
        private static String languageTitleKey = "PreferenceCategoryLanguageTitle";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The screen keeps its values in the app's own settings file (PrefsHelper), so that it
            // starts from the values the app holds.
            getPreferenceManager().setSharedPreferencesName("VaslQuran");
            addPreferencesFromResource(R.xml.pref_language);
            setHasOptionsMenu(true);
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_language);
            languageCategory = (PreferenceCategory) findPreference(languageTitleKey);
            languagePref = (ListPreference) findPreference("PREF_CHOOSE_LANGUAGE");
            updateLanguageSummary();
        }

        /**
         * Maps the saved code to a position in R.array.languages: fa 0, en 1, ar 2, ur 3, in 4.
         * That array's order must match these positions. The method also sets the window's layout
         * direction, as setupToolbarLayout does. An unknown code leaves both the summary and the
         * direction as they were.
         */
        private void updateLanguageSummary() {
            String lang = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
            String[] languages = getResources().getStringArray(R.array.languages);
            switch (lang) {
                case "fa":
                    languagePref.setSummary(languages[0]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                    }
                    break;
                case "en":
                    languagePref.setSummary(languages[1]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    }
                    break;
                case "ar":
                    languagePref.setSummary(languages[2]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    }
                    break;
                case "ur":
                    languagePref.setSummary(languages[3]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    }
                    break;
                case "in":
                    languagePref.setSummary(languages[4]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        getActivity().getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    }
                    break;
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        private void updateSummary(Preference pref) {
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // By the time this runs, the ListPreference has already stored its value. The value is
            // read back from the preference and copied into PrefsHelper before the restart.
            if (key.equals("PREF_CHOOSE_LANGUAGE")) {
                String language = languagePref.getValue();
                PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_LANGUAGE", language);

                // Persian sets the weekly holiday to Friday
                if (language.equals("fa") == true) {
                    // "6" is stored in the comma-separated index form that
                    // GeneralPreferenceDateTime reads. There, index 6 maps to R.string.Friday, and
                    // this single value replaces any earlier holiday list.
                    PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_WEEK_HOLIDAY", "6");
                }

                changeLanguage(language);
            }
            Preference pref = findPreference(key);
            updateSummary(pref);
        }

        /**
         * Builds a Configuration that carries only the new locale. Locale.setDefault changes the
         * default for the whole process, which includes the SimpleDateFormat used in
         * GeneralPreferenceDateTime. Before API 17 the configuration is also pushed into the
         * application resources; from API 17 on it is only returned to the caller.
         */
        public Configuration createLocaleConfiguration(Context context, String language) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            // Configuration.setLocale is used from API 24 (N), and the public locale field is
            // written below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyLocaleApi24(config, locale);
            } else {
                applyLocale(config, locale);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                context.getApplicationContext().getResources()
                        .updateConfiguration(config, context.getResources().getDisplayMetrics());
            }
            return config;
        }

        /**
         * The steps run in this order. The language is saved through LanguageHelper, the
         * configuration is built and the titles reloaded, and notifications are redone for non-fa
         * codes. Last, the task is cleared and restarted at SplashActivity, so every screen is
         * rebuilt from the start.
         */
        public void changeLanguage(String language) {
            LanguageHelper.setLanguage(getActivity(), language);

            Configuration config = createLocaleConfiguration(getActivity(), language);
            // The framework does not deliver this configuration, so onConfigurationChanged is
            // called directly to refresh the category, list and action bar titles before the
            // restart.
            onConfigurationChanged(config);

            // For any code other than fa, both verse notifications are cancelled, and then the
            // prayer notification and daily verse are posted again. For fa, nothing here is
            // redone.
            if (!language.equals("fa")) {
                NotificationHelper.cancelVerseNotification(getActivity());
                NotificationHelper.cancelTodayVerseNotification(getActivity());
                AppUtils2.updatePrayerNotification(getActivity());
                AppUtils2.showDailyVerse(getActivity());
            }

            Intent it = new Intent(getActivity(), SplashActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK ends every activity of
            // the current task before SplashActivity starts. The finish() below also closes the
            // host activity directly.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
            getActivity().finish();
        }

        public void applyLocale(Configuration config, Locale locale) {
            config.locale = locale;
        }

        @TargetApi(Build.VERSION_CODES.N)
        public void applyLocaleApi24(Configuration config, Locale locale) {
            config.setLocale(locale);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            // The framework can also call this for configuration changes it delivers to the
            // fragment, not only changeLanguage. Each title is read from resources again so that
            // it follows the current locale.
            languageCategory.setTitle(R.string.title_setting_language);
            languagePref.setTitle(getString(R.string.title_setting_languages));
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_language);
        }

    }

    /**
     * Daltara alarms and warnings, muazin, warning gap and silent-mode preferences.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceAzan extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * The five prayer boxes and five warning boxes follow the order fajr, dhuhr, asr, maghrib,
         * isha. prayerKeys and warningKeys use the same order, and both restoreCheckStates and the
         * save methods rely on this index match.
         */
        CheckBoxPreference dhuhrCheck, asrCheck, ishaCheck, maghribCheck, fajrCheck;
        CheckBoxPreference dhuhrWarningCheck, asrWarningCheck, ishaWarningCheck, maghribWarningCheck, fajrWarningCheck;
        CharSequence prayerKeys[], warningKeys[];
        /**
         * Preference keys from the XML screen, which onSharedPreferenceChanged compares with each
         * incoming key. The values stored in the alarm strings are not these keys; they come from
         * the string arrays loaded in onCreate.
         */
        String fajrKey = "FAJR";
        String dhuhrKey = "DHUHR";
        String asrKey = "ASR";
        String maghribKey = "MAGHRIB";
        String ishaKey = "ISHA";
        String fajrWarningKey = "FAJRWARNING";
        String dhuhrWarningKey = "DHUHRWARNING";
        String asrWarningKey = "ASRWARNING";
        String maghribWarningKey = "MAGHRIBWARNING";
        String ishaWarningKey = "ISHAWARNING";
        String warningTimeKey = "ATHAWARNINGTIME";
        String seekBarVoiceKey = "SEEKBARVOICE";
        String zoneModeKey = "ZONEMODE";
        ListPreference muazinList;
        EditTextPreference warningGapPref;
        SwitchPreference silentModeSwitch;
        Preference protectedAppsPref;

        PrayerAlarmManager prayerTimes;
        AppSettings prayerCalculator;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences_setting_daltara);
            setHasOptionsMenu(true);
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_azan);
            // Both arrays must hold at least five entries in prayer order, because indices 0 to 4
            // are used directly when restoring and saving.
            prayerKeys = getResources().getStringArray(R.array.prayerTimeKeys);
            warningKeys = getResources().getStringArray(R.array.prayerWarningTimeKeys);
            // A single alarm manager instance is shared, and onSharedPreferenceChanged asks it to
            // reschedule after each change on this screen.
            prayerTimes = PrayerAlarmManager.getInstance(getActivity());
            prayerCalculator = new AppSettings(getActivity());
            fajrCheck = (CheckBoxPreference) findPreference(fajrKey);
            dhuhrCheck = (CheckBoxPreference) getPreferenceScreen().findPreference(dhuhrKey);
            asrCheck = (CheckBoxPreference) getPreferenceScreen().findPreference(asrKey);
            maghribCheck = (CheckBoxPreference) getPreferenceScreen().findPreference(maghribKey);
            ishaCheck = (CheckBoxPreference) getPreferenceScreen().findPreference(ishaKey);
            fajrWarningCheck = (CheckBoxPreference) findPreference(fajrWarningKey);
            dhuhrWarningCheck = (CheckBoxPreference) getPreferenceScreen().findPreference(dhuhrWarningKey);
            asrWarningCheck = (CheckBoxPreference) getPreferenceScreen().findPreference(asrWarningKey);
            maghribWarningCheck = (CheckBoxPreference) getPreferenceScreen().findPreference(maghribWarningKey);
            ishaWarningCheck = (CheckBoxPreference) getPreferenceScreen().findPreference(ishaWarningKey);
            protectedAppsPref = findPreference(zoneModeKey);
            muazinList = (ListPreference) getPreferenceScreen().findPreference("muazinNames");
            warningGapPref = (EditTextPreference) getPreferenceScreen().findPreference(warningTimeKey);
            // Only accept a warning gap between 1 and 30 minutes
            warningGapPref.getEditText().setFilters(new InputFilter[]{ new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    try {
                        // The filter rebuilds the text as it would look after the edit: the part
                        // before the change, the inserted source, then the part after. The edit is
                        // accepted (null) only if that text parses to 1 through 30. For example,
                        // typing "5" after "3" gives 35, which is rejected with "", while typing
                        // "0" gives 30, which is accepted. Returning "" replaces only the inserted
                        // text, so a deletion always goes through even when the rest is empty or
                        // out of range.
                        int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                                + source.subSequence(start, end).toString()
                                + dest.subSequence(dend, dest.length()).toString());
                        if (input <= 30 && input > 0)
                            return null;
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    return "";
                }
            }
            });
            silentModeSwitch = (SwitchPreference) findPreference("PLAY_IN_SILENT_MODE");
            // restoreCheckStates writes to the fields looked up above, so it must run after all of
            // those findPreference calls.
            restoreCheckStates();
            setupProtectedAppsPref();
        }

        /**
         * The click handler is attached first. The preference then stays on screen only on a
         * device whose manufacturer string matches the hard-coded name and where the protection
         * check below does not hide it. On every other device it is removed.
         */
        private void setupProtectedAppsPref() {
            protectedAppsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openHuaweiProtectSettings();
                    return true;
                }
            });

            if (AppUtils2.getManufacturer().equalsIgnoreCase("HUAWEI")) {
                handleHuaweiProtection();
            } else {
                removeFromScreen(protectedAppsPref);
            }
        }

        /**
         * The muazin number is stored 1-based, and restoreCheckStates subtracts 1 before it
         * indexes R.array.muazinNames.
         */
        private void saveMuazinNumber(int moazin) {
            PrefsHelper.saveInt(getActivity(), "moazinNumber", moazin);
        }

        /**
         * Depth-first search for the group that directly holds toFind, comparing by identity.
         * Nested categories are searched recursively and the first match wins, and null means the
         * preference is not under current. The search is needed because removePreference acts only
         * on the direct parent, not on the screen root.
         */
        private PreferenceGroup findParentGroup(PreferenceGroup current, Preference toFind) {
            for (int i = 0; i < current.getPreferenceCount(); i++) {
                Preference pref = current.getPreference(i);
                if (pref == toFind) return current;
                if (pref instanceof PreferenceGroup) {
                    PreferenceGroup parent = findParentGroup((PreferenceGroup) pref, toFind);
                    if (parent != null) return parent;
                }
            }
            return null;
        }

        private void removeFromScreen(Preference pref) {
            PreferenceScreen root = getPreferenceScreen();
            PreferenceGroup parent = findParentGroup(root, pref);
            // Removing the same preference a second time finds no parent and throws here, so each
            // preference may be removed at most once.
            if (parent == null) {
                throw new RuntimeException("Couldn't find preference");
            }
            parent.removePreference(pref);
        }

        /**
         * Integer.valueOf throws on empty or non-numeric text, for example after the field has
         * been cleared by deletions. In that case nothing is saved and a toast asks for a valid
         * number.
         */
        private void saveWarningGap(String gap) {
            try {
                int value = Integer.valueOf(gap);
                PrefsHelper.saveInt(getActivity(), "DALTARA_WARNING_GAP", value);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
            }
        }

        private void saveSilentMode(boolean state) {
            PrefsHelper.saveBoolean(getActivity(), "PLAY_IN_SILENT_MODE", state);
        }

        /**
         * True when at least one activity matches with MATCH_DEFAULT_ONLY. The protection check
         * uses it to hide the entry when the target screen is absent on the device.
         */
        private boolean isIntentResolvable(Intent intent) {
            List resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo.size() > 0) {
                return true;
            }
            return false;
        }

        /**
         * Both stored strings are comma-separated keys, in the format that saveDaltaraAlarms and
         * saveWarningAlarms write. Each token checks its matching box. The empty default splits
         * into one empty token, which matches no key, so nothing changes. Boxes are only ever set
         * to true here, never cleared.
         */
        private void restoreCheckStates() {
            String daltaraCheckstring = PrefsHelper.getString2(getActivity(), "DaltaraAlarm", "");
            String[] split = daltaraCheckstring.split(",");
            String warningCheckstring = PrefsHelper.getString2(getActivity(), "DaltaraWarningAlarm", "");
            String[] split2 = warningCheckstring.split(",");


            for (int i = 0; i < split.length; i++) {
                if (split[i].equals(prayerKeys[0]))
                    fajrCheck.setChecked(true);
                else if (split[i].equals(prayerKeys[1]))
                    dhuhrCheck.setChecked(true);
                else if (split[i].equals(prayerKeys[2]))
                    asrCheck.setChecked(true);
                else if (split[i].equals(prayerKeys[3]))
                    maghribCheck.setChecked(true);
                else if (split[i].equals(prayerKeys[4]))
                    ishaCheck.setChecked(true);
            }
            for (int i = 0; i < split2.length; i++) {
                if (split2[i].equals(warningKeys[0]))
                    fajrWarningCheck.setChecked(true);
                else if (split2[i].equals(warningKeys[1]))
                    dhuhrWarningCheck.setChecked(true);
                else if (split2[i].equals(warningKeys[2]))
                    asrWarningCheck.setChecked(true);
                else if (split2[i].equals(warningKeys[3]))
                    maghribWarningCheck.setChecked(true);
                else if (split2[i].equals(warningKeys[4]))
                    ishaWarningCheck.setChecked(true);
            }

            // moazinNumber is 1-based with default 1, so the default shows the first name. The
            // stored number must lie between 1 and the array length, or indexing throws.
            String[] muazinList = getResources().getStringArray(R.array.muazinNames);
            int selectedNumber = PrefsHelper.getInt2(getActivity(), "moazinNumber", 1);
            String muazinName = muazinList[selectedNumber - 1];
            this.muazinList.setSummary(muazinName);
            // DALTARA_WARNING_GAP defaults to 10 and is shown as the number, a space and the
            // R.string.minute text.
            warningGapPref.setSummary(PrefsHelper.getInt2(getActivity(), "DALTARA_WARNING_GAP", 10) + " " + getString(R.string.minute));
        }

        /**
         * A list shows its chosen entry, and the EditTextPreference shows its raw text plus the
         * minute string. Checkboxes and switches return early and keep their XML summary.
         */
        private void updateSummary(Preference pref) {
            CharSequence summary = "";
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                summary = listPref.getEntry();
            } else if (pref instanceof EditTextPreference) {
                EditTextPreference textPref = (EditTextPreference) pref;
                summary = textPref.getText() + " " + getString(R.string.minute);
            } else return;
            pref.setSummary(summary);
        }

        /**
         * The whole string is rebuilt from the five boxes on every change; the stored one is never
         * edited in place. For example, fajr and maghrib checked give prayerKeys[0] + "," +
         * prayerKeys[3], and nothing checked gives "". The array is sized from prayerKeys, but
         * only indices 0 to 4 are filled, so any further entries stay false.
         */
        private void saveDaltaraAlarms() {
            boolean[] booleans = new boolean[prayerKeys.length];

            booleans[0] = fajrCheck.isChecked();
            booleans[1] = dhuhrCheck.isChecked();
            booleans[2] = asrCheck.isChecked();
            booleans[3] = maghribCheck.isChecked();
            booleans[4] = ishaCheck.isChecked();
            String times = "";
            for (int i = 0; i < booleans.length; i++) {
                if (booleans[i]) {
                    if (times.equals(""))
                        times += prayerKeys[i];
                    else
                        times += "," + prayerKeys[i];
                }
            }
            Log.i("daltara alarms", "times: " + times);
            PrefsHelper.saveString(getActivity(), "DaltaraAlarm", times);
        }

        /**
         * Same layout as saveDaltaraAlarms, but for the warning checkboxes and warningKeys.
         */
        private void saveWarningAlarms() {
            boolean[] booleans = new boolean[warningKeys.length];

            booleans[0] = fajrWarningCheck.isChecked();
            booleans[1] = dhuhrWarningCheck.isChecked();
            booleans[2] = asrWarningCheck.isChecked();
            booleans[3] = maghribWarningCheck.isChecked();
            booleans[4] = ishaWarningCheck.isChecked();
            String times = "";
            for (int i = 0; i < booleans.length; i++) {
                if (booleans[i]) {
                    if (times.equals(""))
                        times += warningKeys[i];
                    else
                        times += "," + warningKeys[i];
                }
            }
            Log.i("daltara warning alarms", "times: " + times);
            PrefsHelper.saveString(getActivity(), "DaltaraWarningAlarm", times);
        }

        /**
         * Hides the entry when PROTECTED_APPS is already true or when no activity answers the
         * explicit component intent, so the entry shows only while both are false. The intent is
         * used here only for that lookup; the click handler starts the screen by a shell command
         * instead.
         */
        private void handleHuaweiProtection() {
            boolean alreadySaved = PrefsHelper.getBoolean2(getActivity(), "PROTECTED_APPS", false);
            Intent intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize" + ".process.ProtectActivity");
            boolean doHide = alreadySaved || !isIntentResolvable(intent);

            if (doHide) {
                removeFromScreen(protectedAppsPref);
            }
        }

        /**
         * Runs the am start shell command through Runtime.exec without waiting for it. From API 17
         * the current user's serial number is passed with --user; if getUserSerialNumber returns
         * "", the command ends with a bare --user. An IOException from exec is caught and ignored,
         * so a failed launch gives no feedback.
         */
        private void openHuaweiProtectSettings() {
            try {
                String cmd = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    String userId = getUserSerialNumber();
                    cmd = "am start -n com.huawei.systemmanager/.optimize" + ".process.ProtectActivity --user " + userId;
                } else {
                    cmd = "am start -n com.huawei.systemmanager/.optimize" + ".process.ProtectActivity";
                }
                Runtime.getRuntime().exec(cmd);
            } catch (IOException ignored) {
            }
        }

        /**
         * Reaches Process.myUserHandle and UserManager.getSerialNumberForUser by reflection and
         * returns the serial as a decimal string. A missing service, a null result or any of the
         * four caught reflection failures returns "" instead. The method lookup uses the runtime
         * class of the handle as its parameter type.
         */
        private String getUserSerialNumber() {
            Object userManager = getActivity().getSystemService(Context.USER_SERVICE);
            if (userManager == null) {
                return "";
            }
            Object myUserHandle = null;
            try {
                myUserHandle = android.os.Process.class.getMethod("myUserHandle").invoke(android.os.Process.class);
                Object invoke = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass()).invoke(userManager, myUserHandle);
                if (invoke != null) {
                    Long s = (Long) invoke;
                    return String.valueOf(s);
                }
            } catch (NoSuchMethodException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
            return "";
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Every change on this screen is written to the alarm preferences and then triggers
         * prayerTimes.updateAlarms(true), even when the key is not one of those handled above.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Dispatches by key. A prayer box rewrites DaltaraAlarm, a warning box rewrites
            // DaltaraWarningAlarm, and the list stores the muazin number. The gap field stores the
            // gap and the switch stores silent mode. All keys then fall through to the summary
            // refresh and the alarm update.
            if (key.equals(fajrKey) || key.equals(dhuhrKey) || key.equals(asrKey) || key.equals(maghribKey) || key.equals(ishaKey)) {
                saveDaltaraAlarms();
            } else if (key.equals("muazinNames")) {
                // The summary set from the key here is replaced a few lines below, because
                // updateSummary writes the list's chosen entry. The list value must be a numeric
                // string, or Integer.valueOf throws.
                muazinList.setSummary(muazinList.getKey());
                saveMuazinNumber(Integer.valueOf(muazinList.getValue()));
            } else if (key.equals(fajrWarningKey) || key.equals(dhuhrWarningKey) || key.equals(asrWarningKey) || key.equals(maghribWarningKey) || key.equals(ishaWarningKey)) {
                saveWarningAlarms();
            } else if (key.equals(warningTimeKey)) {
                saveWarningGap(warningGapPref.getText());
            } else if (key.equals("PLAY_IN_SILENT_MODE")) {
                saveSilentMode(silentModeSwitch.isChecked());
            }
            Preference pref = findPreference(key);
            updateSummary(pref);
            prayerTimes.updateAlarms(true);
        }

        @Override
        public void onDestroy() {
            // AW_LAUNCH_TIME is reset to 0 each time this screen is destroyed. The write happens
            // before super.onDestroy.
            PrefsHelper.saveLong(getActivity(), "AW_LAUNCH_TIME", 0L);
            super.onDestroy();
        }

    }

    /**
     * Notification preferences: date and verse notifications and their color.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceNotification extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {
        CheckBoxPreference dateNotificationCheck, verseNotificationCheck;
        Preference notificationColorPref;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_notification);
            setHasOptionsMenu(true);
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_notification);
            dateNotificationCheck = (CheckBoxPreference) findPreference("NOTIFICATION_DATE");
            verseNotificationCheck = (CheckBoxPreference) findPreference("NOTIFICATION_VERSE");
            notificationColorPref = findPreference("PREF_NOTIFICATION_COLOR");
            // Returning false lets the preference's default click handling run as well. The color
            // is chosen in the dialog and saved through saveNotificationColor.
            notificationColorPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showColorPicker();
                    return false;
                }
            });

            syncCheckBoxes();
        }


        /**
         * The boxes take their state from the PrefsHelper values, default true, so the values the
         * app uses override those in this screen's own file. setChecked persists the state, but
         * the listener is registered only in onResume, which comes after this call in onCreate.
         * That write therefore triggers no save.
         */
        private void syncCheckBoxes() {
            if (PrefsHelper.getBoolean2(getActivity(), "NOTIFICATION_DATE", true))
                dateNotificationCheck.setChecked(true);
            else dateNotificationCheck.setChecked(false);

            if (PrefsHelper.getBoolean2(getActivity(), "NOTIFICATION_VERSE", true))
                verseNotificationCheck.setChecked(true);
            else verseNotificationCheck.setChecked(false);
        }

        private void updateSummary(Preference pref) {
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Stores "#" plus the digits from Integer.toHexString, which gives ARGB with no leading
         * zeros, so the text can hold 1 to 8 digits; for example, opaque red 0xFFFF0000 gives
         * "#ffff0000". Both notifications are then posted again so the new color appears at once.
         */
        private void saveNotificationColor(String color) {
            PrefsHelper.saveString(getActivity(), "PREF_NOTIFICATION_COLOR", "#" + color);
            AppUtils2.updatePrayerNotification(getActivity());
            AppUtils2.showDailyVerse(getActivity());
        }

        private void showColorPicker() {
            // The color wheel uses the flower style at density 12. The live selection listener
            // does nothing, so only the positive button saves a color and cancel leaves the stored
            // one unchanged.
            ColorPickerDialogBuilder.with(getActivity())
                    .setTitle(R.string.title_choose_color)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {

                        }
                    })
                    .setPositiveButton(R.string.titile_ok, new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            saveNotificationColor(Integer.toHexString(selectedColor));
                        }
                    })
                    .setNegativeButton(R.string.title_cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .build()
                    .show();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Turning the date box off calls cancelVerseNotification, and turning it on calls
            // updatePrayerNotification. The verse box uses cancelTodayVerseNotification and
            // showDailyVerse. Both values are copied into PrefsHelper, which syncCheckBoxes reads
            // the next time the screen opens.
            if (key.equals("NOTIFICATION_DATE")) {
                boolean state = sharedPreferences.getBoolean(key, true);
                PrefsHelper.saveBoolean(getActivity(), "NOTIFICATION_DATE", state);
                if (!state)
                    NotificationHelper.cancelVerseNotification(getActivity());
                else
                    AppUtils2.updatePrayerNotification(getActivity());
            }
            if (key.equals("NOTIFICATION_VERSE")) {
                boolean state = sharedPreferences.getBoolean(key, true);
                PrefsHelper.saveBoolean(getActivity(), "NOTIFICATION_VERSE", state);
                if (!state)
                    NotificationHelper.cancelTodayVerseNotification(getActivity());
                else
                    AppUtils2.showDailyVerse(getActivity());
            }
            Preference pref = findPreference(key);
            updateSummary(pref);
        }

    }

    /**
     * Storage information and the choice of where data is saved.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceMemory extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        Preference phoneMemoryPref, sdMemoryPref, recoveryPref, addressPref, addressSdPref;
        ListPreference memoryChoicePref;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_memory);
            setHasOptionsMenu(true);
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_memory);
            phoneMemoryPref = findPreference("PREF_MEMORY_PHONE");
            sdMemoryPref = findPreference("PREF_MEMORY_SD");
            addressPref = findPreference("PREF_MEMORY_ADDRESS");
            addressSdPref = findPreference("PREF_MEMORY_ADDRESS_SD");
            recoveryPref = findPreference("PREF_MEMORY_RECOVERY");
            // The recovery entry opens DbUpdatedDialog, and returning false lets default click
            // handling continue.
            recoveryPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    DbUpdatedDialog dlg = new DbUpdatedDialog(getActivity());
                    dlg.show();
                    return false;
                }
            });
            memoryChoicePref = (ListPreference) findPreference("PREF_CHOOSE_MEMORY");
            updateMemorySummaries();
        }

        private void updateMemorySummaries() {
            // When StorageInfo reports no support, or no external storage for the SD card entries,
            // the matching entries are disabled and show NOT AVAILABLE.
            if (StorageInfo.isSupported()) {
                phoneMemoryPref.setEnabled(true);
                phoneMemoryPref.setSummary(StorageInfo.getInternalFreeSpace() + " / " + StorageInfo.getInternalFreeSpace());
                addressPref.setSummary(StorageInfo.getInternalStoragePath());
            } else {
                phoneMemoryPref.setEnabled(false);
                phoneMemoryPref.setSummary("NOT AVAILABLE");
                addressPref.setSummary("NOT AVAILABLE");
            }
            if (StorageInfo.hasExternalStorage(getActivity())) {
                sdMemoryPref.setEnabled(true);
                sdMemoryPref.setSummary(StorageInfo.getExternalFreeSpace(getActivity()) + " / " + StorageInfo.getExternalFreeSpace(getActivity()));
                addressSdPref.setSummary(StorageUtils.getFirstExternalPath(getActivity()));
            } else {
                sdMemoryPref.setEnabled(false);
                sdMemoryPref.setSummary("NOT AVAILABLE");
                addressSdPref.setSummary("NOT AVAILABLE");
            }
            // PREF_CHOOSE_MEMORY holds an index string, default "0", into
            // R.array.memory_save_address. A non-numeric or out-of-range value throws here.
            String modeIndex = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_MEMORY", "0");
            String[] spinnerItems = getResources().getStringArray(R.array.memory_save_address);
            int i = Integer.valueOf(modeIndex);
            memoryChoicePref.setSummary(spinnerItems[i]);
        }

        private void updateSummary(Preference pref) {
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The list value is read from this screen's file with "0" as fallback and copied into
            // PrefsHelper, which updateMemorySummaries reads the next time the screen opens.
            if (key.equals("PREF_CHOOSE_MEMORY")) {
                String value = sharedPreferences.getString(key, "0");
                PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_MEMORY", value);
            }
            Preference pref = findPreference(key);
            updateSummary(pref);
        }

    }

    /**
     * Current dates, Islamic date offset and weekly holidays.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceDateTime extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        ListPreference islamicOffsetPref;
        MultiSelectListPreference weekHolidayPref;
        Preference shamsiPref, gregorianPref, hijriPref, devicePref;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_date_time);
            setHasOptionsMenu(true);
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_date_time);
            islamicOffsetPref = (ListPreference) getPreferenceScreen().findPreference("PREF_CHOOSE_ISLAMIC_OFFSET");
            weekHolidayPref = (MultiSelectListPreference) getPreferenceScreen().findPreference("PREF_CHOOSE_WEEK_HOLIDAY");
            devicePref = findPreference("PREF_DEVICE_TIME");
            shamsiPref = findPreference("PREF_DATE_SHAMSI");
            gregorianPref = findPreference("PREF_DATE_GREGORI");
            hijriPref = findPreference("PREF_DATE_HIJIRI");
            updateDateSummaries();
        }

        private void updateDateSummaries() {
            // The device time is formatted once, as 24-hour HH:mm, when the screen opens and is
            // not updated afterwards. All three calendar dates come from a single
            // CalendarHelper.getFullDateInfo call.
            String time = new SimpleDateFormat("HH:mm").format(new Date());
            devicePref.setSummary(time);
            CalendarDay calendarDay = CalendarHelper.getFullDateInfo(getActivity());
            shamsiPref.setSummary(calendarDay.getDateText(CalenderType.CALENDER_SHAMSI));
            gregorianPref.setSummary(calendarDay.getDateText(CalenderType.CALENDER_GREGORIAN));
            hijriPref.setSummary(calendarDay.getDateText(CalenderType.CALENDER_HEJIRAN));

            // The offset is stored as an int. It is shown as a number and also copied into
            // AppConfig.islamicOffset.
            String modeIndex = String.valueOf(PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0));
            islamicOffsetPref.setSummary(modeIndex);
            AppConfig.islamicOffset = Integer.valueOf(modeIndex);
            // Offsets -2 to 2 map to list positions 0 to 4, which assumes the list's entries run
            // from -2 up to 2; for example, a stored 1 selects index 3. An offset outside -2 to 2
            // leaves the selection unchanged. setValueIndex persists, but the listener is not
            // registered yet during onCreate.
            switch (modeIndex) {
                case "0":
                    islamicOffsetPref.setValueIndex(2);
                    break;
                case "1":
                    islamicOffsetPref.setValueIndex(3);
                    break;
                case "2":
                    islamicOffsetPref.setValueIndex(4);
                    break;
                case "-1":
                    islamicOffsetPref.setValueIndex(1);
                    break;
                case "-2":
                    islamicOffsetPref.setValueIndex(0);
                    break;
            }

            // Holidays are stored as comma-separated day indices, 0 for Saturday through 6 for
            // Friday. For example, "4,6" gives "Wednesday ,Friday ": each name is followed by a
            // space, with a comma between entries. The empty default splits into one empty token
            // that matches no case, so the summary is empty.
            String modeIndex2 = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_WEEK_HOLIDAY", "");
            int i;
            StringBuilder stringBuilder = new StringBuilder();
            String[] split = modeIndex2.split("\\,");
            for (i = 0; i < split.length; i++) {
                switch (split[i]) {
                    case "0":
                        stringBuilder.append(getString(R.string.Saturday)).append(" ");
                        break;
                    case "1":
                        stringBuilder.append(getString(R.string.Sunday)).append(" ");
                        break;
                    case "2":
                        stringBuilder.append(getString(R.string.Monday)).append(" ");
                        break;
                    case "3":
                        stringBuilder.append(getString(R.string.Tuesday)).append(" ");
                        break;
                    case "4":
                        stringBuilder.append(getString(R.string.Wednesday)).append(" ");
                        break;
                    case "5":
                        stringBuilder.append(getString(R.string.Thursday)).append(" ");
                        break;
                    case "6":
                        stringBuilder.append(getString(R.string.Friday)).append(" ");
                        break;
                }
                if (i != split.length - 1) {
                    stringBuilder.append(",");
                }
            }
            weekHolidayPref.setSummary(stringBuilder.toString());
        }


        /**
         * The multi-select summary is rebuilt from the PrefsHelper string, not from the
         * preference's own set. onSharedPreferenceChanged must therefore save that string before
         * it calls here, and it does.
         */
        private void updateSummary(Preference pref) {
            CharSequence summary = "";
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                summary = listPref.getEntry();
            } else if (pref instanceof MultiSelectListPreference) {
                String modeIndex = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_WEEK_HOLIDAY", "");
                int i;
                StringBuilder stringBuilder = new StringBuilder();
                String[] split = modeIndex.split("\\,");
                for (i = 0; i < split.length; i++) {
                    switch (split[i]) {
                        case "0":
                            stringBuilder.append(getString(R.string.Saturday)).append(" ");
                            break;
                        case "1":
                            stringBuilder.append(getString(R.string.Sunday)).append(" ");
                            break;
                        case "2":
                            stringBuilder.append(getString(R.string.Monday)).append(" ");
                            break;
                        case "3":
                            stringBuilder.append(getString(R.string.Tuesday)).append(" ");
                            break;
                        case "4":
                            stringBuilder.append(getString(R.string.Wednesday)).append(" ");
                            break;
                        case "5":
                            stringBuilder.append(getString(R.string.Thursday)).append(" ");
                            break;
                        case "6":
                            stringBuilder.append(getString(R.string.Friday)).append(" ");
                            break;
                    }
                    if (i != split.length - 1) {
                        stringBuilder.append(",");
                    }
                }
                summary = stringBuilder.toString();
            } else return;
            pref.setSummary(summary);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals("PREF_CHOOSE_OWGHAT_FORMULA")) {
                String formula = sharedPreferences.getString(key, "");
                PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_OWGHAT_FORMULA", formula);
            }
            // A ListPreference stores strings, so the offset is parsed from the list value. It is
            // saved as an int and also set on CalendarConstants.dayOffset at once.
            if (key.equals("PREF_CHOOSE_ISLAMIC_OFFSET")) {
                String value = sharedPreferences.getString(key, "0");
                int offset = Integer.valueOf(value);
                PrefsHelper.saveInt(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", offset);
                CalendarConstants.dayOffset = offset;
            }
            if (key.equals("PREF_CHOOSE_WEEK_HOLIDAY")) {
                // The set has no defined order, so the saved string's order can differ between
                // saves; for example, {"4","6"} may be written as "6,4". The summary loop then
                // shows the days in that order. An empty set saves "".
                Set<String> vals = sharedPreferences.getStringSet("PREF_CHOOSE_WEEK_HOLIDAY", null);
                String[] strings = vals.toArray(new String[]{});
                if (strings.length != 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < strings.length; i++) {
                        stringBuilder.append(i != strings.length - 1 ? strings[i] + "," : strings[i]);
                    }
                    PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_WEEK_HOLIDAY", stringBuilder.toString());
                } else {
                    PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_WEEK_HOLIDAY", "");
                }
            }
            Preference pref = findPreference(key);
            updateSummary(pref);

        }
    }

    /**
     * Prayer time settings: city, coordinates, calculation formula and religion.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceOwghatFragment extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        ListPreference formulaPref, offsetPref;
        Preference longitudePref, latitudePref, cityPref;
        ListPreference religionPref;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The screen keeps its values in the app's own settings file (PrefsHelper), so that it
            // starts from the values the app holds.
            getPreferenceManager().setSharedPreferencesName("VaslQuran");
            addPreferencesFromResource(R.xml.pref_owghat);
            setHasOptionsMenu(true);
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_owghat);
            cityPref = getPreferenceScreen().findPreference("PREF_CHOOSE_OWGHAT_FORMULA");
            religionPref = (ListPreference) findPreference("PREF_CHOOSE_RELIGION");
            longitudePref = findPreference("PREF_CHOOSE_LONGITUDE");
            latitudePref = findPreference("PREF_CHOOSE_LATITUDE");
            cityPref = findPreference("PREF_CHOOSE_OWGHAT_CITY_NAME");
            // The city entry opens TimeZoneDialog, and updateSummaries rereads city, coordinates,
            // formula and religion from PrefsHelper when the dialog closes. Setting the dismiss
            // listener after show() still works, because a dismissal can only come from a later UI
            // event.
            cityPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    TimeZoneDialog dialog = new TimeZoneDialog(getActivity());
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            updateSummaries();
                        }
                    });
                    return true;
                }
            });
            formulaPref = (ListPreference) getPreferenceScreen().findPreference("PREF_CHOOSE_OWGHAT_FORMULA");
            offsetPref = (ListPreference) getPreferenceScreen().findPreference("PREF_CHOOSE_ISLAMIC_OFFSET");
            updateSummaries();
        }

        /**
         * City and coordinates come from PrefsHelper, with defaults from string resources. The
         * method name stored under SelectedPrayTimeMethod is mapped to its position in
         * R.array.prayer_time_formulas: Jafari 0, MWL 1, ISNA 2, Egypt 3, Makkah 4, Karachi 5,
         * Tehran 6. Any other name, including the empty default, also maps to 6.
         */
        private void updateSummaries() {
            cityPref.setSummary(PrefsHelper.getString2(getActivity(), "city_name", getString(R.string.default_city)));
            latitudePref.setSummary(PrefsHelper.getString2(getActivity(), "latitude", getString(R.string.default_latitude)));
            longitudePref.setSummary(PrefsHelper.getString2(getActivity(), "longitude", getString(R.string.default_longitude)));
            String method = PrefsHelper.getString2(getActivity(), "SelectedPrayTimeMethod", "");
            String[] owghatMethods = getResources().getStringArray(R.array.prayer_time_formulas);
            int index = 6;
            if (method.equals("Jafari")) {
                formulaPref.setSummary(owghatMethods[0]);
                index = 0;
            } else if (method.equals("MWL")) {
                formulaPref.setSummary(owghatMethods[1]);
                index = 1;
            } else if (method.equals("ISNA")) {
                formulaPref.setSummary(owghatMethods[2]);
                index = 2;
            } else if (method.equals("Egypt")) {
                formulaPref.setSummary(owghatMethods[3]);
                index = 3;
            } else if (method.equals("Makkah")) {
                formulaPref.setSummary(owghatMethods[4]);
                index = 4;
            } else if (method.equals("Karachi")) {
                formulaPref.setSummary(owghatMethods[5]);
                index = 5;
            } else if (method.equals("Tehran")) {
                formulaPref.setSummary(owghatMethods[6]);
                index = 6;
            } else {
                formulaPref.setSummary(owghatMethods[6]);
                index = 6;
            }
            // setValueIndex writes the list's stored value. When this runs after the dialog, the
            // listener is registered, so a changed value comes back through
            // onSharedPreferenceChanged, which maps the index back to the same method name.
            formulaPref.setValueIndex(index);
            // A religion of "0", the default, shows the shia string, and any other value shows the
            // sonni string.
            if (PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_RELIGION", "0").equals("0")) {
                religionPref.setSummary(getActivity().getString(R.string.shia));
            } else {
                religionPref.setSummary(getActivity().getString(R.string.sonni));
            }
        }

        private void updateSummary(Preference pref) {
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                pref.setSummary(listPref.getEntry());
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // This reverses the name-to-index mapping in updateSummaries: "0" to "6" become method
            // names, and any other value falls back to Tehran. The index string goes into
            // PrefsHelper, and AppSettings.setPrayTimeMethod receives the name.
            if (key.equals("PREF_CHOOSE_OWGHAT_FORMULA")) {
                String formula = sharedPreferences.getString(key, "");
                AppSettings settings = new AppSettings(getActivity());
                PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_OWGHAT_FORMULA", formula);
                String method = "Tehran";
                switch (formula) {
                    case "0":
                        method = "Jafari";
                        break;
                    case "1":
                        method = "MWL";
                        break;
                    case "2":
                        method = "ISNA";
                        break;
                    case "3":
                        method = "Egypt";
                        break;
                    case "4":
                        method = "Makkah";
                        break;
                    case "5":
                        method = "Karachi";
                        break;
                    case "6":
                        method = "Tehran";
                        break;
                }
                settings.setPrayTimeMethod(method);
            }
            if (key.equals("PREF_CHOOSE_ISLAMIC_OFFSET")) {
                String value = sharedPreferences.getString(key, "0");
                int offset = Integer.valueOf(value);
                PrefsHelper.saveInt(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", offset);
            }
            // A religion change is copied into PrefsHelper, and then the task is cleared and
            // restarted at SplashActivity, the same restart a language change performs.
            if (key.equals("PREF_CHOOSE_RELIGION")) {
                String religion = religionPref.getValue();
                PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_RELIGION", religion);
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
            Preference pref = findPreference(key);
            updateSummary(pref);

        }
    }

    /**
     * Font name and font size preferences.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFontSizeFragment extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {
        ListPreference fontNamePref, translateFontNamePref;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The screen keeps its values in the app's own settings file (PrefsHelper), so that it
            // starts from the values the app holds.
            getPreferenceManager().setSharedPreferencesName("VaslQuran");
            addPreferencesFromResource(R.xml.pref_fonts_size);
            setHasOptionsMenu(true);
            AppCompatPreferenceActivity activity = (AppCompatPreferenceActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.title_general_setting_font_size);
            fontNamePref = (ListPreference) getPreferenceScreen().findPreference("PREF_CHOOSE_FONT_NAME");
            translateFontNamePref = (ListPreference) getPreferenceScreen().findPreference("PREF_CHOOSE_FONT_NAME_TRANSLATE");
            updateFontNameSummaries();
        }


        private void updateFontNameSummaries() {
            // Both summaries show the stored value strings, not entry labels, and the empty
            // default gives an empty summary.
            fontNamePref.setSummary(PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_FONT_NAME", ""));
            translateFontNamePref.setSummary(PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_FONT_NAME_TRANSLATE", ""));
        }

        private void updateSummary(Preference pref) {
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                // Unlike the other screens, the summary here uses getValue rather than getEntry,
                // which keeps it consistent with updateFontNameSummaries.
                pref.setSummary(listPref.getValue());
            }
        }

        /**
         * Sizes are read as ints from this screen's file, with defaults 35 and 30, and copied into
         * PrefsHelper. Size changes reach PrefsHelper only here, on pause, because
         * onSharedPreferenceChanged copies just the two font names.
         */
        private void saveFontSizes() {
            int quranFontSize = getPreferenceManager().getSharedPreferences().getInt("PREF_CHOOSE_FONT_SIZE", 35);
            PrefsHelper.saveInt(getActivity(), "PREF_CHOOSE_FONT_SIZE", quranFontSize);
            int translationFontSize = getPreferenceManager().getSharedPreferences().getInt("PREF_CHOOSE_FONT_SIZE_TRANSLATE", 30);
            PrefsHelper.saveInt(getActivity(), "PREF_CHOOSE_FONT_SIZE_TRANSLATE", translationFontSize);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), GeneralSettingActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            saveFontSizes();
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Font names are copied into PrefsHelper as soon as they change, with "" as the
            // fallback when the key has no value.
            if (key.equals("PREF_CHOOSE_FONT_NAME")) {
                PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_FONT_NAME", sharedPreferences.getString(key, ""));
            }
            if (key.equals("PREF_CHOOSE_FONT_NAME_TRANSLATE")) {
                PrefsHelper.saveString(getActivity(), "PREF_CHOOSE_FONT_NAME_TRANSLATE", sharedPreferences.getString(key, ""));
            }
            Preference pref = findPreference(key);
            updateSummary(pref);
        }
    }
}
