/*
 * Alert dialog with a settable message and submit and close buttons. Each button reports to an
 * optional LeagueFinishedListener and then dismisses the dialog, and the close button can be
 * hidden so submit is the only choice.
 */
package UI.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ir.beltanor.vasltime.R;

public class LeagueFinishedDialog extends AlertDialog implements View.OnClickListener{

    private Button submitButton;
    private Button closeButton;
    private LeagueFinishedListener listener;
    private TextView messageText;
    private TextView answerText;

    /**
     * Views are inflated in the constructor, so hideClose, setMessage and setListener can be
     * called right after building.
     */
    public LeagueFinishedDialog(@NonNull Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        View v = getLayoutInflater().inflate(R.layout.layout_custom_league_finished, null);
        setView(v);
        messageText = (TextView) v.findViewById(R.id.textView_message);
        answerText = (TextView) v.findViewById(R.id.textView_answer);
        submitButton = (Button) v.findViewById(R.id.Button_submit);
        submitButton.setOnClickListener(this);
        closeButton = (Button) v.findViewById(R.id.Button_close);
        closeButton.setOnClickListener(this);
    }

    /**
     * Hiding close leaves submit as the only button, so onSubmit becomes the listener's only
     * button callback.
     */
    public void hideClose(){closeButton.setVisibility(View.GONE);}

    public void setListener(LeagueFinishedListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * Each known button notifies the listener if one is set, then dismisses; any other id returns
     * and leaves the dialog open.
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



    public interface LeagueFinishedListener {

        void onSubmit();
        void onClose();

    }
}
