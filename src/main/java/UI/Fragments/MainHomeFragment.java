/*
 * Builds the home screen as a reorderable RecyclerView of section items, whose order comes from a
 * comma-separated preference, with one order per religion setting. onViewCreated sets up the
 * adapter, the layout manager and the drag helper, then fills the shared items list. The adapter
 * calls refresh to rebuild the list and onStartDrag to begin a drag. On resume, the fragment
 * rebinds view-type-2 rows and rebuilds the items when the Islamic date offset changed. When the
 * language changed, it rebuilds the adapter and the drag helper.
 */
package UI.Fragments;

import Adapters.MainListAdapter;

import touch.DragStartListener;
import touch.ItemTouchCallback;

import Tools.AppConfig;
import Tools.AppUtils2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarHelper;

import com.wang.avi.AVLoadingIndicatorView;

import app.core.PrefsHelper;

import models.AdSliderItem;
import models.DateItem;
import models.FacilitiesItem;
import models.Label;
import models.LocationItem;
import models.NonarySectionItem;
import models.OctonarySectionItem;
import models.OwghatItem;
import models.SenarySectionItem;
import models.SeptenarySectionItem;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MainHomeFragment extends Fragment implements MainListAdapter.RefreshListener, DragStartListener {


    private ItemTouchHelper touchHelper;
    private RecyclerView recyclerView;
    private AVLoadingIndicatorView loadingIndicator;
    private MainListAdapter adapter;

    /**
     * Shared with the adapter: the loaders clear and refill this same instance and then notify, so
     * every adapter is built over this list.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Static, so it outlives a fragment instance. It records the language the adapter was built
     * with, and onResume compares it with the preference to detect a change.
     */
    private static String language = "";

    public static MainHomeFragment newInstance() {
        MainHomeFragment fragment = new MainHomeFragment();
        return fragment;
    }

    /**
     * Empties the list and notifies before unbinding the old adapter. It then builds a new adapter
     * for the current language and a new drag helper around it, because the old callback holds the
     * old adapter. The old helper is detached first so two helpers never react to the same
     * touches.
     */
    private void reloadAll() {
        items.clear();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(null);
        language = PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
        adapter = new MainListAdapter(getActivity(), items, language, this, this);
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(null);
        touchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);

        try {
            String religion = PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_RELIGION", "0");
            if (religion.equals("0")) {
                loadShiaItems();
            } else {
                loadSonniItems();
            }
            language = PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reloadItems() {
        try {
            String religion = PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_RELIGION", "0");
            if (religion.equals("0")) {
                loadShiaItems();
            } else {
                loadSonniItems();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadShiaItems() throws JSONException {
        items.clear();
        // Each CSV entry is a section number from 0 to 9, and rows appear in CSV order. For
        // example, "2,0,5" gives DateItem, Label and OwghatItem. Numbers outside the switch are
        // skipped, and a non-numeric entry throws NumberFormatException out of this method. The
        // default order leaves out section 9.
        List<String> strList = AppUtils2.splitCsv(PrefsHelper.GetValuePrefs(getActivity(), "MAIN_LIST_ORDER_SHIA_9", "0,1,2,3,4,5,6,7,8"));
        for (int i = 0; i < strList.size(); i++) {
            switch (Integer.valueOf(strList.get(i))) {
                case 0:
                    items.add(new Label(CalendarHelper.getZekrForToday(getContext())));
                    break;
                case 1:
                    items.add(new AdSliderItem());
                    break;
                case 2:
                    items.add(new DateItem());
                    break;
                case 3:
                    items.add(new FacilitiesItem());
                    break;
                case 4:
                    items.add(new LocationItem());
                    break;
                case 5:
                    items.add(new OwghatItem());
                    break;
                case 6:
                    items.add(new SenarySectionItem());
                    break;
                case 7:
                    items.add(new SeptenarySectionItem());
                    break;
                case 8:
                    items.add(new OctonarySectionItem());
                    break;
                case 9:
                    items.add(new NonarySectionItem());
                    break;
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
    }

    /**
     * Same as loadShiaItems, except that it reads its own order key and maps 7 to
     * OctonarySectionItem and 8 to SeptenarySectionItem, the reverse of the Shia mapping.
     */
    private void loadSonniItems() throws JSONException {
        items.clear();
        List<String> strList = AppUtils2.splitCsv(PrefsHelper.GetValuePrefs(getActivity(), "MAIN_LIST_ORDER_SONNI_9", "0,1,2,3,4,5,6,7,8"));
        for (int i = 0; i < strList.size(); i++) {
            switch (Integer.valueOf(strList.get(i))) {
                case 0:
                    items.add(new Label(CalendarHelper.getZekrForToday(getContext())));
                    break;
                case 1:
                    items.add(new AdSliderItem());
                    break;
                case 2:
                    items.add(new DateItem());
                    break;
                case 3:
                    items.add(new FacilitiesItem());
                    break;
                case 4:
                    items.add(new LocationItem());
                    break;
                case 5:
                    items.add(new OwghatItem());
                    break;
                case 6:
                    items.add(new SenarySectionItem());
                    break;
                case 7:
                    items.add(new OctonarySectionItem());
                    break;
                case 8:
                    items.add(new SeptenarySectionItem());
                    break;
                case 9:
                    items.add(new NonarySectionItem());
                    break;
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
    }

    @Override
    public void refresh() {
        reloadItems();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Rebinds only the rows whose view type is 2, leaving the other rows and the scroll position
     * untouched.
     */
    public void refreshTypeTwoItems() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 2) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        recyclerView = view.findViewById(R.id.recyclerView_main);
        loadingIndicator = view.findViewById(R.id.avi);
        language = PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTypeTwoItems();
        // AppConfig.islamicOffset holds a global copy of the preference. When the two differ, the
        // copy is updated and the items are rebuilt with the new value.
        int islamicOffset = PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_ISLAMIC_OFFSET", 0);
        if (AppConfig.islamicOffset != islamicOffset) {
            AppConfig.islamicOffset = islamicOffset;
            reloadItems();
        }
        // A changed language needs a new adapter, not just new items, so the full reloadAll runs.
        if (!language.equals(PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_LANGUAGE", "fa"))) {
            reloadAll();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has set recyclerView and language. setHasFixedSize tells the
        // RecyclerView that changes to its content do not alter its own size.
        adapter = new MainListAdapter(getActivity(), items, language, this, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        try {
            String religion = PrefsHelper.GetValuePrefs(getActivity(), "PREF_CHOOSE_RELIGION", "0");
            if (religion.equals("0")) {
                loadShiaItems();
            } else {
                loadSonniItems();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
