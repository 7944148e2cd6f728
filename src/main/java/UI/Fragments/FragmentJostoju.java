/*
 * Shows a search box over a list of verse matches. On submit, the query is passed through
 * PersianText.normalizeArabic and searched with a newly opened QuranDatabaseHelper. The returned
 * list then replaces the list's adapter; typing alone triggers nothing. The list starts with an
 * empty adapter, so the empty view is visible before any search, and the keyboard is hidden each
 * time the fragment resumes.
 */
package UI.Fragments;

import Adapters.SearchResultAdapter;

import Tools.PersianText;

import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.ViewSettings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

/**
 * Search screen: a submitted query is normalised with normalizeArabic, searched in the Quran
 * table, and the matches are shown in the list.
 */
public class FragmentJostoju extends Fragment {
    SearchResultAdapter adapter;
    ListView listView;
    SearchView searchView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_jostoju, container, false);
        listView=(ListView)rootView.findViewById(R.id.ListView_search);
        searchView=(SearchView) rootView.findViewById(R.id.search);
        // Starts with an empty list and a null search term, so the empty view shows until the
        // first submit.
        setData(new ArrayList<ViewSettings>(),rootView,null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String newText) {

                QuranDatabaseHelper dbHelper = new QuranDatabaseHelper(getContext()).open();
                ArrayList<ViewSettings> list = dbHelper.searchVerses(PersianText.normalizeArabic(newText));
                setData(list,rootView, PersianText.normalizeArabic(newText));
                // Returning false leaves the SearchView's default submit handling in place after
                // the list has been replaced.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // There is no live search: results change only when a query is submitted.
                return false;
            }
        });
        setFontSearchView();
        return rootView;
    }
    private void setFontSearchView(){
// set font
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRAN_Sans_Light.ttf");
// for changing search text , text hint font
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setTypeface(font);
// for changing the search text size
        LinearLayout ll = ((LinearLayout) ((LinearLayout) ((LinearLayout) searchView
                .getChildAt(0))
                .getChildAt(2))
                .getChildAt(1));
        AutoCompleteTextView autoComplete = (AutoCompleteTextView) ll.getChildAt(0);
        autoComplete.setTextSize(10);
    }
    private void setData(ArrayList<ViewSettings> list,View view,String searched){
        // A new adapter is built on every call rather than updating the old one. It carries the
        // normalised term (null before any search) and the stored language.
        adapter=new SearchResultAdapter(getContext(),list,searched,new AppSettings(getContext()).getLanguage());
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        listView.setAdapter(adapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
    }
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Needs the fragment's root view, which exists by onResume; the flag 0 asks for no special
        // hide behaviour.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
