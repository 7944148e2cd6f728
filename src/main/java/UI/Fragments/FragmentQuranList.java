package UI.Fragments;

import Adapters.ListviewSuraHizbsAdapter;
import Adapters.ListviewSuraJuzsAdapter;
import Adapters.ListviewSuraNamesAdapter;

import Holders.Holder_fehrest_item;
import Holders.Holder_hizbs;
import Holders.Holder_juzs;

import Storage.PreferenceManager;
import Storage.SqlLiteDbHelper;

import Tools.EsmailUtil;
import Tools.PublicFunction;
import Tools.Vibrator;

import UI.CustomDialogs.DialogLoading;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.QuranMainActivityWithOutTranslate;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows three index lists (suras, juzs and hizbs), each filled by its own background loader.
 * Tapping an entry opens the reader in list mode or page-image mode, depending on the show-type
 * preference.
 */
public class FragmentQuranList extends Fragment {

    ListView listView_sura_name, listView_sura_juzs, listView_sura_hizbs;
    ListviewSuraNamesAdapter adapter;
    ListviewSuraJuzsAdapter adapter_juzs;
    ListviewSuraHizbsAdapter adapter_hizbs;
    SqlLiteDbHelper helper;
    PreferenceManager manager;
    SearchView searchView;
    AsyncTask asyncTaskLoaderName, asyncTaskLoaderJuz, asyncTaskLoaderHizb;
    DialogLoading dialogLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_quran_list_footer, container, false);


        dialogLoading = new DialogLoading(getActivity());
        helper = SqlLiteDbHelper.getInstance(getContext());
        manager = new PreferenceManager(getContext());
        listView_sura_name = view.findViewById(R.id.ListView_sura_names);
        listView_sura_juzs = view.findViewById(R.id.ListView_sura_juzs);
        listView_sura_hizbs = view.findViewById(R.id.ListView_sura_hizbs);
        searchView = view.findViewById(R.id.search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // The adapter stays null until loaderNames has posted its result, so typing before
                // then is ignored. The query is normalized before filtering, and only the
                // sura-name list is filtered.
                if (adapter != null)
                    adapter.filter(EsmailUtil.toStandardArabic(newText));
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null)
                    adapter.filter(EsmailUtil.toStandardArabic(newText));
                return false;
            }

        });



        // Default execute() runs these tasks one after another on a single background thread, so
        // the hizb loader, which dismisses the loading dialog, completes last.
        asyncTaskLoaderName = new loaderNames().execute();
        asyncTaskLoaderJuz = new loaderJuz().execute();
        asyncTaskLoaderHizb = new loaderHizb().execute();

        setFontSearchView();
        return view;
    }

    private void setFontSearchView() {
        TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRAN_Sans_Light.ttf"));

        // Walks the SearchView's internal child layout by fixed indices (child 0, then 2, then 1,
        // then 0). A different widget layout would throw a cast or null-pointer exception here.
        LinearLayout linearLayout1 = (LinearLayout) searchView.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(2);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout2.getChildAt(1);
        AutoCompleteTextView autoComplete = (AutoCompleteTextView) linearLayout3.getChildAt(0);
        // setTextSize(float) uses sp units, so this sets 10sp.
        autoComplete.setTextSize(10);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        closeKeyboard(context);
    }

    /**
     * Any failure is swallowed, including having no focused view, where getCurrentFocus() returns
     * null.
     */
    public void closeKeyboard(Context c) {
        try {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        closeKeyboard(getContext());
    }

    private class loaderNames extends AsyncTask<Void, Void, ArrayList<Holder_fehrest_item>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ArrayList<Holder_fehrest_item> doInBackground(Void... params) {
            return helper.getSuraNames();
        }

        @Override
        protected void onPostExecute(final ArrayList<Holder_fehrest_item> holder_fehrest_items) {
            super.onPostExecute(holder_fehrest_items);
            // Bookmarks are read once, when the list is built, so the adapter marks them as they
            // stood at load time.
            HashMap<Integer, ArrayList<Integer>> bookmarks = helper.getBookmarksInHashMap();
            adapter = new ListviewSuraNamesAdapter(getContext(), manager.getLanguage(), holder_fehrest_items, bookmarks);
            listView_sura_name.setAdapter(adapter);
            listView_sura_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The preference is re-read on every tap so a changed show type applies
                    // without reloading the list. A value of 0 means list mode; any other value
                    // means image mode.
                    boolean isListView = new PreferenceManager(getContext()).getShowType() == 0;
                    Vibrator.vibrate(getContext());
                    final Holder_fehrest_item holder = holder_fehrest_items.get(position);
                    

                    PublicFunction.LogData(true, "1111111111", holder.getSura_index());
                    if (isListView) {//list
                        Intent intent = new Intent(getContext(), QuranMainActivity.class);
                        intent.putExtra("suraIndex", Integer.valueOf(holder.getSura_index()));
                        // Opens the sura at its first aya.
                        intent.putExtra("selectIndex", 1);
                        intent.putExtra("wantToPlay", false);
                        startActivity(intent);
                    } else {//image
                        Intent intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        // Image mode receives only the sura index, with no aya.
                        intent.putExtra("currIndex", Integer.valueOf(holder.getSura_index()));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private class loaderJuz extends AsyncTask<Void, Void, ArrayList<Holder_juzs>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Holder_juzs> doInBackground(Void... params) {
            return helper.getSuraJuzs();
        }

        @Override
        protected void onPostExecute(ArrayList<Holder_juzs> holderJuzs) {
            super.onPostExecute(holderJuzs);
            adapter_juzs = new ListviewSuraJuzsAdapter(getContext(), manager.getLanguage(), holderJuzs);
            listView_sura_juzs.setAdapter(adapter_juzs);
            listView_sura_juzs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean isListView = new PreferenceManager(getContext()).getShowType() == 0;
                    // List positions are 0-based while juz lookups are 1-based, so position 0
                    // loads juz 1. The entry is fetched from the database rather than from the
                    // loaded list.
                    Holder_juzs juzs = helper.getJuzByIndex(position + 1);

                    Vibrator.vibrate(getContext());

                    if (isListView) {//list
                        Intent intent = new Intent(getContext(), QuranMainActivity.class);
                        intent.putExtra("suraIndex", juzs.getSura());
                        intent.putExtra("selectIndex", juzs.getAya());
                        intent.putExtra("wantToPlay", false);
                        startActivity(intent);
                    } else {//image
                        // Image mode navigates by page, so the juz's starting sura and aya are
                        // converted to a page number.
                        int page = helper.getPageByData(juzs.getSura(), juzs.getAya());
                        Intent intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("pageIndex", page);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private class loaderHizb extends AsyncTask<Void, Void, ArrayList<Holder_hizbs>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Holder_hizbs> doInBackground(Void... params) {
            return helper.getSuraHizbs();
        }

        @Override
        protected void onPostExecute(ArrayList<Holder_hizbs> holderHizbs) {
            super.onPostExecute(holderHizbs);
            adapter_hizbs = new ListviewSuraHizbsAdapter(getContext(), manager.getLanguage(), helper.getSuraHizbs());
            listView_sura_hizbs.setAdapter(adapter_hizbs);
            listView_sura_hizbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean isListView = new PreferenceManager(getContext()).getShowType() == 0;
                    Vibrator.vibrate(getContext());
                    // Same 1-based shift as the juz list: position 0 loads hizb 1.
                    Holder_hizbs hizbs = helper.getSuraHizbsByIndex(position + 1);
                    if (isListView) {
                        Intent intent = new Intent(getContext(), QuranMainActivity.class);
                        intent.putExtra("suraIndex", hizbs.getSura());
                        intent.putExtra("selectIndex", hizbs.getAya());
                        intent.putExtra("wantToPlay", false);
                        startActivity(intent);
                    } else {
                        // The hizb's starting sura and aya are converted to the page shown in
                        // image mode.
                        int page = helper.getPageByData(hizbs.getSura(), hizbs.getAya());
                        Intent intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("pageIndex", page);
                        startActivity(intent);
                    }
                }
            });

            // The dialog is dismissed only after the last of the three lists has been populated.
            dialogLoading.dismiss();
        }
    }
}
