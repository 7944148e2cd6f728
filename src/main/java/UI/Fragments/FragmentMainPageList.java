/*
 * Builds the home screen as a reorderable list of section objects whose order comes from a
 * comma-separated preference. The religion preference picks both the order key and which section
 * set is used. Both builders fill the same listItems instance the adapter was given, then notify
 * the adapter and scroll to the top. Drag reordering goes through an ItemTouchHelper bound to the
 * current adapter. On each resume, the fragment rebinds time rows, rebuilds the list if the stored
 * Islamic offset changed, and recreates the adapter and touch helper if the stored language
 * differs from LNG_KEY.
 */
package UI.Fragments;

import Adapters.MainListAdapter;

import Tools.AppConfig;
import Tools.AppUtils2;

import app.calendar.CalendarHelper;
import app.core.PrefsHelper;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wang.avi.AVLoadingIndicatorView;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

import models.AdSliderItem;
import models.DateItem;
import models.FacilitiesItem;
import models.Label;
import models.LocationItem;
import models.OctonarySectionItem;
import models.OwghatItem;
import models.SenarySectionItem;
import models.SeptenarySectionItem;

import org.json.JSONException;

import touch.DragStartListener;
import touch.ItemTouchCallback;

public class FragmentMainPageList extends Fragment implements
        DragStartListener, MainListAdapter.RefreshListener {

    private AVLoadingIndicatorView avLoadingIndicatorView;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter: the builders change it in place and must notify the
     * adapter afterwards.
     */
    private List<Object> listItems = new ArrayList<>();
    private MainListAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Static, so the language last applied is kept across instances; onResume compares it with the
     * stored preference to detect a language change.
     */
    private static String LNG_KEY = "";


    public static FragmentMainPageList newInstance() {
        return new FragmentMainPageList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_home, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_main);
        avLoadingIndicatorView = (AVLoadingIndicatorView) v.findViewById(R.id.avi);
        // Read here, before onViewCreated hands it to the first adapter.
        LNG_KEY = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment passes itself twice, as the drag-start and refresh listeners that the
        // adapter calls back into.
        adapter = new MainListAdapter(getActivity(), listItems, LNG_KEY, this, this);
        // Declares that adapter changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        // The callback is tied to this adapter, which is why updateResources rebuilds the helper
        // whenever it replaces the adapter.
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        try {
            // Religion "0", which is also the default, selects the Shia layout; any other value
            // selects the Sonni one.
            if (PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_RELIGION","0").equals("0")) {
                generateMainListShia();
            } else {
                generateMainListSonni();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTime();

        // AppConfig.islamicOffset is static, so it holds the value last applied. For example, a
        // stored 1 against a held 0 sets it to 1 and rebuilds once; later resumes that read 1 do
        // nothing.
        int readInteger = PrefsHelper.getInt2(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
        if (AppConfig.islamicOffset != readInteger) {
            AppConfig.islamicOffset = readInteger;
            refreshList();
        }

        if (!LNG_KEY.equals(PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa"))) {
            updateResources();
        }
    }


    private void updateResources() {

        // Emptying the list and notifying first keeps the old adapter consistent before it is
        // detached.
        listItems.clear();
        adapter.notifyDataSetChanged();

        recyclerView.setAdapter(null);
        adapter = new MainListAdapter(getActivity(), listItems,
                PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa"), this, this);
        recyclerView.setAdapter(adapter);
        // The old helper is detached before a new one is bound to the new adapter, so only one
        // helper listens on the RecyclerView.
        mItemTouchHelper.attachToRecyclerView(null);
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        mItemTouchHelper.attachToRecyclerView(recyclerView);


        try {
            if (PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_RELIGION","0").equals("0")) {
                generateMainListShia();
            } else {
                generateMainListSonni();
            }

            // Recorded only after the rebuild, so later resumes stop treating the language as
            // changed. If a JSONException is thrown, the key stays stale and the next resume
            // rebuilds again.
            LNG_KEY = PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.smoothScrollToPosition(recyclerView, null, 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the holder to whichever ItemTouchHelper is currently attached, so drags keep
        // working after updateResources.
        mItemTouchHelper.startDrag(viewHolder);
    }

    private void refreshList() {
        try {
            if (PrefsHelper.getString2(getActivity(), "PREF_CHOOSE_RELIGION","0").equals("0")) {
                generateMainListShia();
            } else {
                generateMainListSonni();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void generateMainListShia() throws JSONException {

        listItems.clear();

        // The default lists all nine sections, 0 to 8, in order. Each token maps to one section
        // through the switch below: numbers outside 0..8 are skipped, a repeated number adds that
        // section twice, and "2,0,5" yields DateItem, Label, OwghatItem.
        String mSortedSetCategories = PrefsHelper.getString2(getActivity(), "MAIN_LIST_ORDER_SHIA_9", "0,1,2,3,4,5,6,7,8");
        List<String> list = AppUtils2.splitCsv(mSortedSetCategories);

        for (int i = 0; i < list.size(); i++) {
            // A token that Integer.valueOf cannot parse throws NumberFormatException, which the
            // JSONException handlers do not catch.
            int section = Integer.valueOf(list.get(i));

            switch (section) {

                case 0:
                    listItems.add(new Label(CalendarHelper.getZekrForToday(getContext())));
                    break;
                case 1:
                    listItems.add(new AdSliderItem());
                    break;
                case 2:
                    listItems.add(new DateItem());
                    break;
                case 3:
                    listItems.add(new FacilitiesItem());
                    break;
                case 4:
                    listItems.add(new LocationItem());
                    break;
                case 5:
                    listItems.add(new OwghatItem());
                    break;
                case 6:
                    listItems.add(new SenarySectionItem());
                    break;
                case 7:
                    listItems.add(new SeptenarySectionItem());
                    break;
                case 8:
                    listItems.add(new OctonarySectionItem());
                    break;

            }

        }

        adapter.notifyDataSetChanged();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.smoothScrollToPosition(recyclerView, null, 0);
    }


    private void generateMainListSonni() throws JSONException {

        listItems.clear();

        // Eight sections by default. Here number 7 maps to OctonarySectionItem and
        // SeptenarySectionItem has no number, so a stored "7" shows a different section than it
        // does in the Shia list.
        String mSortedSetCategories = PrefsHelper.getString2(getActivity(), "MAIN_LIST_ORDER_SONNI_9", "0,1,2,3,4,5,6,7");
        List<String> list = AppUtils2.splitCsv(mSortedSetCategories);

        for (int i = 0; i < list.size(); i++) {
            int section = Integer.valueOf(list.get(i));

            switch (section) {

                case 0:
                    listItems.add(new Label(CalendarHelper.getZekrForToday(getContext())));
                    break;
                case 1:
                    listItems.add(new AdSliderItem());
                    break;
                case 2:
                    listItems.add(new DateItem());
                    break;
                case 3:
                    listItems.add(new FacilitiesItem());
                    break;
                case 4:
                    listItems.add(new LocationItem());
                    break;
                case 5:
                    listItems.add(new OwghatItem());
                    break;
                case 6:
                    listItems.add(new SenarySectionItem());
                    break;
                case 7:
                    listItems.add(new OctonarySectionItem());
                    break;


            }

        }

        adapter.notifyDataSetChanged();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.smoothScrollToPosition(recyclerView, null, 0);
    }


    /**
     * RefreshListener callback; rebuilds the whole list from the stored order and religion.
     */
    @Override
    public void refresh() {
        refreshList();
    }

    public void refreshTime() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only rows of view type 2 are rebound, leaving other sections untouched; onResume
            // calls this after onViewCreated has created the adapter.
            if (adapter.getItemViewType(i) == 2) {
                adapter.notifyItemChanged(i);
            }
        }
    }

}
