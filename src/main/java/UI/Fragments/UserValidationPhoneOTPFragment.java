/*
 * First step of phone sign-up, where the user types a mobile number and the button, or the
 * keyboard's done or enter action, sends it for registration. The number is saved in preferences
 * under PHONE_NUMBER before the request, and UserActivationOTPFragment later reads it there for
 * its resend and validation calls. On success the listener gets onTokenUpdated with the number, 0
 * and an empty string. On failure the error listener gets the root view, error code and message.
 */
package UI.Fragments;

import UI.customView.ClearableEditText;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import baseClass.BaseAuthFragment;

import app.util.KeyboardHelper;
import app.core.PrefsHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

public class UserValidationPhoneOTPFragment extends BaseAuthFragment {


    @BindView(R.id.root)
    FrameLayout frameLayoutRoot;

    @BindView(R.id.mobileEditText)
    ClearableEditText mobileEditText;

    public static UserValidationPhoneOTPFragment newInstance() {
        UserValidationPhoneOTPFragment fragment = new UserValidationPhoneOTPFragment();
        return fragment;
    }

    private void requestOtp(String number) {

        new KeyboardHelper(getActivity()).hideKeyboard();

        showProgress();

        // Saved before the request, even if the request then fails, so the stored number is always
        // the last one submitted.
        PrefsHelper.saveString(getContext(), "PHONE_NUMBER", number);

        MyApplication.getSdk().subscriberServiceV1().registerOperatorSubscriber(number, new ResponseProtoHandler<SubscriberV1.RegisterOperatorSubscriber>() {
            @Override
            public void onSuccess(SubscriberV1.RegisterOperatorSubscriber status) {

                hideProgress();

                if (navigationListener != null)
                    navigationListener.onTokenUpdated(number, 0, "");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                hideProgress();

                if (errorListener != null)
                    errorListener.onViewAction(frameLayoutRoot, errorCode, msg);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_validation_phone;
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {

        // Because && binds tighter than ||, this reads as an enter-key event or a done action, and
        // other actions send nothing. For example, IME_ACTION_NEXT with a null event falls through
        // to return false.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {

            new KeyboardHelper(getActivity()).hideKeyboard();

            requestOtp(mobileEditText.getText().toString());

        }
        return false;
    }

    @OnClick(R.id.confirmButton)
    public void confirm() {

        // The text is sent as typed, with no trimming or validation here.
        requestOtp(mobileEditText.getText().toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mobileEditText.setOnEditorActionListener((textView, i, keyEvent) -> handleEditorAction(textView, i, keyEvent));
    }

}
