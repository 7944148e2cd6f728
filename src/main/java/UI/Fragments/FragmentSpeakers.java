/*
 * Shows a fixed layout: onCreateView inflates it without attaching it to the container, because
 * the fragment manager attaches the returned view, and nothing in it is filled in or bound.
 */
package UI.Fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

public class FragmentSpeakers extends Fragment {

    TextView textView;
    public FragmentSpeakers() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_dl_tmp, container, false);



        return root;
    }
}
