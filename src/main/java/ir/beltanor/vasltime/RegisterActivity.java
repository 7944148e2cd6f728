/*
 * Hosts the sign-in and registration flow: it swaps step fragments into one container and, once a
 * login finishes, stores the user info and moves to MainActivity. navigateTo is the single router.
 * The UserInfoCallback methods are called by the hosted fragments; each maps an outcome to a
 * LoginStep and passes a token or message on as the fragment's flag. Google sign-in runs
 * alongside. onCreate builds signInClient and apiClient, onRefresh launches the sign-in intent,
 * and onActivityResult hands the returned account to loginWithGoogle. A successful server login
 * saves the session id and jumps to FINISH.
 */
package ir.beltanor.vasltime;

import Model.UserInfo;

import UI.Fragments.RegisterUserWithPasswordFragment;
import UI.Fragments.RegisterUserWithoutSubscriberTypeSimpleLoginFragment;
import UI.Fragments.UserActivationOTPFragment;
import UI.Fragments.UserForgotPassFragment;
import UI.Fragments.UserValidationPhoneOTPFragment;
import UI.Fragments.ValidateUserNameSimpleLoginFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.daltara.LoginStep;

import baseClass.BaseActivity;

import butterknife.BindView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import app.ui.UserInfoCallback;

import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;

