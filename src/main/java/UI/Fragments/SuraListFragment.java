/*
 * Shows the suras, juzs and hizbs in three lists, each filled by its own AsyncTask started in
 * onCreateView, and opens a reader screen for the tapped entry. The search box filters only the
 * sura list, and only after SuraLoadTask has built its adapter. Every click reads getHowToShow
 * again: 0 opens QuranMainActivity at a sura and verse. Any other value opens
 * QuranMainActivityWithOutTranslate, by sura for sura rows and by page for juz and hizb rows. The
 * loading dialog is dismissed once the hizb list is bound.
 */
package UI.Fragments;

import Adapters.HizbListAdapter;
import Adapters.JuzListAdapter;
import Adapters.SurahListAdapter;
import Tools.AppUtils;
import Tools.PersianText;
import Tools.VibrationHelper;
import UI.dialogs.LoadingDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.miveVia.R;

import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.QuranMainActivityWithOutTranslate;

import java.util.ArrayList;
import java.util.HashMap;

public class SuraListFragment extends Fragment {
    AsyncTask suraLoadTask;
    AsyncTask juzLoadTask;
    AsyncTask hizbLoadTask;
    ListView suraList;
    ListView juzList;
    ListView hizbList;

    SurahListAdapter suraAdapter;
    JuzListAdapter juzAdapter;
    HizbListAdapter hizbAdapter;
    LoadingDialog loadingDialog;
    QuranDatabaseHelper quranData;
    AppSettings appSettings;


    public static SuraListFragment newInstance() {
        return new SuraListFragment();
    }


    SearchView searchView;
    /**
     * Sets the query font from assets and shrinks the inner text field. That field is reached by
     * the fixed child positions 0, 2, 1, 0, so a SearchView with a different internal layout would
     * make these casts fail.
     */
    private void configureSearchView() {
        TextView searchInput = searchView.findViewById(R.id.search_src_text);
        searchInput.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRAN_Sans_Light.ttf"));
        // Walk the SearchView's internal layout down to its text field to shrink the text
        LinearLayout searchLayout1 = (LinearLayout) searchView.getChildAt(0);
        LinearLayout searchLayout2 = (LinearLayout) searchLayout1.getChildAt(2);
        LinearLayout searchLayout3 = (LinearLayout) searchLayout2.getChildAt(1);
        AutoCompleteTextView autoComplete = (AutoCompleteTextView)searchLayout3.getChildAt(0);
        autoComplete.setTextSize(10);
    }

