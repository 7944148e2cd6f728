/*
 * Lists translations from QuranDatabaseHelper with a checkbox each and queues the checked ones for
 * download. The first time the page becomes visible, setMenuVisibility starts the loader task. The
 * task shows the progress view, reads the list off the UI thread and then installs a
 * ListviewTranslates adapter. Checkbox clicks write the checked state into the item objects the
 * adapter holds. The floating button collects those items, hands them to the helper and, on
 * success, switches the host DownloadManagerActivity to another tab. The helper and the views are
 * set in onCreateView, so the loader and the button depend on that having run first.
 */
package UI.Fragments;

import Holders.Holder_translates_statics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.QuranDatabaseHelper;

import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class FragmentTranslates extends Fragment {
    /**
     * Opened in onCreateView and used by both the loader's background query and the download-list
     * insert.
     */
    QuranDatabaseHelper helper = null;
    ListView listView;
    ListviewTranslates adapter;
    LinearLayout linearLayout_loader;
    FloatingActionButton fab;
    /**
     * Cleared in onPostExecute once a list has been shown, which stops setMenuVisibility from
     * starting another load.
     */
    boolean flag = true;
    /**
     * Holds the most recent loader so a second one is not started while it is pending or running,
     * and so onDestroy can cancel it.
     */
    AsyncTask asyncTask;

    public FragmentTranslates() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_dl_translatep, container, false);

        listView = (ListView) root.findViewById(R.id.ListView_translates);
        linearLayout_loader = (LinearLayout) root.findViewById(R.id.LinearLayout_loader_translate);
        fab = (FloatingActionButton) root.findViewById(R.id.fab_translate);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTranslationsIntoDownloadList();
            }
        });
        // The helper must exist before the page becomes visible, since the loader's doInBackground
        // queries it.
        helper = new QuranDatabaseHelper(getContext()).open();



        return root;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // load the list only the first time the page becomes visible
        if (menuVisible && flag && (asyncTask == null || asyncTask.getStatus() == AsyncTask.Status.FINISHED)) {
            asyncTask = new loader().execute();
        }
    }

    /**
     * Hides the list and the button while loading, so the button cannot be pressed while the
     * adapter is still being built.
     */
    private void showProgress() {
        linearLayout_loader.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);

    }

    private void hideProgress() {
        linearLayout_loader.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        fab.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the adapter's own list, whose items carry the checked state written by the row
     * checkboxes; for example, with three items of which only the second is checked, the temporary
     * list holds that one item and is passed to the helper.
     */
    private void addTranslationsIntoDownloadList() {
        ArrayList<Holder_translates_statics> holder_translates_staticses = adapter.holder_translates_staticses;
        ArrayList<Holder_translates_statics> temListCheckedItem = new ArrayList<Holder_translates_statics>();
        for (int i = 0; i < holder_translates_staticses.size(); i++) {
            if (holder_translates_staticses.get(i).is_checked()) {
                temListCheckedItem.add(holder_translates_staticses.get(i));
            }
        }
        // With nothing checked the user gets a short notice and the helper is not called.
        if (temListCheckedItem.size() == 0) {
            Toast.makeText(getContext(), R.string.title_no_item_checked, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a true result from the helper leads on to the tab switch; on false the fragment
        // stays as it is.
        boolean b = helper.addDownloadTranslateItems(temListCheckedItem, 1);
        if (b) {
            startDownloadService();
        }


    }

    @Override
    public void onDestroy() {
        // Cancelling means a load still running when the fragment is destroyed gets onCancelled
        // instead of onPostExecute, so no adapter is built for a destroyed view.
        if (asyncTask != null)
            asyncTask.cancel(true);
        super.onDestroy();
    }

    private void startDownloadService() {
        // The cast requires this fragment to be hosted by DownloadManagerActivity; any other host
        // throws ClassCastException here.
        DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) getActivity();
        downloadManagerActivity.openTab(3);
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    private static class translateViewHolder {
        private AppCompatCheckBox checkBox;
        private TextView textView_language, textView_name, textView_translator;
        private ImageView imageView;

        public translateViewHolder() {
        }

        public translateViewHolder(AppCompatCheckBox checkBox, TextView textView_language, TextView textView_name, TextView textView_translator, ImageView imageView) {
            this.checkBox = checkBox;
            this.textView_language = textView_language;
            this.textView_name = textView_name;
            this.textView_translator = textView_translator;
            this.imageView = imageView;
        }

        public AppCompatCheckBox getCheckBox() {
            return checkBox;
        }

        public void setCheckBox(AppCompatCheckBox checkBox) {
            this.checkBox = checkBox;
        }

        public TextView getTextView_language() {
            return textView_language;
        }

        public void setTextView_language(TextView textView_language) {
            this.textView_language = textView_language;
        }

        public TextView getTextView_name() {
            return textView_name;
        }

        public void setTextView_name(TextView textView_name) {
            this.textView_name = textView_name;
        }

        public TextView getTextView_translator() {
            return textView_translator;
        }

        public void setTextView_translator(TextView textView_translator) {
            this.textView_translator = textView_translator;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * Keeps its own copy of the list passed in; the copy holds the same item objects, so check
     * marks set through rows are seen by addTranslationsIntoDownloadList through
     * holder_translates_staticses.
     */
    private static class ListviewTranslates extends ArrayAdapter<Holder_translates_statics> {
        public ArrayList<Holder_translates_statics> holder_translates_staticses = new ArrayList<Holder_translates_statics>();
        Context mContext;

        public ListviewTranslates(Context context, ArrayList<Holder_translates_statics> staticses) {
            super(context, R.layout.listview_item_dl_sure, staticses);
            holder_translates_staticses.addAll(staticses);
            this.mContext = context;
        }

        /**
         * Counts the adapter's own copy, which getView also indexes, rather than the list handed
         * to the superclass.
         */
        @Override
        public int getCount() {
            return holder_translates_staticses.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            translateViewHolder translateViewHolder = null;
            // A new row is inflated and its click listener attached only once; recycled rows reuse
            // both through the tag.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.listview_item_translates, null);
                translateViewHolder = new translateViewHolder();
                translateViewHolder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.CheckBox_translate);
                translateViewHolder.textView_language = (TextView) view.findViewById(R.id.TextView_translate_language);
                translateViewHolder.textView_name = (TextView) view.findViewById(R.id.TextView_translate_name);
                translateViewHolder.textView_translator = (TextView) view.findViewById(R.id.TextView_translate_translator);
                translateViewHolder.imageView = (ImageView) view.findViewById(R.id.ImageView_is_downloaded);
                view.setTag(translateViewHolder);
                translateViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is taken from the checkbox tag at click time, so a recycled row
                        // updates the item it currently shows rather than the one it was built
                        // for.
                        CheckBox cb = (CheckBox) v;
                        Holder_translates_statics Holder_translates_statics = (Holder_translates_statics) cb.getTag();
                        Holder_translates_statics.setIs_checked(cb.isChecked());
                    }
                });
            } else {
                translateViewHolder = (translateViewHolder) view.getTag();
            }
            Holder_translates_statics item = holder_translates_staticses.get(position);
            translateViewHolder.textView_language.setText(item.getLanguage().trim());
            translateViewHolder.textView_name.setText(item.getName().trim());
            translateViewHolder.textView_translator.setText(item.getTranslator().trim());
            // setChecked does not fire the click listener, so restoring the stored state here
            // writes nothing back into the item.
            translateViewHolder.checkBox.setChecked(item.is_checked());
            translateViewHolder.imageView.setVisibility(View.GONE);
            // Downloaded items show the marker image and lose their checkbox so they cannot be
            // selected again; both branches set both views because a recycled row may still carry
            // another item's state.
            if (item.is_downloaded()) {
                translateViewHolder.imageView.setVisibility(View.VISIBLE);
                translateViewHolder.checkBox.setVisibility(View.GONE);
            } else {
                translateViewHolder.imageView.setVisibility(View.GONE);
                translateViewHolder.checkBox.setVisibility(View.VISIBLE);
            }

            // Re-tagging on every bind is what ties the shared click listener to the item now in
            // this row.
            translateViewHolder.checkBox.setTag(item);
            return view;

        }
    }

    /**
     * Runs in three steps: progress shown on the UI thread, the translation list read in the
     * background, then the adapter installed back on the UI thread.
     */
    private class loader extends AsyncTask<Void, Void, ArrayList<Holder_translates_statics>> {
        public loader() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected ArrayList<Holder_translates_statics> doInBackground(Void... params) {
            ArrayList<Holder_translates_statics> arrayList = helper.getTranslateStaticsList();
            return arrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<Holder_translates_statics> holder_translates_staticses) {
            // Replaces any earlier adapter with a fresh one built from the loaded list; the button
            // works on this adapter from here on.
            adapter = new ListviewTranslates(getContext(), holder_translates_staticses);
            listView.setAdapter(adapter);
            flag = false;
            hideProgress();
        }
    }

}
