/*
 * Gives fragments a shared lifecycle. onAttach keeps the host as listeners, and onDetach clears
 * them. onCreateView inflates the subclass layout, and onViewCreated binds views and then hands
 * off to setupViews. Progress calls are dropped while no BaseActivity host is attached.
 */
package baseClass;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.UserInfoCallback;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: the layout from getLayoutId with its ButterKnife bindings, then
 * setupViews. Errors and progress go to the hosting BaseActivity (errorListener), login steps to
 * a host that implements UserInfoCallback (navigationListener).
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity errorListener;
    protected UserInfoCallback navigationListener;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The two checks are independent, so one host can fill both listeners.
        if (context instanceof BaseActivity)
            errorListener = (BaseActivity) context;
        if (context instanceof UserInfoCallback)
            navigationListener = (UserInfoCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listeners drops references to the detached host, so the progress methods
        // then do nothing.
        errorListener = null;
        navigationListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, so the bound fields are already set when setupViews runs.
        ButterKnife.bind(this, view);
        setupViews(view);
    }

    protected void setupViews(View view) {
    }

    public String getUserMobile() {
        return BaseActivity.userSession(getContext());
    }

    public void showProgress() {
        if (errorListener != null)
            errorListener.showProgress();
    }

    public void hideProgress() {
        if (errorListener != null)
            errorListener.hideProgress();
    }
}
