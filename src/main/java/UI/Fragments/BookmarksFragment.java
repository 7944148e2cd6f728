/*
 * Shows the saved bookmarks in a list and rebuilds it whenever the fragment resumes or the adapter
 * reports a change through the listener callback. onCreateView fetches the database helper and the
 * views, and loadBookmarks needs those fields set. That is why it runs only from onResume or
 * onDataChanged, both of which come after the view exists.
 */
package UI.Fragments;

import Adapters.BookmarkAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.Bounds;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class BookmarksFragment extends Fragment implements BookmarkAdapter.OnDataChangedListener {
	ListView bookmarkList;
	QuranDatabaseHelper repository;
	BookmarkAdapter bookmarkAdapter;
	View emptyView;
	public static BookmarksFragment newInstance() {
		BookmarksFragment fragment = new BookmarksFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_neshaneha, container, false);
		repository=new QuranDatabaseHelper(getContext()).getInstance();
		bookmarkList=(ListView)rootView.findViewById(R.id.ListView_bookmarks);
		emptyView=rootView.findViewById(android.R.id.empty);
		return rootView;
	}

	/**
	 * Queries every bookmark and builds a fresh adapter, passing the current language and this
	 * fragment as the change listener, so an edit inside a row calls back into onDataChanged and
	 * reloads. When the query returns no rows, the empty view is shown in place of the list.
	 */
	private void loadBookmarks() {
		ArrayList<Bounds> bookmarks=repository.getBookmarks();

        bookmarkAdapter= new BookmarkAdapter(getContext(), bookmarks,new AppSettings(getContext()).getLanguage(), this);
		bookmarkList.setEmptyView(emptyView);
		bookmarkList.setAdapter(bookmarkAdapter);
	}
	@Override
	public void onResume() {
		super.onResume();
		loadBookmarks();
	}

	@Override
	public void onDataChanged() {
		loadBookmarks();
	}
}
