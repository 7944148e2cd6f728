/*
 * A non-cancellable progress dialog for a recovery run over internal and external storage.
 * onCreate builds the views and starts a RecoveryPresenter immediately. The Recovery button starts
 * another presenter after changing the header text, and Close dismisses the dialog. Progress
 * arrives as RecoveryEvent posts handled on the main thread. The dialog is registered with the
 * default EventBus only between onStart and onStop, so posts made while it is stopped do not reach
 * it. Types 1 and 2 swap each side's spinner for a file-count text, 3 and 4 swap that text for a
 * done icon, and 5 sets the finished header.
 */
package UI.CustomDialogs;

import app.core.QuranDatabaseHelper;
import app.home.widgets.RecoveryPresenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import events.RecoveryEvent;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recovery progress dialog. Its views are driven only by RecoveryEvent posts on the default
 * EventBus.
 */
public class DialogRecoveryNew extends Dialog {

    private static String TAG = "DialogRecoveryNew";

    private Context context;
    private QuranDatabaseHelper helper;
    private ArrayList<String> readersInternal;
    private ArrayList<String> readersExternal;

    private AppCompatImageView AppCompatImageView_done_internal;
    private AppCompatImageView AppCompatImageView_done_external;

    private ProgressBar ProgressBar_internal;
    private ProgressBar ProgressBar_external;

    private Button Button_close;
    private Button Button_recovery;

    private TextView TextView_file_num_internal;
    private TextView TextView_file_num_external;
    private TextView TextView_recovery_header;


    /**
     * The context is kept so onCreate and the click handlers can read string resources and
     * construct presenters later.
     */
    public DialogRecoveryNew(final Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recovery);
        // Both back presses and outside touches are blocked, so the Close button is the only way
        // the user can leave while a run is shown.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        AppCompatImageView_done_internal = (AppCompatImageView) findViewById(R.id.AppCompatImageView_done_internal);
        AppCompatImageView_done_external = (AppCompatImageView) findViewById(R.id.AppCompatImageView_done_external);

        TextView_file_num_internal = (TextView) findViewById(R.id.TextView_file_num_internal);
        TextView_file_num_external = (TextView) findViewById(R.id.TextView_file_num_external);

        TextView_recovery_header = (TextView) findViewById(R.id.TextView_recovery_header);

        ProgressBar_internal = (ProgressBar) findViewById(R.id.ProgressBar_internal);
        ProgressBar_external = (ProgressBar) findViewById(R.id.ProgressBar_external);

        Button_recovery = (Button) findViewById(R.id.Button_recovery);
        Button_recovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView_recovery_header.setText(context.getString(R.string.title_please_wait_until_location));
                // Each press builds a fresh presenter. The dialog keeps no reference to it and
                // takes its progress only from the events below.
                new RecoveryPresenter(context);
            }
        });

        Button_close = (Button) findViewById(R.id.Button_close);
        Button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // onStart runs after onCreate, so the EventBus subscription is in place only after this
        // presenter has already been constructed.
        new RecoveryPresenter(context);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop. EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * MAIN delivery applies posts made from a background thread on the UI thread, so the views can
     * be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecoveryEvent(RecoveryEvent recoveryEvents) {

        // Type codes are: 1 internal count shown, 2 external count shown, 3 internal done, 4
        // external done, 5 finished. Any other value changes nothing. Only type 1 resets the
        // header to the wait text.
        switch (recoveryEvents.type) {
            case 1:
                TextView_recovery_header.setText(context.getString(R.string.title_please_wait));
                ProgressBar_internal.setVisibility(View.GONE);
                TextView_file_num_internal.setVisibility(View.VISIBLE);
                TextView_file_num_internal.setText(recoveryEvents.internalText);
                break;
            case 2:
                ProgressBar_external.setVisibility(View.GONE);
                TextView_file_num_external.setVisibility(View.VISIBLE);
                TextView_file_num_external.setText(recoveryEvents.externalText);
                break;
            case 3:
                TextView_file_num_internal.setVisibility(View.GONE);
                AppCompatImageView_done_internal.setVisibility(View.VISIBLE);
                break;
            case 4:
                TextView_file_num_external.setVisibility(View.GONE);
                AppCompatImageView_done_external.setVisibility(View.VISIBLE);
                break;
            case 5:
                TextView_recovery_header.setText(context.getString(R.string.recovery_finished));
                break;
        }

    }
}