public class RegisterActivity extends BaseActivity implements UserInfoCallback {
    @BindView(R.id.activity_register)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.fragment_container)
    FrameLayout fragment_container;
    /**
     * Id of the frame that every step fragment is placed in; navigateTo passes it to each fragment
     * replacement.
     */
    int containerId = R.id.fragment_container;

    String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Request code that ties the sign-in intent launched in onRefresh to the result checked in
     * onActivityResult; results with any other request code are ignored here.
     */
    final int RC_SIGN_IN = 5050;
    /**
     * Both Google clients are set only in setupGoogleSignIn, which runs from onCreate, so they
     * stay null before that.
     */
    GoogleSignInClient signInClient;

    GoogleApiClient apiClient;


    /**
     * Launches the Google sign-in screen, but only once setupGoogleSignIn has built apiClient. The
     * outcome comes back through onActivityResult under RC_SIGN_IN.
     */
    @Override
    public void onRefresh() {
        if (apiClient != null) {
            Intent signInIntent = signInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Turns the returned intent into a task; a failed sign-in surfaces later as an
            // ApiException in handleSignInResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsHelper.saveBoolean(this, "LOGIN_REQUESTED", false);
        navigateTo(LoginStep.SIMPLE_LOGIN, null);
        setupGoogleSignIn();
    }

    /**
     * getResult throws ApiException for a failed or cancelled sign-in, which is logged with its
     * status code and shown as a long toast. A null account is dropped without any message.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null)
                loginWithGoogle(account);
        } catch (ApiException e) {
            // Sign in was unsuccessful
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            Toast.makeText(RegisterActivity.this, getString(R.string.error_google_login), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The ID token requested here with the web client id is what loginWithGoogle later sends to
     * the server, together with the account id.
     */
    private void setupGoogleSignIn() {
        // Configure sign-in to request the user's ID token and email address.
        // ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestScopes(new Scope(Scopes.PLUS_LOGIN))
                .requestScopes(new Scope(Scopes.PLUS_ME))
                .requestEmail()
                .build();

        signInClient = GoogleSignIn.getClient(this, gso);
        // Build a GoogleApiClient with access to the Google Sign-In API and the options above.
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, result -> {
                    handleConnectionFailure(result);
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }


    /**
     * Passes the failure's error message to showLoading; no other recovery is attempted here.
     */
    private void handleConnectionFailure(ConnectionResult connectionResult) {
        showLoading(connectionResult.getErrorMessage());
    }


    /**
     * Sends the Google account id and ID token to the subscriber service. The handler either
     * stores the returned session or passes the failure code and message to onViewAction along
     * with the fragment container.
     */
    private void loginWithGoogle(GoogleSignInAccount account) {
        MyApplication.getSdk().subscriberServiceV1().loginByGoogle(account.getId(), account.getIdToken(), new ResponseProtoHandler() {

            // Only the session id from the login reply is copied into a fresh UserInfo before it
            // is stored and the flow moves to FINISH.
            public void handleLogin(SubscriberV1.Login login) {
                hideProgress();
                UserInfo userInfo = new UserInfo();
                userInfo.setSessionId(login.getLoginInfo().getSessionId());
                new QuranDatabaseHelper(RegisterActivity.this).getInstance().insertUserInfo(userInfo);
                navigateTo(LoginStep.FINISH, null);

            }

            @Override
            public void onFailure(int i, String s) {
                onViewAction(fragment_container, i, s);
            }

            @Override
            public void onSuccess(Object o) {
                // The result object is cast to SubscriberV1.Login, so the service must deliver
                // that type for this request.
                handleLogin((SubscriberV1.Login) o);
            }


        });

    }

    /**
     * Called when a step fragment has loaded a user: the user is stored the same way as after a
     * Google login, and the flow ends.
     */
    @Override
    public void onUserLoaded(UserInfo userInfo) {
        new QuranDatabaseHelper(RegisterActivity.this).getInstance().insertUserInfo(userInfo);
        navigateTo(LoginStep.FINISH, null);
    }

    /**
     * Replaces the container's content with the fragment for the given step, using a fade in and
     * out. flag carries a token or message into the fragments that take one and is ignored by the
     * others. Only FORGET_PATH passes true as the third argument. NO_LOGIN and FINISH both open
     * MainActivity and finish this activity, so back does not return here.
     */
    public void navigateTo(LoginStep step, String flag) {
        switch (step) {
            case SIMPLE_LOGIN:
                replaceFragmentWithAnimation(containerId, ValidateUserNameSimpleLoginFragment.newInstance(), false, R.anim.fade_in, R.anim.fade_out);
                break;
            case REGISTER_USER_WITHOUT_SUBSCRIBER_SIMPLE_LOGIN:
                replaceFragmentWithAnimation(containerId, RegisterUserWithoutSubscriberTypeSimpleLoginFragment.newInstance(flag), false, R.anim.fade_in, R.anim.fade_out);
                break;
            case REGISTER_USER_WITH_PASSWORD:
                replaceFragmentWithAnimation(containerId, RegisterUserWithPasswordFragment.newInstance(flag), false, R.anim.fade_in, R.anim.fade_out);
                break;
            case FORGET_PATH:
                replaceFragmentWithAnimation(containerId, UserForgotPassFragment.newInstance(flag), true, R.anim.fade_in, R.anim.fade_out);
                break;
            case ACTIVATION_OTP:
                replaceFragmentWithAnimation(containerId, UserActivationOTPFragment.newInstance(flag), false, R.anim.fade_in, R.anim.fade_out);
                break;
            case OPERATOR:
                replaceFragmentWithAnimation(containerId, UserValidationPhoneOTPFragment.newInstance(), false, R.anim.fade_in, R.anim.fade_out);
                break;
            case NO_LOGIN:
            case FINISH:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }

    }


    @Override
    public void onError(String error) {
        // The error message becomes the flag of the forgot-password step.
        navigateTo(LoginStep.FORGET_PATH, error);
    }

    @Override
    public void onTokenUpdated(String tokenId, int resendTime, String phone) {
        // Only the token id goes on to the activation step; resendTime and phone are not used
        // here.
        navigateTo(LoginStep.ACTIVATION_OTP, tokenId);
    }

    @Override
    public void onStatusChanged(String authToken, boolean success, String errorMessage) {
        // A failed status change does nothing here, so the current fragment stays on screen.
        if (success)
            navigateTo(LoginStep.FINISH, null);
    }

    @Override
    public void onToggle(boolean status) {
        // true shows the phone OTP step; false returns to the user-name step.
        navigateTo(status ? LoginStep.OPERATOR : LoginStep.SIMPLE_LOGIN, null);

    }

    /**
     * Chooses the next step from the saved settings. Simple login takes priority, so when
     * allowSimpleLogin is true, codeNeedPass is never checked. When allowSimpleLogin is false and
     * codeNeedPass is 1016, the password step opens. Any other code, for example 0, only shows
     * errMsg as a toast and stays on the current step. The auth token becomes the flag of the
     * chosen step.
     */
    @Override
    public void onSettingsSaved(boolean allowSimpleLogin, String authToken, int codeNeedPass, String errMsg) {
        LoginStep step;
        if (allowSimpleLogin)
            step = LoginStep.REGISTER_USER_WITHOUT_SUBSCRIBER_SIMPLE_LOGIN;
        else if (codeNeedPass == 1016)
            step = LoginStep.REGISTER_USER_WITH_PASSWORD;
        else {
            Toast.makeText(RegisterActivity.this, errMsg, Toast.LENGTH_LONG).show();
            return;
        }
        navigateTo(step, authToken);

    }

}
