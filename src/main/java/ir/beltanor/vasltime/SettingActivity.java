/*
 * Shows the settings fragment in a context set to the saved language, and onLanguageChanged
 * rebuilds the activity so that the saved language is applied again.
 */
package ir.beltanor.vasltime;

import UI.Fragments.SettingsFragment;

import android.content.Context;
import android.os.Bundle;

import ir.beltanor.language.LanguageHelper;

/**
 * Hosts SettingsFragment; a change of language rebuilds the screen in the new language.
 */
public class SettingActivity extends AppCompatPreferenceActivity {

    @Override
    protected void attachBaseContext(Context base) {
        LanguageHelper.applySavedLanguage(base);
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreate the restored fragment is already in place.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    public void onLanguageChanged() {
        recreate();
    }
}
