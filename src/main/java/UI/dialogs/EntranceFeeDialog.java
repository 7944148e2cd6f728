/*
 * Shows a message in a transparent, fixed-size AlertDialog with submit and close buttons. It
 * reports which button was pressed to an EntranceFeeListener and then dismisses. The views exist
 * only after initViews has run. The listener can come from the two-argument constructor, or from
 * setListener at any time before a click.
 */
package UI.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import Tools.AppUtils;

import ir.beltanor.vasltime.R;

public class EntranceFeeDialog extends AlertDialog implements View.OnClickListener {

    private TextView messageView;
    private Button submitButton, closeButton;
    private Context context;
    private EntranceFeeListener listener;


    public EntranceFeeDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public EntranceFeeDialog(Context context, EntranceFeeListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }


    /**
     * The one-argument constructor runs this; a caller of the other runs it once after
     * construction, before setMessage, the button toggles and show(). The window is sized to
     * 250 x 200 dp, converted to pixels for this device.
     */
    public void initViews() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout((int) AppUtils.dpToPx(250, context), (int) AppUtils.dpToPx(200, context));
        }
        View v = LayoutInflater.from(context).inflate(R.layout.layout_custom_warning_dialog, null);
        setView(v);
        messageView = (TextView) v.findViewById(R.id.textView_message);
        submitButton = (Button) v.findViewById(R.id.Button_submit);
        submitButton.setOnClickListener(this);
        closeButton = (Button) v.findViewById(R.id.Button_close);
        closeButton.setOnClickListener(this);
    }


    /**
     * Like setMessage and the other toggles, this dereferences a view bound in initViews, so it
     * throws NullPointerException if called before initViews.
     */
    public void hideSubmitButton() {
        submitButton.setVisibility(View.GONE);
    }

    public void setListener(EntranceFeeListener listener) {
        this.listener = listener;
    }


    public void setMessage(String message) {
        messageView.setText(message);
    }


    public void showSubmitButton() {
        submitButton.setVisibility(View.VISIBLE);
    }


    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is notified first and the dialog dismisses afterwards; with no listener, the
     * buttons still just close it. Clicks from any other view return early and leave the dialog
     * open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button_close:
                if (listener != null) listener.onClose();
                break;
            case R.id.Button_submit:
                if (listener != null) listener.onSubmit();
                break;
            default:
                return;
        }
        dismiss();
    }


    /**
     * Receives exactly one callback per button press, always before the dialog is dismissed.
     */
    public interface EntranceFeeListener {
        void onSubmit();

        void onClose();
    }
}
