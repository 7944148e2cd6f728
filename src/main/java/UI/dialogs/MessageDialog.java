/*
 * Alert dialog with a message text and a close label; tapping close calls the listener's
 * onConfirm, if a listener is set, and then dismisses.
 */
package UI.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mivino.customView.TextViewCustom;

import ir.beltanor.vasltime.R;

public class MessageDialog extends AlertDialog   {

    protected CloseListener listener;
    TextViewCustom messageView;

    public MessageDialog(@NonNull Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        View v = getLayoutInflater().inflate(R.layout.dialog_alert_custom,null);
        setView(v);
        messageView = (TextViewCustom) v.findViewById(R.id.TextView_msg);
        TextViewCustom close = (TextViewCustom) v.findViewById(R.id.TextView_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                    listener.onConfirm();
                dismiss();
            }
        });

    }

    /**
     * A null or empty message is ignored, leaving whatever text the layout already shows.
     */
    public void setMessage(String message) {
        if (!Tools.AppUtils.isEmptyOrNull(message)) {
            messageView.setText(message);
        }
    }

    public interface CloseListener {
        public void onConfirm();
    }


}
