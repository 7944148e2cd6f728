/*
 * Asks the user to update and reports the choice through an optional UpdateListener. The
 * constructor builds the layout from the given version detail. A forced update leaves only the
 * update button. Otherwise the user can also deny or tick a do-not-disturb box, whose state is
 * saved immediately under DO_NOT_DISTURB.
 */
package UI.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beltanor.vaslapp.modules.appversion.global.proto.holder.AppVersion;

import app.core.PrefsHelper;

import ir.beltanor.vasltime.R;

/**
 * Dialog that requests that user should update the application.
 */
public class UpdateDialog extends AlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private TextView messageView;
    private Button updateButton, denyButton;
    private CheckBox doNotDisturbBox;
    /**
     * May stay null; clicks still dismiss the dialog but notify no one.
     */
    private UpdateListener listener;
    private AppVersion.AppVersionDetail detail;

    public interface UpdateListener {
        void onUpdate();

        void onDeny();
    }

    public UpdateDialog(Context context, AppVersion.AppVersionDetail detail) {
        super(context);
        this.detail = detail;
        setupViews();
    }


    public void setupViews() {

        View layout = getLayoutInflater().inflate(R.layout.layout_custom_update_dialog, null);

        // setView has to happen before the dialog is shown, which is guaranteed because the
        // constructor calls setupViews.
        setView(layout);

        messageView = layout.findViewById(R.id.update_text_view);
        updateButton = layout.findViewById(R.id.button_update);
        updateButton.setOnClickListener(this);
        denyButton = layout.findViewById(R.id.button_deny);
        denyButton.setOnClickListener(this);
        doNotDisturbBox = layout.findViewById(R.id.checkBox_do_not_disturb);
        // The box starts from the saved preference, which defaults to false. The listener is
        // attached afterwards, so this initial setChecked does not trigger another save.
        doNotDisturbBox.setChecked(PrefsHelper.getBoolean(getContext(), "DO_NOT_DISTURB", false));
        doNotDisturbBox.setOnCheckedChangeListener(this);

        if (detail.getForce()) {
            // Disable any sort of way to dismiss this dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            denyButton.setVisibility(View.GONE);
            doNotDisturbBox.setVisibility(View.GONE);
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper.saveBoolean(getContext(), "DO_NOT_DISTURB", isChecked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_update:
                if (listener != null) {
                    listener.onUpdate();
                }
                break;
            case R.id.button_deny:
                if (listener != null) {
                    listener.onDeny();
                }
                break;
            // Any other view returns without dismissing, whereas both buttons notify the listener
            // first and then dismiss.
            default:
                return;
        }
        dismiss();
    }
}
