/*
 * Shows the loading layout, supplied to the base class through getLayoutId, and keeps an optional
 * string that newInstance passes under "KEY_DATA". onCreate copies that string into the data field
 * only when the arguments contain the key, so the field stays null otherwise.
 */
package UI.Fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import baseClass.BaseFragment;

import ir.beltanor.vasltime.R;

public class LoadingFragment extends BaseFragment {
    private String data = null;

    public LoadingFragment() {
    }

    public static LoadingFragment newInstance(String data) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putString("KEY_DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loading;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("KEY_DATA")) {
            data = getArguments().getString("KEY_DATA");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
