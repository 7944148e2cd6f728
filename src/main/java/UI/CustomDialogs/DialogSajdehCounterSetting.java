/*
 * A settings dialog for an on/off switch and a count from 2 to 4, both held in AppSettings. init
 * fills the two radio buttons and the number picker from the stored values. The save button writes
 * them back, shows a saved toast, and closes the dialog. Nothing is written unless save is
 * pressed.
 */
package UI.CustomDialogs;

import app.core.AppSettings;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Toast;

import ir.beltanor.vasltime.R;

public class DialogSajdehCounterSetting extends Dialog implements android.view.View.OnClickListener {

    int width = 0;
    Button Button_save_daltara_setting;
    RadioButton radioButton_off;
    RadioButton radioButton_on;
    NumberPicker numberPicker_rokat;

    public DialogSajdehCounterSetting(Context context) {
        super(context);
        init();
    }


    /**
     * This value is passed to the window as its height in init.
     */
    public DialogSajdehCounterSetting(Context context, int width) {
        super(context);
        this.width = width;
        init();
    }

    protected DialogSajdehCounterSetting(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, width);
        setContentView(R.layout.dialog_sajdeh_counter_setting);


        Button_save_daltara_setting = (Button) findViewById(R.id.Button_save_sajdeh_counter_setting);
        Button_save_daltara_setting.setOnClickListener(this);


        numberPicker_rokat = (NumberPicker) findViewById(R.id.numberPicker_rokat);
        // The range is set before checkData assigns the stored value, so that value must lie
        // between 2 and 4 to be shown as stored.
        numberPicker_rokat.setMinValue(2);
        numberPicker_rokat.setMaxValue(4);

        radioButton_off = (RadioButton) findViewById(R.id.RadioButton_off);
        radioButton_on = (RadioButton) findViewById(R.id.RadioButton_on);


        checkData();
    }

    private void checkData() {
        AppSettings prefmanager = new AppSettings(getContext());
        // Any stored value other than 0 counts as on, so 1 and 2 both check the on button. Both
        // buttons are set explicitly so that exactly one is checked.
        if (prefmanager.getMokabber() == 0) {
            radioButton_off.setChecked(true);
            radioButton_on.setChecked(false);
        } else {
            radioButton_off.setChecked(false);
            radioButton_on.setChecked(true);
        }
        int rokaat = prefmanager.getRokaat();

        numberPicker_rokat.setValue(rokaat);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_save_sajdeh_counter_setting:
                // The save is done before dismiss, so the values are read while the dialog is
                // still showing.
                saveSetting();
                this.dismiss();
                break;
        }
    }

    /**
     * The off button decides the result: checked stores 0, anything else stores 1. This dialog
     * therefore only ever writes 0 or 1.
     */
    private void saveSetting() {
        AppSettings prefmanager = new AppSettings(getContext());
        if (radioButton_off.isChecked()) {
            prefmanager.setMokabber(0);
        } else {
            prefmanager.setMokabber(1);
        }
        prefmanager.setRokaat(numberPicker_rokat.getValue());

        Toast.makeText(getContext(), R.string.title_saved, Toast.LENGTH_SHORT).show();
    }
}
