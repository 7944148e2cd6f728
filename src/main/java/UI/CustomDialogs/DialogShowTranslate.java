/*
 * Shows a given text in a full-width, title-less dialog whose close button only dismisses it. The
 * text is stored by the constructor before init runs, and init copies it into the text view. The
 * one-argument and cancelable constructors leave it null.
 */
package UI.CustomDialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

public class DialogShowTranslate extends Dialog implements View.OnClickListener {

    @SuppressWarnings("ALL")
    int width = 0;
    Button Button_close;
    String translate;

    public DialogShowTranslate(Context context) {
        super(context);
        init();
    }

    public DialogShowTranslate(Context context, String translate) {
        super(context);
        this.translate = translate;
        init();
    }

    protected DialogShowTranslate(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();

    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_translate);
        Window window = getWindow();
        // Called after setContentView so the window stretches to the screen width and its height
        // wraps the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button_close = (Button) findViewById(R.id.Button_close_translate);
        Button_close.setOnClickListener(this);
        TextView TextView_translate = (TextView) findViewById(R.id.TextView_translate);
        TextView_translate.setText(translate);

        setData();

    }

    private void setData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Dismissing changes no stored state. Back and outside touches close the dialog in the
            // same way through the base Dialog.
            case R.id.Button_close_translate:
                dismiss();
                break;
            default:
                break;
        }

    }
}