    /**
     * Any exception is swallowed, including the one raised when the activity has no focused view
     * and getCurrentFocus returns null, so the call has no effect then.
     */
    public void hideKeyboard(Context context) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){}

    }

    /**
     * The keyboard is hidden both on attach and on resume, so returning to this screen closes it
     * as well.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hideKeyboard(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ir.beltanor.vasltime.R.layout.fragment_fragment_quran_list_footer, container, false);

        loadingDialog = new LoadingDialog(getActivity());

        quranData = new QuranDatabaseHelper(getContext()).open();
        appSettings = new AppSettings(getContext());

        suraList = (ListView) view.findViewById(ir.beltanor.vasltime.R.id.ListView_sura_names);
        juzList = (ListView) view.findViewById(ir.beltanor.vasltime.R.id.ListView_sura_juzs);
        hizbList = (ListView) view.findViewById(ir.beltanor.vasltime.R.id.ListView_sura_hizbs);

        searchView = view.findViewById(ir.beltanor.vasltime.R.id.search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submit and text change filter the same way. For "en" the raw text is matched; for
            // any other language the text first goes through PersianText.normalizeArabic and is
            // matched in "fa" mode. Returning false leaves the SearchView's own handling in place.
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Text typed before SuraLoadTask finishes is ignored because the adapter does not
                // exist yet.
                if (suraAdapter == null) {
                    return false;
                }

                String normalizedText = s;
                String lang = appSettings.getLanguage();
                // default shares the branch with "fa" and "ar", so an unlisted language falls back
                // to normalized matching.
                switch (lang) {
                    case "fa":
                    case "ar":
                    default:
                        normalizedText = PersianText.normalizeArabic(s);
                        suraAdapter.filter(normalizedText, "fa");
                        break;
                    case "en":
                        suraAdapter.filter(normalizedText, "en");
                        break;
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                if (suraAdapter == null) {
                    return false;
                }

                String normalizedText = s;
                String lang = appSettings.getLanguage();
                switch (lang) {
                    case "fa":
                    case "ar":
                    default:
                        normalizedText = PersianText.normalizeArabic(s);
                        suraAdapter.filter(normalizedText, "fa");
                        break;
                    case "en":
                        suraAdapter.filter(normalizedText, "en");
                        break;
                }
                return false;
            }
        });
        // The three loads start together, and each binds its own list and click handler when it
        // finishes; the search view is set up without waiting for them.
        suraLoadTask = new SuraLoadTask().execute();
        juzLoadTask = new JuzLoadTask().execute();
        hizbLoadTask = new HizbLoadTask().execute();
        configureSearchView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard(getContext());
    }

    private class SuraLoadTask extends AsyncTask<Void, Void, ArrayList<KeyValueItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<KeyValueItem> items) {
            showSuras(items);
        }

        @Override
        protected ArrayList<KeyValueItem> doInBackground(Void... voids) {
            return loadSuras();
        }

        /**
         * Runs on the background thread; the database read happens here so the main thread is not
         * blocked.
         */
        protected ArrayList<KeyValueItem> loadSuras(Void... params) {
            return quranData.getMetaDataList();
        }

        protected void showSuras(final ArrayList<KeyValueItem> list) {
            super.onPostExecute(list);
            // Bookmarks are read on the main thread and handed to the adapter along with the list.
            HashMap<Integer, ArrayList<Integer>> bookmarks = quranData.getBookmarkMap();
            suraAdapter = new SurahListAdapter(getContext(), appSettings.getLanguage(), list, bookmarks);
            suraList.setAdapter(suraAdapter);
            suraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Settings are read at click time, so a change of display mode applies from
                    // the next tap.
                    int howToShow = new AppSettings(getContext()).getHowToShow();
                    VibrationHelper.vibrateShort(getContext());
                    KeyValueItem item = list.get(position);
                    AppUtils.logMessage(true, "1111111111", item.getLabel());
                    Intent intent;
                    if (howToShow == 0) {
                        intent = new Intent(getContext(), QuranMainActivity.class);
                        // The row's label holds the sura number; Integer.valueOf throws if the
                        // label is not numeric.
                        intent.putExtra("suraIndex", Integer.valueOf(item.getLabel()));
                        // The translated view opens at verse 1 of the sura without playing.
                        intent.putExtra("selectIndex", 1);
                        intent.putExtra("wantToPlay", false);
                    } else {
                        intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("currIndex", Integer.valueOf(item.getLabel()));

                    }

                    startActivity(intent);
                }
            });
        }
    }

    private class JuzLoadTask extends AsyncTask<Void, Void, ArrayList<TimeValue>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<TimeValue> items) {
            showJuzs(items);
        }

        @Override
        protected ArrayList<TimeValue> doInBackground(Void... voids) {
            return loadJuzs();
        }

        protected ArrayList<TimeValue> loadJuzs(Void... params) {
            return quranData.getJuzList();
        }

        protected void showJuzs(final ArrayList<TimeValue> list) {
            super.onPostExecute(list);
            juzAdapter = new JuzListAdapter(getContext(), appSettings.getLanguage(), list);
            juzList.setAdapter(juzAdapter);
            juzList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int howToShow = new AppSettings(getContext()).getHowToShow();
                    // Row position 0 is juz 1. getJuzStart returns the sura in its minute field
                    // and the verse in its second field, as the extras below use them.
                    TimeValue item = quranData.getJuzStart(position + 1);
                    VibrationHelper.vibrateShort(getContext());
                    Intent intent;
                    if (howToShow == 0) {
                        intent = new Intent(getContext(), QuranMainActivity.class);
                        intent.putExtra("suraIndex", item.getMinute());
                        intent.putExtra("selectIndex", item.getSecond());
                        intent.putExtra("wantToPlay", false);
                    } else {
                        // For the page view, the starting sura and verse are turned into a page
                        // index instead.
                        int index = quranData.getPageIndex(item.getMinute(), item.getSecond());
                        intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("pageIndex", index);

                    }

                    startActivity(intent);
                }
            });
        }
    }

    private class HizbLoadTask extends AsyncTask<Void, Void, ArrayList<DateValue>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<DateValue> items) {
            showHizbs(items);
        }

        @Override
        protected ArrayList<DateValue> doInBackground(Void... voids) {
            return loadHizbs();
        }

        protected ArrayList<DateValue> loadHizbs(Void... params) {
            return quranData.getHizbList();
        }

        protected void showHizbs(final ArrayList<DateValue> list) {
            super.onPostExecute(list);
            // The adapter is filled from a fresh getHizbList call rather than from list.
            hizbAdapter = new HizbListAdapter(getContext(), appSettings.getLanguage(), quranData.getHizbList());
            hizbList.setAdapter(hizbAdapter);
            hizbList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int howToShow = new AppSettings(getContext()).getHowToShow();
                    VibrationHelper.vibrateShort(getContext());
                    // Position 0 is hizb 1. getHizbInfo returns the starting sura in its month
                    // field and the verse in its day field, which become either the sura and verse
                    // extras or a page index.
                    DateValue item = quranData.getHizbInfo(position+1);

                    if (howToShow == 0) {
                        Intent intent = new Intent(getContext(), QuranMainActivity.class);
                        intent.putExtra("suraIndex", item.getMonth());
                        intent.putExtra("selectIndex", item.getDay());
                        intent.putExtra("wantToPlay", false);
                        startActivity(intent);
                    } else {
                        int index = quranData.getPageIndex(
                                item.getMonth(),
                                item.getDay()
                        );
                        Intent intent = new Intent(getContext(), QuranMainActivityWithOutTranslate.class);
                        intent.putExtra("pageIndex", index);
                        startActivity(intent);
                    }
                }
            });
            // The loading dialog is dismissed only here, after the hizb list is bound.
            loadingDialog.dismiss();
        }
    }
}
