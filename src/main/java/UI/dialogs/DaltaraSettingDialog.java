/*
 * Lets the user choose a prayer-time calculation method from a radio group and stores it through
 * AppSettings. The constructor inflates the layout and checks the button for the stored method.
 * The close button is the only path that saves: it writes the checked method name back and then
 * dismisses. Both directions map between the same seven strings and radio ids, so a method added
 * to one mapping has to be added to the other.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppSettings;

import ir.beltanor.vasltime.R;

public class DaltaraSettingDialog extends Dialog implements View.OnClickListener {
    int windowHeight = 0;
    RadioGroup methodGroup;
    Button closeButton;
    String savedMethod;


    public DaltaraSettingDialog(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_owghat_setting);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeButton = (Button) findViewById(R.id.Button_close_translate);
        closeButton.setOnClickListener(this);
        TextView text = (TextView) findViewById(R.id.TextView_translate);
        text.setText(savedMethod);
        methodGroup = (RadioGroup) findViewById(R.id.RadioGroup);
        selectMethod();
    }


    /**
     * Maps the stored method name to its radio button with exact, case-sensitive matches. Any name
     * not listed, such as "Tehran" itself or a lowercase "jafari", checks the Tehran button.
     */
    private void selectMethod() {
        AppSettings appSettings = new AppSettings(getContext());
        String method = appSettings.getPrayTimeMethod();
        if (method.equals("Jafari")) {
            methodGroup.check(R.id.Jafari);
        } else if (method.equals("MWL")) {
            methodGroup.check(R.id.MWL);
        } else if (method.equals("ISNA")) {
            methodGroup.check(R.id.ISNA);
        } else if (method.equals("Egypt")) {
            methodGroup.check(R.id.Egypt);
        } else if (method.equals("Makkah")) {
            methodGroup.check(R.id.Makkah);
        } else if (method.equals("Karachi")) {
            methodGroup.check(R.id.Karachi);
        } else {
            methodGroup.check(R.id.Tehran);
        }
    }


    private void saveMethod() {
        AppSettings appSettings = new AppSettings(getContext());
        String method;
        int selectedId = methodGroup.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing is checked; then nothing is written and
        // no toast appears.
        if (selectedId != -1) {
            switch (selectedId) {
                case R.id.Jafari:
                    method = "Jafari";
                    break;
                case R.id.MWL:
                    method = "MWL";
                    break;
                case R.id.ISNA:
                    method = "ISNA";
                    break;
                case R.id.Egypt:
                    method = "Egypt";
                    break;
                case R.id.Makkah:
                    method = "Makkah";
                    break;
                case R.id.Karachi:
                    method = "Karachi";
                    break;
                // Any other checked id, such as R.id.Tehran, is saved as "Tehran", mirroring the
                // fallback in selectMethod.
                default:
                    method = "Tehran";
                    break;

            }
            appSettings.setPrayTimeMethod(method);
            Toast.makeText(getContext(), R.string.title_saved, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View view) {
        // Only this button saves; closing with the back key, which a Dialog allows by default,
        // dismisses without calling saveMethod.
        switch (view.getId()) {
            case R.id.Button_close_translate:
                saveMethod();
                dismiss();
                break;
        }
    }
}
