/*
 * Shows a fixed change-log text in a full-width, title-less dialog with a close button. It also
 * has a tappable layout that opens Instagram through AppUtils2. init resets the integer preference
 * "PREF_CHOOSE_ISLAMIC_OFFSET" to 0 each time the dialog is built, before anything is displayed.
 * Whichever way the dialog is dismissed, AppSettings' update-shown flag is set to false: by the
 * close button and again by the dismiss listener.
 */
package UI.CustomDialogs;

import Tools.AppUtils2;

import app.core.AppSettings;
import app.core.PrefsHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

@SuppressWarnings("ALL")
//DialogUpdate
public class DialogUpdate extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    @SuppressWarnings("ALL")
    int width = 0;
    LinearLayout linearLayout;

    Button Button;
    Context context;
    AppSettings manager;
    /**
     * Shown as is in TextView_update. The '\n' characters give its line breaks, including one
     * blank line.
     */
    String change_log = '\n' + "- \u0631\u0641\u0639 \u0645\u0634\u06a9\u0644\u0627\u062a \u06af\u0632\u0627\u0631\u0634 \u0634\u062f\u0647" + '\n'
                            + "- \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0646 \u0633\u06cc\u0633\u062a\u0645 \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u06cc \u0641\u0627\u06cc\u0644 \u0647\u0627\u06cc \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f\u0647 ( \u062a\u0646\u0638\u06cc\u0645\u0627\u062a > \u062d\u0627\u0641\u0638\u0647 \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u06cc ) \u062f\u0631 \u0635\u0648\u0631\u062a \u067e\u0627\u06a9 \u06a9\u0631\u062f\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0648 \u06cc\u0627 \u0645\u0634\u06a9\u0644 \u062f\u0631 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0627\u0632 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f" + '\n' + '\n'
                            + "\u0646\u0638\u0631\u0627\u062a\u062a\u0627\u0646 \u0631\u0627 \u062f\u0631 \u0631\u0627\u0628\u0637\u0647 \u0628\u0627 \u0628\u062e\u0634 \u0647\u0627\u06cc \u062c\u062f\u06cc\u062f \u0628\u0627 \u0645\u0627 \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f" + '\n'
                            + "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u06a9\u0627\u0645\u0644\u0627 \u0631\u0627\u06cc\u06af\u0627\u0646 \u0645\u06cc \u0628\u0627\u0634\u062f";

    TextView TextView_update;

    /**
     * context is assigned before init because init passes it to PrefsHelper.
     */
    public DialogUpdate(Context context) {
        super(context);
        this.context = context;
        init();
    }

    protected DialogUpdate(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();

    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_update);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Runs on every construction, so building this dialog is enough to reset the value, even
        // if it is never shown.
        PrefsHelper.saveInt(context, "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
        TextView_update = (TextView) findViewById(R.id.TextView_update);
        TextView_update.setText(change_log);

        Button = (Button) findViewById(R.id.Button_close);
        Button.setOnClickListener(this);
        // Created in init so that onClick and onDismiss always find it set.
        manager = new AppSettings(getContext());
        // Registered so that dismissals by back or outside touch also clear the update flag, not
        // only the close button.
        setOnDismissListener(this);

        linearLayout = (LinearLayout) findViewById(R.id.instagram_intent);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils2.openInstagram(getContext());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.Button_close:
                // dismiss() then triggers onDismiss, which writes the same false value a second
                // time.
                manager.setUpdateShown(false);
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.setUpdateShown(false);
    }
}
