/*
 * Searches verses. Submitting a query normalizes its Arabic letters, asks the database helper for
 * matches and rebinds the list with a new adapter that also receives the normalized query. Typing
 * alone does nothing. The list starts bound to an empty result so its empty view shows.
 * onCreateView also styles the search field, and onResume hides the soft keyboard.
 */
package UI.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.miveVia.R;

import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.ViewSettings;

import Adapters.SearchResultAdapter;

import Tools.PersianText;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

	AppSettings settings;
	ListView resultList;
	SearchView   searchView;
	SearchResultAdapter resultAdapter;
	public static SearchFragment newInstance() {
		SearchFragment fragment = new SearchFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(ir.beltanor.vasltime.R.layout.fragment_jostoju, container, false);
		resultList=(ListView)rootView.findViewById(ir.beltanor.vasltime.R.id.ListView_search);
		searchView=(SearchView)rootView.findViewById(ir.beltanor.vasltime.R.id.search);
		// Binding an empty result at start makes the empty view appear before any search; the
		// query passed is null.
		setupResults(new ArrayList<ViewSettings>(),rootView, null);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				QuranDatabaseHelper repository=new QuranDatabaseHelper(getContext()).getInstance();
				setupResults(repository.searchVerses(PersianText.normalizeArabic(query)),rootView, PersianText.normalizeArabic(query));	
				// Returning false lets the SearchView carry out its default submit action as well.
				return false;
			}
			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		applyFonts();
		
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		hideKeyboard();
	}
	
	/**
	 * Each call creates a new settings object and a new adapter, replacing the previous results
	 * entirely.
	 */
	private void setupResults(ArrayList<ViewSettings> verses,View rootView,String search) {
		settings=new AppSettings(getContext());
		resultAdapter=new SearchResultAdapter(getContext(), verses, search, settings.getLanguage());
		resultList.setEmptyView(rootView.findViewById(android.R.id.empty));
		resultList.setAdapter(resultAdapter);
	}

	private void applyFonts()
	{
		// This id resolves through com.miveVia.R, while the layout ids come from
		// ir.beltanor.vasltime.R.
		TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
		Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRAN_Sans_Light.ttf");
		textView.setTypeface(customFont);
		// the query field sits inside the SearchView's nested layouts
		LinearLayout  searchLayout=(LinearLayout )searchView.getChildAt(0);
		LinearLayout  searchLayout2=(LinearLayout )searchLayout.getChildAt(2);
		LinearLayout  searchLayout3=(LinearLayout )searchLayout2.getChildAt(1);

		AutoCompleteTextView textView2= (AutoCompleteTextView)searchLayout3.getChildAt(0);
		textView2.setTextSize(10);
	}
	/**
	 * Uses the window token of the fragment's root view, so it needs the view to exist. That holds
	 * in onResume, which runs after onCreateView.
	 */
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);	
	}
}
