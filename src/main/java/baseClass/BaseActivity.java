package baseClass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import Model.UserInfo;

import Tools.AppUtils;

import app.config.AppConstants;
import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import ir.beltanor.language.LanguageHelper;
import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.RegisterActivity;

/**
 * Base of the app's screens: the layout from getLayoutId with its ButterKnife bindings, the saved
 * language, fragments, a progress dialog, messages and the logged-in user.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    @Override
    protected void attachBaseContext(Context base) {
        LanguageHelper.applySavedLanguage(base);
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        replaceFragmentWithAnimation(containerId, fragment, addToBackStack, 0, 0);
    }

    /**
     * The fragment is tagged with its class's simple name (ActivityGame finds its question by it).
     */
    public void replaceFragmentWithAnimation(int containerId, Fragment fragment, boolean addToBackStack,
                                             int enterAnim, int exitAnim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    public void showProgress() {
        showLoading(null);
    }

    public void showLoading(String message) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void setProgressValue(int percent) {
        if (progressDialog != null)
            progressDialog.setMessage(percent + " %");
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showSnackbarAction(View view, String message, String action, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        if (listener != null)
            snackbar.setAction(action, listener);
        snackbar.show();
    }

    /**
     * Shows a failed request's message on the given view, or on the screen when it is null.
     */
    public void onViewAction(View view, int code, String message) {
        showSnackbar(view != null ? view : findViewById(android.R.id.content), message);
    }

    public void handleError(View view, int code, String message, boolean showMessage) {
        if (showMessage)
            onViewAction(view, code, message);
    }

    /**
     * The session of the user the login stored in the UserInfo table (what the SDK calls take as
     * sessionId), or "" when no user is logged in.
     */
    public String getUserMobile() {
        return userSession(this);
    }

    static String userSession(Context context) {
        UserInfo userInfo = new QuranDatabaseHelper(context).getUserInfo();
        return userInfo == null ? "" : userInfo.getSessionId();
    }

    /**
     * True when a user is logged in; otherwise opens RegisterActivity, as the screens that ask for
     * login do, and returns false.
     */
    public static boolean requireLogin(Context context) {
        if (!AppUtils.isEmptyOrNull(userSession(context)))
            return true;
        Intent intent = new Intent(context, RegisterActivity.class);
        PrefsHelper.saveBoolean(context, "LOGIN_REQUESTED", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return false;
    }

    /**
     * Forgets the stored user and opens the main screen again on its Profile tab, now logged out.
     */
    public void performLogout() {
        new QuranDatabaseHelper(this).resetUserInfo();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(AppConstants.selectSlideSection, 4); // the Profile tab
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
