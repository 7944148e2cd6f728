/*
 * Shows the progress of a recovery run in a dialog that back presses and outside touches cannot
 * cancel. onCreate binds the views and constructs a RecoveryPresenter. Progress then arrives as
 * RecoveryEvent objects posted on the default EventBus, and onRecoveryEvent handles them on the
 * main thread. The dialog subscribes in onStart and unsubscribes in onStop, so events reach it
 * only while it is started. The recovery button constructs another presenter, and the close button
 * is the only way to dismiss the dialog from its UI.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import events.RecoveryEvent;
import app.home.widgets.RecoveryPresenter;

import ir.beltanor.vasltime.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DbUpdatedDialog extends Dialog {

    private static String TAG = "j";

    private AppCompatImageView internalDoneIcon, externalDoneIcon;
    private TextView internalCountText, externalCountText, headerText;
    private ProgressBar internalProgress, externalProgress;
    private Button recoveryButton, closeButton;
    private Context context;


    public DbUpdatedDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recovery);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        internalDoneIcon = (AppCompatImageView) findViewById(R.id.AppCompatImageView_done_internal);
        externalDoneIcon = (AppCompatImageView) findViewById(R.id.AppCompatImageView_done_external);
        internalCountText = (TextView) findViewById(R.id.TextView_file_num_internal);
        externalCountText = (TextView) findViewById(R.id.TextView_file_num_external);
        headerText = (TextView) findViewById(R.id.TextView_recovery_header);
        internalProgress = (ProgressBar) findViewById(R.id.ProgressBar_internal);
        externalProgress = (ProgressBar) findViewById(R.id.ProgressBar_external);
        recoveryButton = (Button) findViewById(R.id.Button_recovery);
        // Each click replaces the header with a please-wait message and constructs a fresh
        // RecoveryPresenter. Nothing disables the button, so repeated clicks construct one
        // presenter per click.
        recoveryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerText.setText(context.getString(R.string.title_please_wait_until_location));
                new RecoveryPresenter(context);
            }
        });
        closeButton = (Button) findViewById(R.id.Button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //start recovery
        new RecoveryPresenter(context);
    }


    /**
     * Updates one part of the view per event type. Types 1 and 2 swap the internal or external
     * spinner for a count text filled from the event. Types 3 and 4 swap that count text for a
     * done icon, and type 5 sets the finished header. Types 3 and 4 do not hide the spinners, so a
     * spinner disappears only if type 1 or 2 arrived first. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecoveryEvent(RecoveryEvent event) {
        switch (event.type) {
            case 1:
                // Only the internal update resets the header, so type 1 also replaces the text set
                // by the recovery button.
                headerText.setText(context.getString(R.string.title_please_wait));
                internalProgress.setVisibility(View.GONE);
                internalCountText.setVisibility(View.VISIBLE);
                internalCountText.setText(event.internalText);
                break;
            case 2:
                externalProgress.setVisibility(View.GONE);
                externalCountText.setVisibility(View.VISIBLE);
                externalCountText.setText(event.externalText);
                break;
            case 3:
                internalCountText.setVisibility(View.GONE);
                internalDoneIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                externalCountText.setVisibility(View.GONE);
                externalDoneIcon.setVisibility(View.VISIBLE);
                break;
            case 5:
                headerText.setText(context.getString(R.string.recovery_finished));
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        // Pairs with the register call in onStart. EventBus rejects registering a subscriber that
        // is already registered, so each start needs this matching stop.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
