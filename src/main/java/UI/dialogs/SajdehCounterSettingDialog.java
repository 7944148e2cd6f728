/*
 * Edits two sajdeh counter settings: an on/off choice stored as the mokabber value, and a rakat
 * count of 2 to 4 from a NumberPicker. The constructor binds the views, sets the picker range and
 * loads the stored values. The save button writes both values back, shows a toast and dismisses.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Toast;

import app.core.AppSettings;

import ir.beltanor.vasltime.R;

public class SajdehCounterSettingDialog extends Dialog implements View.OnClickListener {

    int dialogHeight = 0;
    NumberPicker rakatPicker;
    RadioButton onRadio, offRadio;
    Button saveButton;


    public SajdehCounterSettingDialog(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        setContentView(R.layout.dialog_sajdeh_counter_setting);
        saveButton = (Button) findViewById(R.id.Button_save_sajdeh_counter_setting);
        saveButton.setOnClickListener(this);
        rakatPicker = (NumberPicker) findViewById(R.id.numberPicker_rokat);
        // The range is set before loadSettings, so the later setValue lands within 2 to 4;
        // NumberPicker keeps its value inside that range.
        rakatPicker.setMinValue(2);
        rakatPicker.setMaxValue(4);
        offRadio = (RadioButton) findViewById(R.id.RadioButton_off);
        onRadio = (RadioButton) findViewById(R.id.RadioButton_on);
        loadSettings();
    }


    private void loadSettings() {

        AppSettings appSettings = new AppSettings(getContext());
        // Only 0 means off; any other stored value, not just 1, checks on. Both radios are set
        // explicitly so that exactly one is checked.
        if (appSettings.getMokabber() == 0) {
            offRadio.setChecked(true);
            onRadio.setChecked(false);
        } else {
            offRadio.setChecked(false);
            onRadio.setChecked(true);
        }
        int rakatNumber = appSettings.getRokaat();
        rakatPicker.setValue(rakatNumber);
    }


    private void saveSettings() {

        AppSettings appSettings = new AppSettings(getContext());
        // Anything other than a checked off radio, including neither radio being checked, saves 1,
        // so a stored value of 2 comes back as 1 after a save.
        if (offRadio.isChecked()) {
            appSettings.setMokabber(0);
        } else {
            appSettings.setMokabber(1);
        }
        appSettings.setRokaat(rakatPicker.getValue());
        Toast.makeText(getContext(), R.string.title_saved, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button_save_sajdeh_counter_setting:
                saveSettings();
                dismiss();
                break;
        }
    }
}
