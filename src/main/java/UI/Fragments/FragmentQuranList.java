/*
 * Builds a screen of three lists (surahs, juz and hizb), fills each from the Quran database in its
 * own background task, and opens a reader activity when a row is tapped. onCreateView opens the
 * database helper and settings, wires the search box to filter the surah list, and then starts the
 * three loaders. Each loader's onPostExecute builds its adapter and click listener on the main
 * thread. On a tap, the stored display mode picks one of two readers: the list reader gets
 * suraIndex and selectIndex extras, and the other reader gets a page index, or currIndex for
 * surahs. The soft keyboard is hidden on attach and on resume.
 */
package UI.Fragments;

import Adapters.HizbListAdapter;
import Adapters.JuzListAdapter;
import Adapters.SurahListAdapter;

import Tools.AppUtils;
import Tools.PersianText;
import Tools.VibrationHelper;

import UI.CustomDialogs.DialogLoading;

import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.DateValue;
import app.data.KeyValueItem;
import app.data.TimeValue;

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

public class FragmentQuranList extends Fragment {

    /**
     * The three lists sit in one layout, and each gets its adapter only when its loader finishes,
     * so the adapter fields stay null until then.
     */
    ListView listView_sura_name, listView_sura_juzs, listView_sura_hizbs;
    SurahListAdapter adapter;
    JuzListAdapter adapter_juzs;
    HizbListAdapter adapter_hizbs;
    /**
     * Opened once in onCreateView and shared by the background loaders and every click handler;
     * this class never closes it.
     */
    QuranDatabaseHelper helper;
    AppSettings manager;
    SearchView searchView;
    /**
     * The task handles are kept in fields, but nothing in this class cancels or reads them.
     */
    AsyncTask asyncTaskLoaderName, asyncTaskLoaderJuz, asyncTaskLoaderHizb;
    /**
     * Dismissed only at the end of the hizb loader's onPostExecute.
     */
    DialogLoading dialogLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_quran_list_footer, container, false);


        dialogLoading = new DialogLoading(getActivity());
        helper = new QuranDatabaseHelper(getContext()).open();
        manager = new AppSettings(getContext());
        listView_sura_name = view.findViewById(R.id.ListView_sura_names);
        listView_sura_juzs = view.findViewById(R.id.ListView_sura_juzs);
        listView_sura_hizbs = view.findViewById(R.id.ListView_sura_hizbs);
        searchView = view.findViewById(R.id.search);
        // Submit and text change apply the same filter, so the surah list narrows as the user
        // types. The null check covers queries typed before loaderNames has built the adapter.
        // Returning false leaves the default handling to the SearchView.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                if (adapter != null)
                    adapter.filter(PersianText.normalizeArabic(newText), "fa");
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null)
                    adapter.filter(PersianText.normalizeArabic(newText), "fa");
                return false;
            }

        });



        // With AsyncTask's default serial executor, these run one after another on a single
        // background thread in this order: names, then juz, then hizb. That order means the
        // loading dialog is dismissed after the last list is filled.
        asyncTaskLoaderName = new loaderNames().execute();
        asyncTaskLoaderJuz = new loaderJuz().execute();
        asyncTaskLoaderHizb = new loaderHizb().execute();

        setFontSearchView();
        return view;
    }

    private void setFontSearchView() {
        TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRAN_Sans_Light.ttf"));

        // Reaches the query field by a fixed child path (index 0, then 2, then 1, then 0), so this
        // depends on the SearchView's internal layout. A different layout would make a cast or
        // null lookup fail here. setTextSize(float) takes scaled pixels.
        LinearLayout linearLayout1 = (LinearLayout) searchView.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(2);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout2.getChildAt(1);
        AutoCompleteTextView autoComplete = (AutoCompleteTextView) linearLayout3.getChildAt(0);
        autoComplete.setTextSize(10);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        closeKeyboard(context);
    }

    /**
     * getCurrentFocus() can be null, for example while the fragment is only attaching. The
     * resulting exception is caught, so this call never throws to its callers.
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

    /**
     * Loads the surah index rows. A tap opens the chosen surah in whichever reader the display
     * setting selects.
     */
    private class loaderNames extends AsyncTask<Void, Void, ArrayList<KeyValueItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ArrayList<KeyValueItem> doInBackground(Void... params) {
            // Runs off the main thread. The adapter and view work therefore waits for
            // onPostExecute, which runs on the main thread.
            return helper.getMetaDataList();
        }

        @Override
        protected void onPostExecute(final ArrayList<KeyValueItem> holder_fehrest_items) {
            super.onPostExecute(holder_fehrest_items);
            // The bookmark map is read on the main thread and handed to the adapter together with
            // the surah rows.
            HashMap<Integer, ArrayList<Integer>> bookmarks = helper.getBookmarkMap();
            adapter = new SurahListAdapter(getContext(), manager.getLanguage(), holder_fehrest_items, bookmarks);
            listView_sura_name.setAdapter(adapter);
            listView_sura_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The display mode is read on every tap, so a change to the setting takes
                    // effect without reloading this list. A value of 0 selects the list reader.
                    boolean isListView = new AppSettings(getContext()).getHowToShow() == 0;
                    VibrationHelper.vibrateShort(getContext());
                    // The row label is parsed as the surah number, so Integer.valueOf throws
                    // NumberFormatException if a label is not numeric.
                    final KeyValueItem holder = holder_fehrest_items.get(position);
                    

                    AppUtils.logMessage(true, "1111111111", holder.getLabel());
                    if (isListView) {//list
                        Intent intent = new Intent(getContext(), QuranMainActivity.class);
                        // The list reader opens with selectIndex 1 and wantToPlay false, so no
                        // playback starts on arrival.
                        intent.putExtra("suraIndex", Integer.valueOf(holder.getLabel()));
                        intent.putExtra("selectIndex", 1);
                        intent.putExtra("wantToPlay", false);
                        startActivity(intent);
                    } else {//image
                        Intent intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("currIndex", Integer.valueOf(holder.getLabel()));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Loads the juz rows. A tap resolves the juz start from the database before opening a reader.
     */
    private class loaderJuz extends AsyncTask<Void, Void, ArrayList<TimeValue>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<TimeValue> doInBackground(Void... params) {
            return helper.getJuzList();
        }

        @Override
        protected void onPostExecute(ArrayList<TimeValue> holderJuzs) {
            super.onPostExecute(holderJuzs);
            adapter_juzs = new JuzListAdapter(getContext(), manager.getLanguage(), holderJuzs);
            listView_sura_juzs.setAdapter(adapter_juzs);
            listView_sura_juzs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean isListView = new AppSettings(getContext()).getHowToShow() == 0;
                    // Rows are 0-based and juz numbers are 1-based, so the first row (position 0)
                    // asks getJuzStart(1). The returned minute and second fields are passed on as
                    // suraIndex and selectIndex.
                    TimeValue juzs = helper.getJuzStart(position + 1);

                    VibrationHelper.vibrateShort(getContext());

                    if (isListView) {//list
                        Intent intent = new Intent(getContext(), QuranMainActivity.class);
                        intent.putExtra("suraIndex", juzs.getMinute());
                        intent.putExtra("selectIndex", juzs.getSecond());
                        intent.putExtra("wantToPlay", false);
                        startActivity(intent);
                    } else {//image
                        // The page reader needs a page, so the same surah/select pair is turned
                        // into a page index by the database.
                        int page = helper.getPageIndex(juzs.getMinute(), juzs.getSecond());
                        Intent intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("pageIndex", page);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Loads the hizb rows. This is the last loader and closes the loading dialog when it finishes.
     */
    private class loaderHizb extends AsyncTask<Void, Void, ArrayList<DateValue>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<DateValue> doInBackground(Void... params) {
            return helper.getHizbList();
        }

        @Override
        protected void onPostExecute(ArrayList<DateValue> holderHizbs) {
            super.onPostExecute(holderHizbs);
            adapter_hizbs = new HizbListAdapter(getContext(), manager.getLanguage(), helper.getHizbList());
            listView_sura_hizbs.setAdapter(adapter_hizbs);
            listView_sura_hizbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    boolean isListView = new AppSettings(getContext()).getHowToShow() == 0;
                    VibrationHelper.vibrateShort(getContext());
                    // Same 1-based offset as the juz list: row 3 asks getHizbInfo(4). The month
                    // and day fields carry suraIndex and selectIndex.
                    DateValue hizbs = helper.getHizbInfo(position + 1);
                    if (isListView) {
                        Intent intent = new Intent(getContext(), QuranMainActivity.class);
                        intent.putExtra("suraIndex", hizbs.getMonth());
                        intent.putExtra("selectIndex", hizbs.getDay());
                        intent.putExtra("wantToPlay", false);
                        startActivity(intent);
                    } else {
                        // As with juz, the pair is converted to a page index for the page reader.
                        int page = helper.getPageIndex(hizbs.getMonth(), hizbs.getDay());
                        Intent intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("pageIndex", page);
                        startActivity(intent);
                    }
                }
            });

            // Dismissed here because the serial executor runs this task last of the three.
            dialogLoading.dismiss();
        }
    }
}
