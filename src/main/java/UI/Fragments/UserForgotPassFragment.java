/*
 * Password step for a known mobile number. onCreate reads the number from the arguments set by
 * newInstance and, when the fragment is created fresh, sends a forgot-password request for it.
 * confirm, from the button or any keyboard action, logs in with that mobile and the typed
 * password. On success the session is written to the local database and the listener gets
 * onStatusChanged with the mobile, true and the password. Failures from either call go to the
 * error listener, and the change-number link calls onToggle(false).
 */
package UI.Fragments;

import Model.UserInfo;

import UI.customView.ClearableEditText;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import baseClass.BaseAuthFragment;

import app.core.QuranDatabaseHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

public class UserForgotPassFragment extends BaseAuthFragment {


    @BindView(R.id.root)
    FrameLayout frameLayoutRoot;

    @BindView(R.id.passwordEditText)
    ClearableEditText passwordEditText;

    /**
     * Set in onCreate from the arguments, and null if the fragment was created without them.
     */
    private String mobile;

    public static UserForgotPassFragment newInstance(String number) {
        UserForgotPassFragment fragment = new UserForgotPassFragment();
        Bundle args = new Bundle();
        args.putString("mobile", number);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any editor action triggers confirm, and returning false keeps the keyboard's own handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {

        confirm();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgotpass;
    }

    /**
     * Runs without a progress indicator and does nothing on success, so only failures reach the
     * user.
     */
    public void requestPasswordReset(String mobile){

        MyApplication.getSdk().subscriberServiceV1().forgotPasswordByMobile(mobile, new ResponseProtoHandler<SubscriberV1.ForgotPassword>() {
            @Override
            public void onSuccess(SubscriberV1.ForgotPassword response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

                if(errorListener!=null)
                    errorListener.onViewAction(frameLayoutRoot,errorCode,msg);
            }
        });

    }

    public void login(String mobile){

        showProgress();

        MyApplication.getSdk().subscriberServiceV1().loginByMobile(mobile, passwordEditText.getText().toString(), new ResponseProtoHandler<SubscriberV1.Login>() {
            @Override
            public void onSuccess(SubscriberV1.Login status) {

                hideProgress();

                UserInfo userInfo=new UserInfo();
                userInfo.setSessionId(status.getLoginInfo().getSessionId());
                userInfo.setMobile(mobile);

                // The mobile and session id are stored through the helper's getInstance before the
                // listener is notified.
                QuranDatabaseHelper dbHelper=new QuranDatabaseHelper(getContext());
                dbHelper.getInstance().insertUserInfo(userInfo);

                if(navigationListener!=null)
                    navigationListener.onStatusChanged(mobile,true,passwordEditText.getText().toString());



            }

            @Override
            public void onFailure(int errorCode, String msg) {

                hideProgress();

                if(errorListener!=null)
                    errorListener.onViewAction(frameLayoutRoot,errorCode,msg);
            }
        });
    }

    @OnClick(R.id.changeNumberTextView)
    public void changeNumber() {
        if (navigationListener != null)
            navigationListener.onToggle(false);

    }

    @OnClick(R.id.confirmButton)
    public void confirm() {

        login(mobile);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the reset request goes out as soon as the number is known
        if (getArguments() != null) {
            // Running in onCreate, and not when restoring saved state, sends one reset request per
            // fragment, not one per view or fragment recreation.
            mobile = getArguments().getString("mobile");
            if (savedInstanceState == null)
                requestPasswordReset(mobile);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        passwordEditText.setOnEditorActionListener((textView, i, keyEvent) -> handleEditorAction(textView, i, keyEvent));
    }

}
