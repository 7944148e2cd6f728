/*
 * Displays a given text in a title-less dialog that spans the screen width and closes with its
 * close button. The text is set while the constructor builds the views, so it must be supplied up
 * front.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

public class TranslateDialog extends Dialog implements
        android.view.View.OnClickListener {
    Button                              closeButton;
    String                              text;
    int                                 mode = 0;

    public TranslateDialog(Context context, String text) {
        super(context);
        this.text = text;
        setupViews();
    }

    private void setupViews() {
        // The no-title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_translate);
        // The width is forced to match the parent once the content is set, while the height
        // follows the text.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        closeButton = (Button) findViewById(R.id.Button_close_translate);
        closeButton.setOnClickListener(this);
        TextView translateText = (TextView) findViewById(R.id.TextView_translate);
        translateText.setText(text);

        afterSetup();

    }


    private void afterSetup() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_close_translate:
                dismiss();
                break;
        }
    }
}
