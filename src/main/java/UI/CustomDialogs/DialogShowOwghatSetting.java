/*
 * Lets the user pick a prayer-time calculation method from a radio group and saves the choice when
 * the dialog is closed. init builds a full-width, title-less window, wires the close button and
 * shows the given text, then checkChoice reads the stored method from AppSettings and checks the
 * matching radio button. The close button runs saveData, which maps the checked button id back to
 * a method name, stores it and shows a saved toast, then dismisses. The names in checkChoice and
 * saveData must match one to one, or a saved choice will not be preselected the next time the
 * dialog opens.
 */
package UI.CustomDialogs;

import app.core.AppSettings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ir.beltanor.vasltime.R;

@SuppressWarnings("ALL")
public class DialogShowOwghatSetting extends Dialog implements View.OnClickListener {

    @SuppressWarnings("ALL")
    int width = 0;
    Button Button_close;
    String translate;
    RadioGroup radioGroup;

    public DialogShowOwghatSetting(Context context) {
        super(context);
        init();
    }

    /**
     * translate is assigned before init because init copies it into the text view. The other two
     * constructors leave it null.
     */
    public DialogShowOwghatSetting(Context context, String translate) {
        super(context);
        this.translate = translate;
        init();
    }

    protected DialogShowOwghatSetting(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();

    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_owghat_setting);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button_close = (Button) findViewById(R.id.Button_close_translate);
        Button_close.setOnClickListener(this);
        TextView TextView_translate = (TextView) findViewById(R.id.TextView_translate);
        TextView_translate.setText(translate);
        radioGroup = (RadioGroup) findViewById(R.id.RadioGroup);
        // Runs last, after radioGroup is bound, because it checks a button inside that group.
        checkChoice();

    }

    /**
     * Preselects the stored method with a string comparison per method. The comparison is
     * case-sensitive, so "tehran" does not match "Tehran".
     */
    private void checkChoice() {
        AppSettings preferenceManager = new AppSettings(getContext());
        String method = preferenceManager.getPrayTimeMethod();

        if (method.equals("Jafari")) {
            radioGroup.check(R.id.Jafari);
        } else if (method.equals("MWL")) {
            radioGroup.check(R.id.MWL);
        } else if (method.equals("ISNA")) {
            radioGroup.check(R.id.ISNA);
        } else if (method.equals("Egypt")) {
            radioGroup.check(R.id.Egypt);
        } else if (method.equals("Makkah")) {
            radioGroup.check(R.id.Makkah);
        } else if (method.equals("Karachi")) {
            radioGroup.check(R.id.Karachi);
        } else if (method.equals("Tehran")) {
            radioGroup.check(R.id.Tehran);
        } else {
            radioGroup.check(R.id.Tehran);
        }
    }

    private void saveData() {
        AppSettings preferenceManager = new AppSettings(getContext());
        // getCheckedRadioButtonId returns -1 when no button is checked.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        // When nothing is checked, nothing is written and no toast appears.
        if (checkedId != -1) {
            switch (checkedId) {
                case R.id.Jafari:
                    preferenceManager.setPrayTimeMethod("Jafari");
                    break;
                case R.id.MWL:
                    preferenceManager.setPrayTimeMethod("MWL");
                    break;
                case R.id.ISNA:
                    preferenceManager.setPrayTimeMethod("ISNA");
                    break;
                case R.id.Egypt:
                    preferenceManager.setPrayTimeMethod("Egypt");
                    break;
                case R.id.Makkah:
                    preferenceManager.setPrayTimeMethod("Makkah");
                    break;
                case R.id.Karachi:
                    preferenceManager.setPrayTimeMethod("Karachi");
                    break;
                case R.id.Tehran:
                    preferenceManager.setPrayTimeMethod("Tehran");
                    break;

                // A checked id outside the seven known buttons is saved as Tehran.
                default:
                    preferenceManager.setPrayTimeMethod("Tehran");
                    break;
            }

            Toast.makeText(getContext(), R.string.title_saved, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only this button saves. Closing with back or by touching outside dismisses the
            // dialog without calling saveData, so the choice is lost.
            case R.id.Button_close_translate:
                saveData();

                dismiss();
                break;
            default:
                break;
        }

    }
}
