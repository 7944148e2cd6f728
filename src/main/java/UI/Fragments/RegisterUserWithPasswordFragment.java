/*
 * Second step of a mobile sign-in: the mobile number arrives through newInstance, the user types a
 * password, and confirm validates it and calls the subscriber login service. On success, the
 * mobile and the returned session id are saved as a UserInfo record and handed to the navigation
 * listener. On failure, the error goes to the error listener with the root layout as its view.
 * Forgot-password and change-number only notify the navigation listener.
 */
package UI.Fragments;

import Model.UserInfo;

import UI.customView.ClearableEditText;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.QuranDatabaseHelper;

import baseClass.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

import Tools.AppUtils;

public class RegisterUserWithPasswordFragment extends BaseFragment {
    private String mobile;

    @BindView(R.id.passwordEditText)
    ClearableEditText passwordEditText;
    @BindView(R.id.root)
    FrameLayout frameLayoutRoot;

    public RegisterUserWithPasswordFragment() {
    }

    public static RegisterUserWithPasswordFragment newInstance(String mobile) {
        RegisterUserWithPasswordFragment fragment = new RegisterUserWithPasswordFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only emptiness is checked; the error is shown on the field itself and no request is sent.
     */
    private boolean validatePassword() {
        if (AppUtils.isEmptyOrNull(passwordEditText.getText().toString())) {
            passwordEditText.setError(getString(R.string.error_complete_password));
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_user_with_passwrod;
    }

    /**
     * The keyboard is hidden and progress is shown before the request; both the success and
     * failure paths hide the progress again.
     */
    public void login(String mobileFg) {
        AppUtils.hideKeyboard(getActivity());
        showProgress();
        MyApplication.getSdk().subscriberServiceV1().loginByUsername(mobileFg, passwordEditText.getText().toString(), new ResponseProtoHandler() {
            @Override
            public void onSuccess(Object object) {
                handleLogin((SubscriberV1.Login) object);
            }

            @Override
            public void onFailure(int errCode, String message) {
                hideProgress();
                if (errorListener != null) {
                    errorListener.onViewAction(frameLayoutRoot, errCode, message);
                }
            }

            // The saved mobile is the one passed in, not read back from the reply; only the
            // session id comes from the service.
            public void handleLogin(SubscriberV1.Login login) {
                hideProgress();
                UserInfo userInfo = new UserInfo();

                userInfo.setMobile(mobileFg);
                userInfo.setSessionId(login.getLoginInfo().getSessionId());
                QuranDatabaseHelper helper = new QuranDatabaseHelper(getContext());
                helper.getInstance().insertUserInfo(userInfo);
                if (navigationListener != null) {
                    navigationListener.onUserLoaded(userInfo);
                }
            }
        });
    }

    @OnClick
    public void forgetPassword() {
        if (navigationListener != null) {
            // Passes the stored mobile, which is null if the fragment was created without
            // arguments.
            navigationListener.onError(this.mobile);
        }
    }

    @OnClick
    public void changeNumber() {
        if (navigationListener != null) {
            navigationListener.onToggle(false);
        }
    }

    @OnClick
    public void confirm() {
        if (validatePassword()) {
            login(this.mobile);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any editor action, not only a specific IME action, runs confirm. Returning false leaves
        // the event unconsumed, so the keyboard's default handling still happens.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                confirm();
                return false;
            }
        });
    }
}
