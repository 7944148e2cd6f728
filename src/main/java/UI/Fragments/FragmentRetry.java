/*
 * Shows an error screen with a retry button during the game flow: newInstance packs an error code
 * and message into the arguments, onCreate reads them back, and onViewCreated shows either the
 * message with its code or a default prompt. Pressing retry asks the hosting game activity to
 * fetch the question again; under any other host the click does nothing.
 */
package UI.Fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import baseClass.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.daltara.QuestionState;

import ir.beltanor.vasltime.ActivityGame;
import ir.beltanor.vasltime.R;

public class FragmentRetry extends BaseFragment {

    private String errorMessage = null;
    private String errorCode = null;
    @BindView(R.id.textView_title)
    TextView textViewTitle;


    public FragmentRetry() {
    }

    public static FragmentRetry newInstance(String errCode, String errMessage) {
        FragmentRetry fragment = new FragmentRetry();
        Bundle args = new Bundle();
        args.putString("errorMessage", errMessage);
        args.putString("errorCode", errCode);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick
    public void onRetryClicked() {
        if (getActivity() instanceof ActivityGame)
            ((ActivityGame) getActivity()).onQuestionState(QuestionState.QUESTION_STATE_GET_QUESTION);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_retry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are read only when the code key exists; newInstance writes both keys every
        // time, even when the values are null.
        if (getArguments() != null && getArguments().containsKey("errorCode")) {
            errorCode = getArguments().getString("errorCode");
            errorMessage = getArguments().getString("errorMessage");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String strText = getString(R.string.title_get_question_again);

        // A null message keeps the default prompt even if a code was given. Example: message
        // "Timeout" with code "504" gives two lines, "Timeout" then "Error code: 504".
        if (errorMessage != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(errorMessage).append('\n').append("Error code: " + errorCode);
            strText = builder.toString();
        }

        textViewTitle.setText(strText);
    }

}
