/*
 * Lets the user choose which prayers get an alarm and which get a warning alarm, along with the
 * muezzin, voice level, warning gap and silent-mode play. Each choice is copied into the app's own
 * PrefsHelper keys. The fragment's preferences live in the preference manager's shared
 * preferences. onSharedPreferenceChanged, registered only between onResume and onPause, copies a
 * changed value into the app keys, refreshes that entry's summary and reschedules alarms through
 * PrayerAlarmManager. On creation restoreSettings reads the app keys back into the check boxes and
 * summaries. An extra vendor entry stays only on a matching manufacturer whose system protect
 * screen can be resolved.
 */
package ir.beltanor.vasltime;

import MellaVel.PrayerAlarmManager;

import Tools.AppUtils2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.SwitchPreference;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import baseClass.BaseActivity;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import app.core.PrefsHelper;
import app.core.AppSettings;

/**
 * Settings screen for the prayer-call alarms. It hosts DaltaraPreferenceFragment and clears the last
 * alarm-screen launch time when it is destroyed.
 */
public class DaltaraSettingActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daltara_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Display the fragment as the main content.
        getFragmentManager().beginTransaction()
                .replace(R.id.LinearLayout_setting_container, new DaltaraPreferenceFragment())
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        //reset the last daltara screen launch time
        PrefsHelper.saveLong(this, "AW_LAUNCH_TIME", 0);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_back_quran_stream) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so the framework can recreate the fragment through its no-argument constructor.
     */
    public static  class DaltaraPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        AppSettings appSettings;
        PrayerAlarmManager prayerAlarmManager;
        //Daltara alarm
        CheckBoxPreference fajrCheckBox;
        CheckBoxPreference dhuhrCheckBox;
        CheckBoxPreference asrCheckBox;
        CheckBoxPreference maghribCheckBox;
        CheckBoxPreference ishaCheckBox;
        //warning alarm
        CheckBoxPreference fajrWarningCheckBox;
        CheckBoxPreference dhuhrWarningCheckBox;
        CheckBoxPreference asrWarningCheckBox;
        CheckBoxPreference maghribWarningCheckBox;
        CheckBoxPreference ishaWarningCheckBox;
        Preference zoneModePreference;
        /**
         * Loaded from string arrays in onCreate. Indexes 0 to 4 stand for fajr, dhuhr, asr,
         * maghrib and isha, the same order the check boxes use in restoreSettings and the save
         * methods.
         */
        CharSequence[] daltaraTimeKeys;
        CharSequence[] warningTimeKeys;
        ListPreference muazinList;
        EditTextPreference warningGapPreference;
        SwitchPreference silentModePreference;
        //prayer time preference keys
        String fajrKey = "FAJR";
        String dhuhrKey = "DHUHR";
        String asrKey = "ASR";
        String maghribKey = "MAGHRIB";
        String ishaKey = "ISHA";

        //warning time preference keys
        String fajrWarningKey = "FAJRWARNING";
        String dhuhrWarningKey = "DHUHRWARNING";
        String asrWarningKey = "ASRWARNING";
        String maghribWarningKey = "MAGHRIBWARNING";
        String ishaWarningKey = "ISHAWARNING";
        /**
         * Names the warning-gap edit-text preference, not a prayer.
         */
        String warningTimeKey = "ATHAWARNINGTIME";
        String seekBarVoiceKey = "SEEKBARVOICE";
        String zoneModeKey = "ZONEMODE";

        /**
         * Depth-first search by identity. It returns the group that directly holds preference,
         * descending into nested groups such as categories, or null if the preference is nowhere
         * in the tree.
         */
        private PreferenceGroup findParentGroup(PreferenceGroup screen, Preference preference) {
            for (int i = 0; i < screen.getPreferenceCount(); i++) {
                Preference p = screen.getPreference(i);
                if (p == preference)
                    return screen;
                if (p instanceof PreferenceGroup) {
                    PreferenceGroup group = findParentGroup((PreferenceGroup) p, preference);
                    if (group != null)
                        return group;
                }
            }
            return null;
        }

        /**
         * Sets the click handler first, then decides whether the entry stays. On any other
         * manufacturer it is removed outright; otherwise the protection check may still remove it.
         */
        private void setupZoneModePreference() {

            zoneModePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    launchHuaweiProtectActivity();
                    return true;
                }
            });

            String manufacturer = AppUtils2.getManufacturer();
            if (manufacturer.equalsIgnoreCase("HUAWEI"))
                setupHuaweiProtection();
            else
                removePreference(zoneModePreference);
        }

        /**
         * restoreSettings reads this number as one-based and subtracts one to index the names
         * array.
         */
        private void saveMoazinNumber(int moazinNum) {
            PrefsHelper.saveInt(getActivity(), "moazinNumber", moazinNum);
        }

        /**
         * Needs the direct parent, because a group's removePreference only looks at its own
         * children. A preference that is not in the tree throws.
         */
        private void removePreference(Preference preference) {
            PreferenceGroup parent = findParentGroup(getPreferenceScreen(), preference);
            if (parent == null)
                throw new RuntimeException("Couldn't find preference");
            parent.removePreference(preference);
        }

        /**
         * For text that is not an integer, Integer.valueOf throws; the old gap stays saved and a
         * toast asks for a valid number. The input filter allows only 1 to 30, but a field emptied
         * by deletion still reaches here.
         */
        private void saveWarningGap(String str) {
            try {
                int warningGap = Integer.valueOf(str);
                PrefsHelper.saveInt(getActivity(), "DALTARA_WARNING_GAP", warningGap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
            }
        }

        private void savePlayInSilentMode(boolean isSilent) {
            PrefsHelper.saveBoolean(getActivity(), "PLAY_IN_SILENT_MODE", isSilent);
        }

        /**
         * True when at least one activity can handle the intent as a default-category match.
         */
        private boolean isIntentResolvable(Intent intent) {
            return getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        }

        /**
         * Each stored entry is matched against the five keys in order, and entries that match none
         * are skipped. Boxes are only ever set to checked here, never cleared. Example: a stored
         * "k0,k3", with the keys at index 0 and 3, checks fajr and maghrib.
         */
        private void restoreSettings() {

            String daltaraTimes = PrefsHelper.getString2(getActivity(), "DaltaraAlarm", "");
            String[] tempTimeList = daltaraTimes.split(",");

            String daltaraWarningTimes = PrefsHelper.getString2(getActivity(), "DaltaraWarningAlarm", "");
            String[] tempWarningTimeList = daltaraWarningTimes.split(",");
            CheckBoxPreference checkBoxPreference;
            for (int i = 0; i < tempTimeList.length; i++) {
                if (tempTimeList[i].equals(daltaraTimeKeys[0])) {
                    checkBoxPreference = fajrCheckBox;
                } else if (tempTimeList[i].equals(daltaraTimeKeys[1])) {
                    checkBoxPreference = dhuhrCheckBox;
                } else if (tempTimeList[i].equals(daltaraTimeKeys[2])) {
                    checkBoxPreference = asrCheckBox;
                } else if (tempTimeList[i].equals(daltaraTimeKeys[3])) {
                    checkBoxPreference = maghribCheckBox;
                } else if (tempTimeList[i].equals(daltaraTimeKeys[4])) {
                    checkBoxPreference = ishaCheckBox;
                } else {
                    continue;
                }
                checkBoxPreference.setChecked(true);
            }

            CheckBoxPreference warningCheckBoxPreference;
            for (int i = 0; i < tempWarningTimeList.length; i++) {
                if (tempWarningTimeList[i].equals(warningTimeKeys[0])) {
                    warningCheckBoxPreference = fajrWarningCheckBox;
                } else if (tempWarningTimeList[i].equals(warningTimeKeys[1])) {
                    warningCheckBoxPreference = dhuhrWarningCheckBox;
                } else if (tempWarningTimeList[i].equals(warningTimeKeys[2])) {
                    warningCheckBoxPreference = asrWarningCheckBox;
                } else if (tempWarningTimeList[i].equals(warningTimeKeys[3])) {
                    warningCheckBoxPreference = maghribWarningCheckBox;
                } else if (tempWarningTimeList[i].equals(warningTimeKeys[4])) {
                    warningCheckBoxPreference = ishaWarningCheckBox;
                } else {
                    continue;
                }
                warningCheckBoxPreference.setChecked(true);
            }

            String[] muazinNames = getResources().getStringArray(R.array.muazinNames);
            // The default of 1 gives index 0, the first name in the array.
            muazinList.setSummary(muazinNames[PrefsHelper.getInt2(getActivity(), "moazinNumber", 1) - 1]);

            // Shows 10 minutes when no gap has been saved.
            int warningGap = PrefsHelper.getInt2(getActivity(), "DALTARA_WARNING_GAP", 10);
            warningGapPreference.setSummary(warningGap + " " + getString(R.string.minute));
        }

        /**
         * Tolerates null: findPreference returns null for keys not on this screen, and instanceof
         * is false for null. Check boxes and switches also fall through without a summary change.
         */
        private void updateSummary(Preference n) {
            if (n instanceof ListPreference) {
                ListPreference listPref = (ListPreference) n;
                CharSequence entry = listPref.getEntry();
                n.setSummary(entry);
            } else if (n instanceof EditTextPreference) {
                EditTextPreference editPref = (EditTextPreference) n;
                n.setSummary(editPref.getText() + " " + getString(R.string.minute));
            }

        }

        /**
         * Joins the keys of the checked prayers in array order with no trailing comma. With fajr
         * and asr checked this gives daltaraTimeKeys[0] + "," + daltaraTimeKeys[2]. Entries past index
         * 4 stay false.
         */
        private void saveDaltaraAlarms() {
            String tempTimeList = "";
            boolean[] daltaraSetting = new boolean[daltaraTimeKeys.length];
            daltaraSetting[0] = fajrCheckBox.isChecked();
            daltaraSetting[1] = dhuhrCheckBox.isChecked();
            daltaraSetting[2] = asrCheckBox.isChecked();
            daltaraSetting[3] = maghribCheckBox.isChecked();
            daltaraSetting[4] = ishaCheckBox.isChecked();

            for (int i = 0; i < daltaraSetting.length; i++) {
                if (daltaraSetting[i]) {
                    if (tempTimeList.equals(""))
                        tempTimeList += daltaraTimeKeys[i];
                    else
                        tempTimeList += "," + daltaraTimeKeys[i];
                }
            }
            Log.i("daltara alarms", "times: " + tempTimeList);
            PrefsHelper.saveString(getActivity(), "DaltaraAlarm", tempTimeList);

        }

        /**
         * Same format as saveDaltaraAlarms, written under "DaltaraWarningAlarm". restoreSettings
         * parses it back with split(",").
         */
        private void saveWarningAlarms() {
            String tempTimeList = "";
            boolean[] daltaraWarningSetting = new boolean[warningTimeKeys.length];
            daltaraWarningSetting[0] = fajrWarningCheckBox.isChecked();
            daltaraWarningSetting[1] = dhuhrWarningCheckBox.isChecked();
            daltaraWarningSetting[2] = asrWarningCheckBox.isChecked();
            daltaraWarningSetting[3] = maghribWarningCheckBox.isChecked();
            daltaraWarningSetting[4] = ishaWarningCheckBox.isChecked();

            for (int i = 0; i < daltaraWarningSetting.length; i++) {
                if (daltaraWarningSetting[i]) {
                    if (tempTimeList.equals(""))
                        tempTimeList += warningTimeKeys[i];
                    else
                        tempTimeList += "," + warningTimeKeys[i];
                }
            }

            Log.i("daltara warning alarms", "times: " + tempTimeList);
            PrefsHelper.saveString(getActivity(), "DaltaraWarningAlarm", tempTimeList);
        }

        /**
         * Copies the seek bar's value, or 50 if it never stored one, into "moazinVoice". It runs
         * from onPause, so a voice change reaches PrefsHelper only when the screen is left, not
         * through onSharedPreferenceChanged.
         */
        private void saveMoazinVoice() {
            SharedPreferences s = getPreferenceManager().getSharedPreferences();
            int voice = s.getInt(seekBarVoiceKey, 50);
            PrefsHelper.saveInt(getActivity(), "moazinVoice", voice);
        }

        /**
         * Removes the entry when "PROTECTED_APPS" is already true or no activity answers the
         * explicit system-manager component. The click handler can therefore only fire where that
         * screen can be resolved.
         */
        private void setupHuaweiProtection() {
            boolean protectedApps = PrefsHelper.getBoolean2(getActivity(), "PROTECTED_APPS", false);
            Intent intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            if (protectedApps || !isIntentResolvable(intent)) {
                removePreference(zoneModePreference);
            }
        }

        /**
         * Starts the protect screen through a shell "am start" command. From API 17 it adds --user
         * with this process's user serial. An IOException from exec is swallowed, and the started
         * process is not waited on.
         */
        private void launchHuaweiProtectActivity() {
            String cmd;

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    cmd = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity --user " + getUserSerialNumber();
                else
                    cmd = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity";
                Runtime.getRuntime().exec(cmd);
            } catch (IOException ex) {
                // Ignore
            }
        }

        /**
         * Calls Process.myUserHandle and UserManager.getSerialNumberForUser through reflection. A
         * missing service, a null result or any lookup or invocation failure returns "", which
         * leaves "--user " with no number.
         */
        private String getUserSerialNumber() {
            Object userManager = getActivity().getSystemService(Context.USER_SERVICE);
            if (userManager == null)
                return "";

            try
            {
                Object myUserHandle = android.os.Process.class.getMethod("myUserHandle", (Class<?>[]) null).invoke(android.os.Process.class, (Object[]) null);
                Object userSerial = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass()).invoke(userManager, myUserHandle);
                if (userSerial != null)
                    return String.valueOf((Long) userSerial);
                else
                    return "";
            } catch (NoSuchMethodException|IllegalArgumentException|InvocationTargetException|IllegalAccessException e) {
                return "";
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Must come before any findPreference call, because the lookups below search the tree
            // it inflates.
            addPreferencesFromResource(R.xml.preferences_setting_daltara);

            daltaraTimeKeys = getResources().getStringArray(R.array.prayerTimeKeys);
            warningTimeKeys = getResources().getStringArray(R.array.prayerWarningTimeKeys);

            prayerAlarmManager = PrayerAlarmManager.getInstance(getActivity());
            appSettings = new AppSettings(getActivity());

            //prayer time preferences
            fajrCheckBox = (CheckBoxPreference) findPreference(fajrKey);
            // Fajr is found through the fragment's findPreference and the others through the
            // screen; both search the same inflated tree.
            dhuhrCheckBox = (CheckBoxPreference) getPreferenceScreen().findPreference(dhuhrKey);
            asrCheckBox = (CheckBoxPreference) getPreferenceScreen().findPreference(asrKey);
            maghribCheckBox = (CheckBoxPreference) getPreferenceScreen().findPreference(maghribKey);
            ishaCheckBox = (CheckBoxPreference) getPreferenceScreen().findPreference(ishaKey);

            //warning time preferences
            fajrWarningCheckBox = (CheckBoxPreference) findPreference(fajrWarningKey);
            dhuhrWarningCheckBox = (CheckBoxPreference) getPreferenceScreen().findPreference(dhuhrWarningKey);
            asrWarningCheckBox = (CheckBoxPreference) getPreferenceScreen().findPreference(asrWarningKey);
            maghribWarningCheckBox = (CheckBoxPreference) getPreferenceScreen().findPreference(maghribWarningKey);
            ishaWarningCheckBox = (CheckBoxPreference) getPreferenceScreen().findPreference(ishaWarningKey);

            // Kept as a field because setupZoneModePreference may later remove it from the screen.
            zoneModePreference = findPreference(zoneModeKey);

            muazinList = (ListPreference) getPreferenceScreen().findPreference("muazinNames");
            warningGapPreference = (EditTextPreference) getPreferenceScreen().findPreference(warningTimeKey);
            //limit edit text to integer number
            warningGapPreference.getEditText().setFilters(new InputFilter[]{
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end,
                                                   Spanned dest, int dstart, int dend) {
                            try {
                                // Rebuilds the text as it would read after the edit, and returns
                                // null (accept) only when it parses to 1 to 30. Typing 5 after "2"
                                // gives 25, which is kept; typing 5 after "3" gives 35, and
                                // returning "" drops the keystroke. For a deletion the source is
                                // already empty, so returning "" still lets it through.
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

            silentModePreference = (SwitchPreference) findPreference("PLAY_IN_SILENT_MODE");
            //-------------------update Daltara Alarm List
            restoreSettings();
            // Runs after restoreSettings and after zoneModePreference has been found, and it may
            // remove that entry from the screen.
            setupZoneModePreference();


        }

        @Override
        public void onPause() {
            //save moazin selected voice
            saveMoazinVoice();
            // Pairs with the registration in onResume, so changes made while the fragment is
            // hidden are not copied. The voice is saved just before.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // Any prayer-box change re-saves the whole list of checked prayers, not only the box
            // that changed.
            if (key.equals(fajrKey) || key.equals(dhuhrKey) || key.equals(asrKey)
                    || key.equals(maghribKey) || key.equals(ishaKey)) {
                saveDaltaraAlarms();
            } else if (key.equals("muazinNames")) {
                // The selected list value is parsed as the muezzin number, so a non-numeric entry
                // value would throw here.
                int moazinNum = Integer.valueOf(muazinList.getValue());
                saveMoazinNumber(moazinNum);
            } else if (key.equals(fajrWarningKey) || key.equals(dhuhrWarningKey) || key.equals(asrWarningKey)
                    || key.equals(maghribWarningKey) || key.equals(ishaWarningKey)) {
                saveWarningAlarms();
            } else if (key.equals(warningTimeKey)) {
                saveWarningGap(warningGapPreference.getText());
            } else if (key.equals("PLAY_IN_SILENT_MODE")) {
                savePlayInSilentMode(silentModePreference.isChecked());
            }
            // Runs for every key reaching this listener, including keys no branch handled, and
            // alarms are rescheduled after every such change.
            updateSummary(findPreference(key));
            //update alarms
            prayerAlarmManager.updateAlarms(true);
        }
    }
}
