/*
 * Password step of sign-up for a mobile number passed in through the arguments. confirm checks
 * that a password was typed, registers the number with that password as ACTIVE_LATER, and on
 * success activates and logs in with the same password. A successful login builds a UserInfo from
 * the mobile and the returned session id and hands it to navigationListener. Any failure in either
 * call hides the progress and passes the root layout, error code and message to errorListener.
 * Both listeners come from BaseFragment and may be null, so each use is guarded.
 */
package UI.Fragments;

import Model.UserInfo;

import Tools.AppUtils;

import UI.customView.ClearableEditText;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import baseClass.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.enums.RegistrationType;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;

public class RegisterUserWithoutSubscriberTypeSimpleLoginFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate for the mobile number.
     */
    private static final String MOBILE = "mobile";

    @BindView(R.id.passwordEditText)
    ClearableEditText passwordEditText;
    @BindView(R.id.root)
    FrameLayout frameLayoutRoot;

    /**
     * Set in onCreate. It stays null if the fragment was made without arguments, and is then
     * passed unchanged to both registerUser and the activateAndLogin call.
     */
    private String mobile;

    public static RegisterUserWithoutSubscriberTypeSimpleLoginFragment newInstance(String mobile) {
        RegisterUserWithoutSubscriberTypeSimpleLoginFragment fragment = new RegisterUserWithoutSubscriberTypeSimpleLoginFragment();
        Bundle args = new Bundle();
        args.putString(MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false and shows the error on the field when the text is empty;
     * AppUtils.isEmptyOrNull decides what counts as empty.
     */
    private boolean validatePassword() {
        boolean boo = true;
        if (AppUtils.isEmptyOrNull(passwordEditText.getText().toString())) {
            passwordEditText.setError(getString(R.string.error_complete_password));
            boo = false;
        }
        return boo;
    }

    /**
     * Called from registerUser's success handler. It reads the password field again, so whatever
     * the field holds at that moment is what gets sent.
     */
    public void activateAndLogin2(){
        showProgress();
        MyApplication.getSdk().subscriberServiceV1().activateAndLogin(mobile, passwordEditText.getText().toString(),new ResponseProtoHandler() {

            // Reached through onSuccess, which casts the response to SubscriberV1.Activate.
            public void onActivated(SubscriberV1.Activate activate) {
                hideProgress();

                UserInfo userInfo = new UserInfo();
                userInfo.setMobile(mobile);
                userInfo.setSessionId(activate.getLoginInfo().getSessionId());

                if (navigationListener != null){
                    navigationListener.onUserLoaded(userInfo);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideProgress();
                if (errorListener != null){
                    errorListener.onViewAction(frameLayoutRoot, errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(Object o) {
                onActivated((SubscriberV1.Activate) o);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_user_without_subscriber_type;
    }

    public void registerUser(String cellNo) {

        showProgress();

        // The number is passed both as the first and as the fourth argument, with an empty string
        // between them. The registration type is the string form of ACTIVE_LATER.
        MyApplication.getSdk().subscriberServiceV1().registerWithoutSubscriberType(cellNo, passwordEditText.getText().toString(),"",cellNo
                , RegistrationType.ACTIVE_LATER.toString(), new ResponseProtoHandler() {

            public void onRegistered(SubscriberV1.Register register) {
                // Progress is hidden here and shown again at once by activateAndLogin2, which
                // starts the second request.
                hideProgress();
                activateAndLogin2();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideProgress();
                if (errorListener != null) {
                    errorListener.onViewAction(frameLayoutRoot, errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(Object o) {
                onRegistered((SubscriberV1.Register) o);
            }
        });
    }

    @OnClick(R.id.changeNumberTextView)
    public void changeNumber() {
        if (navigationListener != null) {
            // Hands control back to the host through onToggle(false); nothing happens when no
            // listener is set.
            navigationListener.onToggle(false);
        }
    }

    @OnClick(R.id.confirmButton)
    public void confirm() {
        if (validatePassword())
            registerUser(mobile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        mobile = getArguments().getString(MOBILE);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action runs confirm, whatever its actionId. Returning false lets
                // the system also apply its default handling of the action.
                confirm();
                return false;
            }
        });

    }
}
