/*
 * Blocking language picker that back and outside touches cannot cancel, so the user must tap one
 * of three buttons. Each button closes the dialog and passes a language code to setLocale.
 * setLocale applies the code app-wide and records it under two preference keys.
 */
package UI.CustomDialogs;

import app.core.PrefsHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import ir.beltanor.language.LanguageHelper;
import ir.beltanor.vasltime.R;

import notifications.NotificationHelper;

public class DialogLanguage extends Dialog implements android.view.View.OnClickListener {

    Button Button_farsi, Button_engish, Button_arabic;
    int width = 0;
    Context context;
    SharedPreferences.Editor editor;

    public DialogLanguage(Context context) {
        super(context);
        this.context = context;
        editor = editor;
        init();
    }

    protected DialogLanguage(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_choose_language);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button_farsi = (Button) findViewById(R.id.Button_farsi);
        Button_farsi.setOnClickListener(this);

        Button_engish = (Button) findViewById(R.id.Button_english);
        Button_engish.setOnClickListener(this);

        Button_arabic = (Button) findViewById(R.id.Button_arabic);
        Button_arabic.setOnClickListener(this);

        // Together these leave a button tap as the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button_farsi:
                dismiss();
                setLocale("fa");
                break;
            case R.id.Button_english:
                dismiss();
                setLocale("en");
                break;
            case R.id.Button_arabic:
                dismiss();
                setLocale("ar");
                break;
        }
    }

    /**
     * type is fa, en or ar, as passed from onClick. Any choice other than fa turns the
     * NOTIFICATION_DATE flag off and cancels the verse notification; choosing fa leaves both as
     * they were.
     */
    private void setLocale(String type) {
        LanguageHelper.setLanguage(context.getApplicationContext(), type);

        PrefsHelper.saveString(context, "PREF_CHOOSE_LANGUAGE", type);
        PrefsHelper.saveString(context, "PREF_CHOOSE_LANGUAGE_INTRO", type);

        if (!type.equals("fa")) {
            PrefsHelper.saveBoolean(context, "NOTIFICATION_DATE", false);
            NotificationHelper.cancelVerseNotification(context);
        }

        // A second dismiss after the one in onClick; dismissing a dialog that is already closed
        // has no further effect.
        dismiss();
    }
}
