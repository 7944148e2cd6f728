/*
 * Holds the counter settings in a dialog. Every constructor calls init(), which sets up the
 * window, binds the views, attaches the checkbox listener and then calls check() to load the
 * stored vibrate, type, count and infinite values into the controls. Pressing the save button runs
 * saveSetting(), which writes vibrate, type and count back through AppSettings and then dismisses
 * the dialog. The infinite flag is written by the checkbox listener at the moment it toggles, so
 * that change persists even if the dialog is closed without saving.
 */
package UI.CustomDialogs;

import app.core.AppSettings;
import app.core.PrefsHelper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import ir.beltanor.vasltime.R;

/**
 * Settings dialog for the counter: vibrate on/off, counter type, target count and an
 * infinite-count flag. Vibrate and type are stored as 0 or 1 through AppSettings. The
 * infinite flag is stored separately under "INFINIT_ZEKR" through PrefsHelper.
 */
public class DialogZekrCounterSetting extends Dialog implements
        android.view.View.OnClickListener {

    Button Button_save_zekr_setting;
    EditText editText_count;
    RadioButton radioButton_off;
    RadioButton radioButton_on;
    RadioButton radioButton_type_on;
    RadioButton radioButton_type_off;
    CheckBox CheckBox;
    Context context;
    /**
     * Stays 0 unless the two-argument constructor is used, and is passed to setLayout as the
     * window height.
     */
    int width = 0;
    boolean vibrate = false;
    boolean click = false;

    public DialogZekrCounterSetting(Context context) {
        super(context);
        this.context = context;
        init();
    }

    protected DialogZekrCounterSetting(Context context, boolean cancelable,
                                       OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    public DialogZekrCounterSetting(Context context, int width) {
        super(context);
        this.context = context;
        this.width = width;
        init();


    }

    private void init() {
        // The title feature must be requested before setContentView adds content, so this line has
        // to stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(LayoutParams.FILL_PARENT, width);

        setContentView(R.layout.dialog_zekr_counter_setting);

        Button_save_zekr_setting = (Button) findViewById(R.id.Button_save_zekr_setting);
        Button_save_zekr_setting.setOnClickListener(this);

        editText_count = (EditText) findViewById(R.id.EditText_count);
        radioButton_off = (RadioButton) findViewById(R.id.RadioButton_vibrate_off);
        radioButton_on = (RadioButton) findViewById(R.id.RadioButton_vibrate_on);
        radioButton_type_on = (RadioButton) findViewById(R.id.radioButton_type_on);
        radioButton_type_off = (RadioButton) findViewById(R.id.radioButton_type_off);

        CheckBox = (CheckBox) findViewById(R.id.CheckBoxInfinit);


        // The listener is attached before check() runs, so restoring a stored true value through
        // setChecked also disables the count field and saves the same flag back.
        CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {


                if (isChecked) {

                    editText_count.setEnabled(false);
                    PrefsHelper.saveBoolean(context, "INFINIT_ZEKR", true);
                } else {
                    editText_count.setEnabled(true);
                    PrefsHelper.saveBoolean(context, "INFINIT_ZEKR", false);
                }
            }
        });
        check();

    }

    private void check() {

        int mCounterType, mCounterVibrate;
        AppSettings preferenceManager = new AppSettings(
                getContext());
        mCounterType = preferenceManager.getCountType();
        mCounterVibrate = preferenceManager.getCounterVibrate();
        // Only 0 selects the "off" type button, and any other stored value selects the "on"
        // button.
        if (mCounterType == 0) {
            radioButton_type_off.setChecked(true);
            radioButton_type_on.setChecked(false);
        } else {
            radioButton_type_off.setChecked(false);
            radioButton_type_on.setChecked(true);
        }
        // Vibrate follows the same rule: 0 checks the off button, and any other value checks the
        // on button.
        if (mCounterVibrate == 0) {
            radioButton_off.setChecked(true);
            radioButton_on.setChecked(false);
        } else {
            radioButton_off.setChecked(false);
            radioButton_on.setChecked(true);
        }

        // The stored count is shown as plain decimal text, so 33 becomes "33".
        editText_count.setText(preferenceManager.getCounterCount() + "");

        boolean b = PrefsHelper.getBoolean2(context, "INFINIT_ZEKR", false);
        if (b) {
            CheckBox.setChecked(true);
        } else
            CheckBox.setChecked(false);
    }

    @Override
    public void onClick(View v) {

        // Saving happens before dismiss, so the toast and the stored values are in place when the
        // dialog closes.
        if (v.getId() == R.id.Button_save_zekr_setting) {
            saveSetting();
            dismiss();
        }
    }

    private void saveSetting() {

        AppSettings preferenceManager = new AppSettings(
                getContext());
        // Vibrate is stored as 0 only when the off button is checked, and any other state stores
        // 1.
        if (radioButton_off.isChecked()) {
            preferenceManager.setCounterVibrate(0);
        } else {
            preferenceManager.setCounterVibrate(1);
        }
        if (radioButton_type_off.isChecked()) {
            preferenceManager.setCountType(0);
        } else
            preferenceManager.setCountType(1);

        // The count is parsed even while the infinite checkbox has the field disabled. Input such
        // as "" or "12a" throws here, but vibrate and type have already been written.
        try {
            preferenceManager.setCounterCount(Integer.valueOf(editText_count
                    .getText().toString()));
        } catch (NumberFormatException e) {
            // Keep the stored count when the field does not hold a valid number.
        }

        // The toast appears even when the count was not updated.
        Toast.makeText(getContext(), R.string.title_saved, Toast.LENGTH_SHORT)
                .show();
    }

}
