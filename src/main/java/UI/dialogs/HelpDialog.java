/*
 * Custom alert dialog with a settable message and two buttons; each button tells the optional
 * HelpListener which one was tapped and then closes the dialog.
 */
package UI.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ir.beltanor.vasltime.R;

public class HelpDialog extends AlertDialog implements View.OnClickListener{

    private Button submitButton;
    private Button closeButton;
    private HelpListener listener;
    private TextView messageText;

    /**
     * The layout is inflated here in the constructor, so setMessage and setListener work before
     * show is called.
     */
    public HelpDialog(@NonNull Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        View v = getLayoutInflater().inflate(R.layout.layout_custom_help, null);
        setView(v);
        messageText = (TextView) v.findViewById(R.id.textView_message);
        submitButton = (Button) v.findViewById(R.id.Button_submit);
        submitButton.setOnClickListener(this);
        closeButton = (Button) v.findViewById(R.id.Button_close);
        closeButton.setOnClickListener(this);
    }

    public void setListener(HelpListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * Submit and close notify the listener only if one is set, but dismiss either way. Any other
     * id returns and leaves the dialog open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_submit:
                if (listener!=null)
                    listener.onSubmit();
                break;
            case R.id.Button_close:
                if (listener != null)
                    listener.onClose();
                break;
            default:
                return;
        }
        dismiss();
    }

    public interface HelpListener {

        void onSubmit();
        void onClose();

    }
}
