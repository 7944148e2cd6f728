/*
 * Hosts the profile screen by putting a new ProfileFragment into the container view of its layout
 * when the activity is created.
 */
package ir.beltanor.vasltime;

import UI.Fragments.ProfileFragment;

import android.os.Bundle;

import baseClass.BaseActivity;

public class ProfileActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(R.id.container, ProfileFragment.newInstance(),false);
    }
}
