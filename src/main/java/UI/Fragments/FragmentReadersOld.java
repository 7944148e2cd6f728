/*
 * Builds a sura list with download status for one fixed reader and lets the user tick suras that
 * are not downloaded. onCreateView shows the loader panel and starts the loader task at once;
 * there is no spinner listener, so the reader selection does not change the list. The task builds
 * one Flags row per sura name, and onPostExecute wraps the list in a BaseAdapter that shows a
 * downloaded icon or a checkbox. Ticking a checkbox writes the state into that row's visible flag
 * inside the same list the adapter holds.
 */
package UI.Fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.core.QuranDatabaseHelper;
import app.data.Flags;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class FragmentReadersOld extends Fragment {
    QuranDatabaseHelper helper;
    ListView listView;
    LinearLayout linearLayout_loader;
    Button button_start_download;
    AppCompatSpinner spinner;

    ListviewDlSureReadersAdapterNew adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created by the adapter's constructor with capacity for one entry per row.
     */
    SparseBooleanArray mCheckStates;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The helper is opened only once per fragment instance and kept if the view is created
        // again.
        if (helper == null) {
            helper = new QuranDatabaseHelper(getContext()).open();
        }
        View view = inflater.inflate(R.layout.fragment_readers, container, false);
        listView = (ListView) view.findViewById(R.id.ListView_dl_sure);
        linearLayout_loader = (LinearLayout) view.findViewById(R.id.LinearLayout_loader_reader);
        spinner = (AppCompatSpinner) view.findViewById(R.id.AppCompatSpinner_readers);
        button_start_download = (Button) view.findViewById(R.id.Button_start_download);
        button_start_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserRequirements();
            }
        });

        // The loader panel is shown before the task starts so the empty list is never visible.
        showProgress();

        new loader().execute();

        return view;
    }

    private void showProgress() {
        linearLayout_loader.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void hideProgress() {
        linearLayout_loader.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private class loader extends AsyncTask<Void, Void, ArrayList<Flags>> {
        /**
         * A field initializer runs inside the constructor, so the names are read on the main
         * thread when the task is created, before doInBackground runs.
         */
        private final String[] fehrestNames = getResources().getStringArray(R.array.fehrestNames);

        @Override
        protected ArrayList<Flags> doInBackground(Void... voids) {
            ArrayList<Flags> holder_dl_sure_readers = new ArrayList<>();
            ArrayList<Integer> total_verses_in_each_sure = helper.getAyasCounts();
            for (int i = 0; i < fehrestNames.length; i++) {
                Flags holder_dl_sure_reader = new Flags();
                holder_dl_sure_reader.setVisible(false);
                holder_dl_sure_reader.setName(fehrestNames[i]);
                // Reader id 1 is fixed here, and the count must equal the sura's total exactly; a
                // count above the total leaves the row not downloaded.
                if (helper.getDownloadedVerseCount(i + 1, 1) == total_verses_in_each_sure.get(i)) {
                    holder_dl_sure_reader.setEnabled(true);
                } else {
                    holder_dl_sure_reader.setEnabled(false);
                }
                holder_dl_sure_readers.add(holder_dl_sure_reader);
            }
            return holder_dl_sure_readers;
        }

        @Override
        protected void onPostExecute(ArrayList<Flags> holder_dl_sure_readers) {
            // getContext() is null once the fragment is detached, so a task that finishes after
            // that builds no adapter.
            if (getContext() == null) {
                return;
            }
            adapter = new ListviewDlSureReadersAdapterNew(getContext(), holder_dl_sure_readers);
            listView.setAdapter(adapter);
            hideProgress();
        }
    }

    private void getUserRequirements() {
        String reader_name = spinner.getSelectedItem().toString();
        String reader_id = spinner.getSelectedItemId() + "";
    }

    private void addUserRequirementsToDb() {
    }

    private void startDownloading() {

    }

    /**
     * Wraps the loader's list directly without copying, and uses the row index as the item id.
     */
    public class ListviewDlSureReadersAdapterNew extends BaseAdapter {
        Context mContext;
        ArrayList<Flags> holder_dl_sure_readers;

        public ListviewDlSureReadersAdapterNew(Context mContext, ArrayList<Flags> holder_dl_sure_readers) {
            this.mContext = mContext;
            this.holder_dl_sure_readers = holder_dl_sure_readers;
            mCheckStates = new SparseBooleanArray(holder_dl_sure_readers.size());
        }

        @Override
        public int getCount() {
            return holder_dl_sure_readers.size();
        }

        @Override
        public Object getItem(int position) {
            return holder_dl_sure_readers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The row's Flags is captured as final so the checkbox listener below writes into this
            // position's entry.
            final Flags reader = (Flags) getItem(position);
            viewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_dl_sure, null);
                holder = new viewHolder();
                holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.AppCompatCheckBox_dl_list);
                holder.textView = (TextView) convertView.findViewById(R.id.TextView_dl_list);
                holder.imageView = (ImageView) convertView.findViewById(R.id.ImageView_is_downloaded);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            holder.textView.setText(reader.getName());
            if (reader.isEnabled()) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            // Every bind shows the box unchecked, whatever isVisible holds.
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked(false);
            // A new listener is attached on every bind, replacing the previous one, so a recycled
            // checkbox always updates the sura it now shows.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    reader.setVisible(isChecked);
                    // Stores the same Flags object back at its index; the list keeps the change
                    // made through reader.
                    holder_dl_sure_readers.set(position, reader);
                }
            });

            return convertView;
        }

        /**
         * Holds the three views looked up once per inflated row and kept in the row's tag.
         */
        public class viewHolder {
            private AppCompatCheckBox checkBox;
            private TextView textView;
            private ImageView imageView;
        }
    }
}
