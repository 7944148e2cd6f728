/*
 * Entry screen for simple login, where the button or any keyboard action sends the typed mobile
 * number to validateUsername. Both outcomes reach the host through one call, onSettingsSaved on
 * the navigation listener. Success passes true, the number and the response code, and failure
 * passes false, the number, the error code and the message. The googleLoginLinear view only calls
 * onRefresh on the listener.
 */
package UI.Fragments;

import UI.customView.ClearableEditText;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import baseClass.BaseAuthFragment;

import app.util.KeyboardHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

public class ValidateUserNameSimpleLoginFragment extends BaseAuthFragment {


    @BindView(R.id.mobileEditText)
    ClearableEditText mobileEditText;

    public static ValidateUserNameSimpleLoginFragment newInstance() {
        ValidateUserNameSimpleLoginFragment fragment = new ValidateUserNameSimpleLoginFragment();
        return fragment;
    }

    /**
     * Every editor action confirms, and returning false keeps the keyboard's default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        confirm();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_validation_simple_login_phone;
    }

    public void validateUsername2() {

        new KeyboardHelper(getActivity()).hideKeyboard();

        showProgress();

        // Each callback reads the field again, so the reported number is whatever the field holds
        // when the response arrives.
        MyApplication.getSdk().subscriberServiceV1().validateUsername(mobileEditText.getText().toString(), new ResponseProtoHandler<SubscriberV1.ValidateUsername>() {
            @Override
            public void onSuccess(SubscriberV1.ValidateUsername response) {

                hideProgress();

                if (navigationListener != null)
                    navigationListener.onSettingsSaved(true, mobileEditText.getText().toString(), response.getCode(), null);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                hideProgress();

                // Failures go through the navigation listener with a false flag, not through
                // errorListener.
                if (navigationListener != null)
                    navigationListener.onSettingsSaved(false, mobileEditText.getText().toString(), errorCode, msg);
            }
        });
    }

    @OnClick(R.id.confirmButton)
    public void confirm() {

        validateUsername2();
    }

    @OnClick(R.id.googleLoginLinear)
    public void onGoogleLogin() {

        if (navigationListener != null)
            navigationListener.onRefresh();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mobileEditText.setOnEditorActionListener((textView, i, keyEvent) -> handleEditorAction(textView, i, keyEvent));
    }

}
