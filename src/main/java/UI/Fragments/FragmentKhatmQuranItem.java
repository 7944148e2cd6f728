/*
 * Makes a pager page whose page index and title are stored in its arguments bundle; the view it
 * builds is a centered TextView showing the title.
 */
package UI.Fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One page of DialogNewKhatmQuran's pager, showing the label it was made with.
 */
public class FragmentKhatmQuranItem extends Fragment {

    public static FragmentKhatmQuranItem newInstance(int page, String title) {
        FragmentKhatmQuranItem fragment = new FragmentKhatmQuranItem();
        // Arguments survive fragment recreation, unlike constructor fields, so the title is still
        // there after a configuration change.
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(getArguments().getString("title"));
        return textView;
    }
}
