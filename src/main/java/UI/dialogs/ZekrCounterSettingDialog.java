/*
 * Edits the counter's settings: vibration on or off, counting type, a target count and an infinite
 * mode. The constructor builds the view and fills it from AppSettings and the INFINIT_ZEKR
 * preference. The save button writes vibration, type and count back, then closes the dialog. The
 * infinite checkbox instead writes its preference on each toggle, so that choice persists even
 * when the dialog is closed without saving.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import app.core.AppSettings;
import app.core.PrefsHelper;

import ir.beltanor.vasltime.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class ZekrCounterSettingDialog extends Dialog implements View.OnClickListener {

    Button saveButton;
    EditText countEdit;
    RadioButton vibrateOffRadio;
    RadioButton vibrateOnRadio;
    RadioButton typeOnRadio;
    RadioButton typeOffRadio;
    CheckBox infiniteCheck;
    Context context;
    int layoutHeight = 0;
    boolean pendingChange = false;
    boolean dirty = false;

    public ZekrCounterSettingDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(MATCH_PARENT, layoutHeight);
        setContentView(R.layout.dialog_zekr_counter_setting);
        saveButton = (Button) findViewById(R.id.Button_save_zekr_setting);
        saveButton.setOnClickListener(this);
        countEdit = (EditText) findViewById(R.id.EditText_count);
        vibrateOffRadio = (RadioButton) findViewById(R.id.RadioButton_vibrate_off);
        vibrateOnRadio = (RadioButton) findViewById(R.id.RadioButton_vibrate_on);
        typeOnRadio = (RadioButton) findViewById(R.id.radioButton_type_on);
        typeOffRadio = (RadioButton) findViewById(R.id.radioButton_type_off);
        infiniteCheck = (CheckBox) findViewById(R.id.CheckBoxInfinit);
        // The listener is attached before loadSettings, so restoring a checked state also disables
        // the count field.
        infiniteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked locks the count field and stores true; unchecked unlocks it and stores
                // false. Both take effect at once rather than on save.
                if (b) {
                    countEdit.setEnabled(false);
                    PrefsHelper.saveBoolean(context, "INFINIT_ZEKR", true);
                } else {
                    countEdit.setEnabled(true);
                    PrefsHelper.saveBoolean(context, "INFINIT_ZEKR", false);
                }
            }
        });
        loadSettings();
    }

    private void loadSettings() {
        AppSettings settings = new AppSettings(getContext());
        int incType = settings.getCountType();
        int viType = settings.getCounterVibrate();
        // A stored 0 maps to the off radio, and any other value, such as 1 or 2, checks the on
        // radio.
        if (incType == 0) {
            typeOffRadio.setChecked(true);
            typeOnRadio.setChecked(false);
        } else {
            typeOffRadio.setChecked(false);
            typeOnRadio.setChecked(true);
        }
        if (viType == 0) {
            vibrateOffRadio.setChecked(true);
            vibrateOnRadio.setChecked(false);
        } else {
            vibrateOffRadio.setChecked(false);
            vibrateOnRadio.setChecked(true);
        }
        // Appending an empty string turns the int into text, so 33 becomes "33".
        countEdit.setText(settings.getCounterCount() + "");
        if (PrefsHelper.getBoolean2(context, "INFINIT_ZEKR", false))
            infiniteCheck.setChecked(true);
        else infiniteCheck.setChecked(false);
    }

    private void saveSettings() {
        AppSettings settings = new AppSettings(getContext());
        // The radios map back only to 0 or 1, so a stored 2 is saved as 1.
        if (vibrateOffRadio.isChecked()) settings.setCounterVibrate(0);
        else settings.setCounterVibrate(1);
        if (typeOffRadio.isChecked()) settings.setCountType(0);
        else settings.setCountType(1);
        // The text is parsed even while infinite disables the field. Empty or non-numeric text
        // keeps the stored count; vibrate and type are saved either way.
        try {
            // Integer.valueOf accepts a sign, so "-5" is stored as -5. A value past int range,
            // such as "3000000000", throws and is stopped by the catch.
            settings.setCounterCount(Integer.valueOf(countEdit.getText().toString()));
        } catch (NumberFormatException e) {
            // Keep the stored count when the field does not hold a valid number.
        }
        // The toast appears even when the count was not saved.
        Toast.makeText(getContext(), R.string.title_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Only the save button uses this dialog as its click listener.
        if (view.getId() == R.id.Button_save_zekr_setting) {
            saveSettings();
            dismiss();
        }
    }
}
