package ir.beltanor.vasltime;

import android.os.Bundle;

import UI.Fragments.ThreadsListFragment;

import baseClass.BaseActivity;

/**
 * The support section (menu item HEMAYAT): the user's threads, where a new one is opened through
 * NewIssueDialog and a picked one shows its conversation.
 */
public class SupportActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            replaceFragment(R.id.support_container, new ThreadsListFragment(), false);
    }
}
