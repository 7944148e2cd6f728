/*
 * Dialog that shows one event text passed through newInstance and closes when its cancel button is
 * pressed. The text travels in the arguments under the event key, is read in onCreate and is
 * written to the text view once the view exists.
 */
package UI.Fragments;

import UI.TextViewGlobalFarsi;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import ir.beltanor.vasltime.R;

public class MoreEventDialogFragment extends BaseDialogFragment {
    private static String eventKey = "event";
    /**
     * Starts empty so the view shows nothing when no arguments were set; if arguments exist but
     * lack the key, getString yields null instead.
     */
    String eventText="";
    @BindView(R.id.eventTextView)
    TextViewGlobalFarsi eventTextView;


    public static MoreEventDialogFragment newInstance(String event) {
        MoreEventDialogFragment fragment = new MoreEventDialogFragment();
        Bundle args = new Bundle();
        args.putString(eventKey, event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_more_event;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eventText = getArguments().getString(eventKey);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventTextView.setText(eventText);
    }
    @OnClick(R.id.Button_cancel)
    public void onclick() {
        // Cancelling the dialog runs its cancel handling and also dismisses it.
        getDialog().cancel();
    }
}
