/*
 * Lists khatm entries and opens a dialog for adding a new one. The adapter is built over an empty
 * list at creation, so the empty view shows until that list has entries. Tapping the settings row
 * shows DialogNewKhatmQuran as a child fragment.
 */
package UI.Fragments;

import Adapters.ListviewKhatmeQuranAdapter;

import Holders.Holder_khatme_quran;

import Tools.AppUtils;

import UI.CustomDialogs.DialogNewKhatmQuran;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class FragmentKhatmeQuran extends Fragment implements View.OnClickListener {
    ListviewKhatmeQuranAdapter adapter;
    ListView listView;
    LinearLayout LinearLayout_khatm_quran_setting;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_khatme_quran, container, false);
        LinearLayout_khatm_quran_setting=(LinearLayout)view.findViewById(R.id.LinearLayout_khatm_quran_setting);
        LinearLayout_khatm_quran_setting.setOnClickListener(this);
        listView=(ListView)view.findViewById(R.id.ListView_khatme_ghuran);
        ArrayList<Holder_khatme_quran> list=new ArrayList<>();
        adapter=new ListviewKhatmeQuranAdapter(getContext(),list);
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the settings row is registered with this listener, but the id check keeps any other
        // view from opening the dialog.
        if(v.getId()==R.id.LinearLayout_khatm_quran_setting){
            int height = AppUtils.getScreenHeight(getContext());
            int width = AppUtils.getScreenWidth(getContext());
            // The dialog gets half the screen in each direction using integer division; for
            // example, 1080 by 1921 pixels gives 540 by 960.
            DialogNewKhatmQuran dialogNewKhatmQuran = new DialogNewKhatmQuran(width/2, height/2);
            dialogNewKhatmQuran.show(getChildFragmentManager(), "FRAGMENT NEW QURAN");
        }
    }
}
