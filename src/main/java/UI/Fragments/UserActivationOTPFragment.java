/*
 * Screen where the user enters the one-time code sent to their phone. newInstance puts the number
 * in the PHONE_NUMBER argument, which is used for the title text, while both server calls read the
 * number saved in preferences under the same key. onViewCreated locks the change-number link and
 * starts a two-minute countdown with the resend link disabled. When the countdown ends both links
 * are enabled, and tapping the resend link registers the number again and restarts the countdown.
 * Confirming, by button or keyboard action, validates the code; on success the navigation listener
 * gets a UserInfo with the mobile and session id, and failures go to the error listener.
 */
package UI.Fragments;

import Model.UserInfo;

import UI.TextViewGlobalFarsi;
import UI.customView.ClearableEditText;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import baseClass.BaseAuthFragment;

import app.core.PrefsHelper;
import app.util.KeyboardHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import Tools.AppUtils;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

public class UserActivationOTPFragment extends BaseAuthFragment {

    @BindView(R.id.root)
    FrameLayout root;

    @BindView(R.id.verficationEditText)
    ClearableEditText verificationEditText;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.timerTextView)
    TextView timerTextView;
    @BindView(R.id.changeNumberTextView)
    TextViewGlobalFarsi changeNumberTextView;
    /**
     * Number taken from the arguments and used only to build the title text.
     */
    private String phoneNumber;
    /**
     * Kept so that a running countdown can be cancelled before a new one starts and when the
     * fragment detaches.
     */
    private CountDownTimer countDownTimer;

    public static UserActivationOTPFragment newInstance(String number) {
        UserActivationOTPFragment fragment = new UserActivationOTPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PHONE_NUMBER", number);
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activation_otp;
    }

    /**
     * Sends the saved number to registerOperatorSubscriber again. Success restarts the countdown,
     * and failure passes the root view, error code and message to the error listener.
     */
    private void resendOtp() {

        showProgress();

        // Falls back to an empty string when nothing was saved, and the request still goes out
        // with that value.
        String number = PrefsHelper.getString2(getContext(), "PHONE_NUMBER", "");

        MyApplication.getSdk().subscriberServiceV1().registerOperatorSubscriber(number, new ResponseProtoHandler<SubscriberV1.RegisterOperatorSubscriber>() {
            @Override
            public void onSuccess(SubscriberV1.RegisterOperatorSubscriber status) {
                hideProgress();

                startTimer();

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                hideProgress();

                if (errorListener != null)
                    errorListener.onViewAction(root, errorCode, msg);

            }
        });
    }

    /**
     * Calls onOkClicked for any editor action without checking the action id. Returning false lets
     * the keyboard apply its default handling as well.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {

        onOkClicked();
        return false;
    }

    private void verifyCode(String code) {
        new KeyboardHelper(getActivity()).hideKeyboard();

        // A code that fails AppUtils.isShortText stops here with a snackbar and sends no request.
        if (!AppUtils.isShortText(code)) {

            showSnackbarAction(root, getString(R.string.title_error_not_valid_activation_code), null, null);
            return;
        }

        showProgress();

        String number = PrefsHelper.getString2(getContext(), "PHONE_NUMBER", "");

        MyApplication.getSdk().subscriberServiceV1().validateOperatorSubscriber(code, number, new ResponseProtoHandler<SubscriberV1.ValidateOperatorSubscriber>() {
            @Override
            public void onSuccess(SubscriberV1.ValidateOperatorSubscriber status) {

                hideProgress();

                UserInfo userInfo = new UserInfo();
                userInfo.setMobile(number);
                // The session id comes from the login info in the validation response and is what
                // the listener receives for the signed-in user.
                userInfo.setSessionId(status.getLoginInfo().getSessionId());

                if (navigationListener != null)
                    navigationListener.onUserLoaded(userInfo);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                hideProgress();

                if (errorListener != null)
                    errorListener.onViewAction(root, errorCode, msg);

            }
        });
    }

    private void startTimer() {

        // Cancelling first keeps a single countdown alive, so repeated resends do not stack ticks
        // or finish callbacks.
        if (countDownTimer != null)
            countDownTimer.cancel();

        // The resend link stays disabled until onFinish enables it, which happens after 120 ticks
        // of one second each.
        timerTextView.setEnabled(false);

        // two-minute countdown, ticking every second, before a new code can be requested
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onFinish() {



                timerTextView.setEnabled(true);
                timerTextView.setText(getString(R.string.resend_code_textview));
                changeNumberTextView.setEnabled(true);
                changeNumberTextView.setTextColor(AppUtils.parseColor("000000"));
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // The null check skips the update when the text view has been cleared by
                // unbinding.
                if (timerTextView != null)
                    timerTextView.setText(AppUtils.formatTime(millisUntilFinished));

            }
        };

        countDownTimer.start();

        // The title is rebuilt on every start, with the argument number placed between the two
        // string resources.
        String title = getContext().getString(R.string.title_activation_code_will_sms_first) + "\n"
                + phoneNumber + " " + getContext().getString(R.string.title_activation_code_will_sms_last);
        titleTextView.setText(title);


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The number is read before startTimer below, because startTimer puts it in the title.
        if (getArguments() != null && getArguments().containsKey("PHONE_NUMBER"))
            phoneNumber = getArguments().getString("PHONE_NUMBER");


        verificationEditText.setOnEditorActionListener((textView, i, keyEvent) -> handleEditorAction(textView, i, keyEvent));

        // The change-number link stays locked until the first countdown finishes.
        changeNumberTextView.setEnabled(false);
        changeNumberTextView.setTextColor(AppUtils.parseColor("7b7b7b"));

        startTimer();


    }

    @OnClick(R.id.changeNumberTextView)
    public void onChangeNumberClicked() {
        // Hands control to the host with onToggle(true), and the listener decides what is shown
        // next.
        if (navigationListener != null)
            navigationListener.onToggle(true);
    }

    @Override
    public void onDetach() {

        // Stopping the timer on detach keeps later ticks and onFinish from touching this
        // fragment's views.
        if (countDownTimer != null)
            countDownTimer.cancel();

        super.onDetach();
    }

    @OnClick(R.id.confirmButton)
    public void onOkClicked() {
        // Trimming keeps surrounding spaces from making the code fail validation.
        verifyCode(verificationEditText.getText().toString().trim());
    }

    @OnClick(R.id.timerTextView)
    public void onTimerClicked() {
        resendOtp();
    }

}
