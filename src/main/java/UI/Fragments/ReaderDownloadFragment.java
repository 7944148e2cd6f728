/*
 * Lists the suras for one reader with their download state, lets the user tick suras and queue
 * them for download, and plays a short bundled sample of the chosen reader. Choosing a reader in
 * the spinner stops any sample and starts a ReaderSuraLoadTask. That task builds one Flags row per
 * sura off the main thread, then binds a fresh DownloadAdapter. The adapter reads three booleans
 * from each row: visible is the download tick, enabled marks a fully downloaded sura, and checked
 * shows a progress bar. The select-all box and the download button act on adapter.items, so they
 * rely on a finished load, while the static scrollPosition lives until onDestroy clears it.
 */
package UI.Fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.Flags;

import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

/**
 * Acts as the completion listener of its own MediaPlayer, so the play icon resets when a sample
 * ends.
 */
public class ReaderDownloadFragment extends Fragment implements MediaPlayer.OnCompletionListener {
    String TAG = ReaderDownloadFragment.class.getSimpleName();
    QuranDatabaseHelper database;
    AsyncTask loadTask;
    MediaPlayer mediaPlayer;
    AppSettings settings;
    /**
     * Zero-based row to pre-tick and scroll to, read from the "check" argument; -1 means no row.
     */
    int checkIndex = -1;
    /**
     * Toggled by the play area's click handler and cleared by stopPlayback, so after a sample
     * finishes the next click plays again.
     */
    boolean isPlaying = false;
    /**
     * Static, so every instance shares it: loadItems sets it to checkIndex, showList scrolls to
     * it, and onDestroy puts it back to -1.
     */
    public static int scrollPosition = -1;

    ListView downloadList;
    LinearLayout playLayout;
    ImageView playButton;
    LinearLayout loaderLayout;
    Button downloadButton;
    AppCompatSpinner readerSpinner;
    AppCompatCheckBox selectAllCheckBox;
    DownloadAdapter adapter = null;
    RelativeLayout topBar;
    LinearLayout topLayout;

    /**
     * The index reaches checkIndex through onCreate; -1 asks for no pre-ticked row.
     */
    public static ReaderDownloadFragment newInstance(int checkedIndex) {
        ReaderDownloadFragment fragment = new ReaderDownloadFragment();
        Bundle args = new Bundle();
        args.putInt("check", checkedIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps its own items list and counts rows from it, while clear and addAll act on the list
     * handed to the base ArrayAdapter; the fragment edits rows through items.
     */
    private static class DownloadAdapter extends ArrayAdapter<Flags> {
        Context context;
        public ArrayList<Flags> items = new ArrayList<Flags>();

        public DownloadAdapter(Context context, ArrayList<Flags> objects) {
            super(context, R.layout.listview_item_dl_sure, objects);
            // Copies references only, so items and the base list hold the same Flags objects and a
            // tick made on a row is visible through items.
            items.addAll(objects);
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.listview_item_dl_sure, null);
                holder = new DownloadViewHolder();
                holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.AppCompatCheckBox_dl_list);
                holder.titleView = (TextView) convertView.findViewById(R.id.TextView_dl_list);
                holder.downloadedIcon = (ImageView) convertView.findViewById(R.id.ImageView_is_downloaded);
                holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_dl_progressbar);
                holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_main_container);
                convertView.setTag(holder);

                // Attached once per inflated row, not per bind. The listener finds its Flags
                // through the tag that each bind sets, so a recycled view updates the item it
                // currently shows.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox cb = (CheckBox) view;
                        Flags issue = (Flags) cb.getTag();
                        issue.setVisible(cb.isChecked());
                    }
                });
            } else {
                holder = (DownloadViewHolder) convertView.getTag();
            }

            Flags currentItem = items.get(position);
            holder.titleView.setText(currentItem.getName());
            // The tick is restored from the model on each bind because a recycled row still
            // carries the previous row's checkbox state.
            holder.checkBox.setChecked(currentItem.isVisible());

            holder.downloadedIcon.setVisibility(View.GONE);

            // A fully downloaded sura shows the downloaded icon on a blue background and hides its
            // checkbox, so it cannot be ticked from the row.
            if (currentItem.isEnabled()) {
                holder.downloadedIcon.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.pure_blue_color));
            } else {
                holder.downloadedIcon.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            if (currentItem.isChecked()) {
                holder.progressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.progressLayout.setVisibility(View.GONE);
            }

            // Set on every bind so that the click listener above writes to the row now shown.
            holder.checkBox.setTag(currentItem);

            return convertView;
        }

        private static class DownloadViewHolder {
            private AppCompatCheckBox checkBox;
            private TextView titleView;
            private ImageView downloadedIcon;
            private LinearLayout progressLayout;
            private LinearLayout containerLayout;
        }
    }

    /**
     * Works before any player exists; in that case it only clears the flag and restores the play
     * icon.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }

        isPlaying = false;
        playButton.setBackgroundResource(R.drawable.ic_player_play);
    }

    /**
     * Maps spinner positions 0 to 11 to bundled raw samples by resource name and plays the match.
     * A position outside that range leaves resId at -1, so the pause icon set below is turned back
     * to play at once by stopPlayback.
     */
    private void playSelectedReader() {
        int soorePos = readerSpinner.getSelectedItemPosition();

        int resId = -1;

        switch (soorePos) {
            case 0:
                resId = getContext().getResources().getIdentifier("parhizgar_48kbps_001002", "raw", getContext().getPackageName());
                break;
            case 1:
                resId = getContext().getResources().getIdentifier("menshawi_16kbps_001002", "raw", getContext().getPackageName());
                break;
            case 2:
                resId = getContext().getResources().getIdentifier("alafasy_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 3:
                resId = getContext().getResources().getIdentifier("husary_mujawwad_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 4:
                resId = getContext().getResources().getIdentifier("abdul_basit_mujawwad_128kbps_001002", "raw", getContext().getPackageName());
                break;
            case 5:
                resId = getContext().getResources().getIdentifier("karim_mansoori_40kbps_001002", "raw", getContext().getPackageName());
                break;
            case 6:
                resId = getContext().getResources().getIdentifier("maher_almuaiqly_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 7:
                resId = getContext().getResources().getIdentifier("abdullaah_3awwaad_al_juhaynee_128kbps_001002", "raw", getContext().getPackageName());
                break;
            case 8:
                resId = getContext().getResources().getIdentifier("salaah_abdulrahman_bukhatir_128kbps_001002", "raw", getContext().getPackageName());
                break;
            case 9:
                resId = getContext().getResources().getIdentifier("hani_rifai_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 10:
                resId = getContext().getResources().getIdentifier("fares_abbad_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 11:
                resId = getContext().getResources().getIdentifier("ghamadi_40kbps_001002", "raw", getContext().getPackageName());
                break;
        }

        playButton.setBackgroundResource(R.drawable.ic_player_pause);

        if (resId == -1) {
            stopPlayback();
            return;
        }

        // The earlier player is released before a new one replaces it, and a new player per click
        // makes each sample start from its beginning.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getContext(), resId);
        mediaPlayer.start();
        // Completion goes to onCompletion, which calls stopPlayback to restore the play icon.
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Holds the reader position it was created with; the background step reads the database and
     * resources, and the post step binds the list on the main thread.
     */
    private class ReaderSuraLoadTask extends AsyncTask<Void, Void, ArrayList<Flags>> {
        int readerIndex;

        public ReaderSuraLoadTask(int readerIndex) {
            this.readerIndex = readerIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected void onPostExecute(ArrayList<Flags> items) {
            showItems(items);
        }

        @Override
        protected ArrayList<Flags> doInBackground(Void... voids) {
            return loadItems();
        }

        /**
         * Builds one row per name in fehrestNames, in order, so row i stands for sura i+1. A sura
         * counts as downloaded when this reader's downloaded verse count reaches the count at the
         * same index. For example, with counts.get(0) = 7, a downloaded count of 7 or more for
         * sura 1 enables row 0. Every row starts without the progress bar.
         */
        protected ArrayList<Flags> loadItems(Void... params) {
            ArrayList<Flags> list = new ArrayList<>();
            String[] suras = getResources().getStringArray(R.array.fehrestNames);
            ArrayList<Integer> counts = database.getAyasCounts();
            for (int i = 0; i < suras.length; i++) {
                Flags item = new Flags();
                item.setVisible(false);
                item.setName(suras[i]);
                if (database.getDownloadedVerseCount(i + 1, readerIndex) >= counts.get(i)) {
                    item.setEnabled(true);
                } else {
                    item.setEnabled(false);
                }
                item.setChecked(false);

                // Only the row at checkIndex is pre-ticked, and scrollPosition is set so showList
                // brings it into view; with -1 every row stays unticked.
                if (checkIndex != -1) {
                    if (i == checkIndex) {
                        item.setVisible(true);
                        scrollPosition = checkIndex;
                    } else {
                        item.setVisible(false);
                    }
                } else {
                    item.setVisible(false);
                }
                list.add(item);
            }

            return list;
        }

        /**
         * Each reader change builds a new adapter, so ticks made under the previous reader are
         * dropped.
         */
        protected void showItems(final ArrayList<Flags> items) {
            adapter = new DownloadAdapter(getContext(), items);
            downloadList.setAdapter(adapter);

            showList();
        }
    }


    private void showLoading() {
        loaderLayout.setVisibility(View.VISIBLE);
        downloadList.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
    }

    /**
     * Shows the list only after the load finishes, hiding the loader.
     */
    private void showList() {
        loaderLayout.setVisibility(View.GONE);
        downloadList.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);

        // Places the row at scrollPosition one pixel below the list's top edge.
        if (scrollPosition != -1) {
            downloadList.setSelectionFromTop(scrollPosition, 1);
        }
    }

    /**
     * Ticks only suras that are not yet downloaded and leaves downloaded rows as they are. The
     * clear and addAll reload the base list from items before notifying, so the list redraws with
     * the new ticks.
     */
    private void checkAll() {
        ArrayList<Flags> items = adapter.items;
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEnabled()) {
                items.get(i).setVisible(true);
            }
        }

        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unticks every row, downloaded ones included, though their checkbox is hidden.
     */
    private void uncheckAll() {
        ArrayList<Flags> items = adapter.items;

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setVisible(false);
        }

        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the one-based numbers of the ticked rows and queues them for the reader given by
     * the spinner's selected item id. For example, ticked rows 0 and 2 give [1, 3]. With nothing
     * ticked, a toast is shown and nothing is queued.
     */
    private void startDownload() {
        String readerName = readerSpinner.getSelectedItem().toString();
        // The item id becomes text here and is parsed back with Integer.valueOf below.
        String readerId = "" + readerSpinner.getSelectedItemId();
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("The following reader: " + readerName + "\n");

        ArrayList<Flags> items = adapter.items;
        ArrayList<Integer> suras = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Flags item = items.get(i);
            if (item.isVisible()) {
                strBuff.append("\n" + i + " - " + item.getName());
                suras.add(i + 1);
            }
        }

        if (suras.size() == 0) {
            Toast.makeText(getContext(), R.string.title_no_item_checked, Toast.LENGTH_SHORT).show();
            return;
        }

        // The download manager opens only when the insert reports success.
        if (database.insertDownloadList(suras, Integer.valueOf(readerId), readerName, 0)) {
            openDownloadManager();
        }
    }

    /**
     * Casts the host activity to DownloadManagerActivity, which throws if the fragment sits in any
     * other activity. needsRefresh is set before switching to tab 3.
     */
    private void openDownloadManager() {
        DownloadManagerActivity downloadManager = ((DownloadManagerActivity) getActivity());
        downloadManager.needsRefresh = true;
        downloadManager.openTab(Integer.valueOf(3));
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopPlayback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, checkIndex keeps its default of -1.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            checkIndex = getArguments().getInt("check");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The database and settings are opened here because the load task, the download and the
        // spinner's initial selection all use them.
        database = new QuranDatabaseHelper(getContext()).open();
        settings = new AppSettings(getContext());

        View view = inflater.inflate(R.layout.fragment_readers, container, false);
        downloadList = (ListView) view.findViewById(R.id.ListView_dl_sure);
        playButton = (ImageView) view.findViewById(R.id.ImageView_play_tmp_voice);
        playLayout = (LinearLayout) view.findViewById(R.id.LinearLayout_play);
        loaderLayout = (LinearLayout) view.findViewById(R.id.LinearLayout_loader_reader);
        topLayout = (LinearLayout) view.findViewById(R.id.LinearLayout_reader_top_1);
        topBar = (RelativeLayout) view.findViewById(R.id.LinearLayout_reader_top_2);
        readerSpinner = (AppCompatSpinner) view.findViewById(R.id.AppCompatSpinner_readers);
        downloadButton = (Button) view.findViewById(R.id.Button_start_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload();
            }
        });

        selectAllCheckBox = (AppCompatCheckBox) view.findViewById(R.id.CheckBox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkAll();
                } else {
                    uncheckAll();
                }
            }
        });
        // The saved reader is selected before the listener is attached, and onItemSelected is the
        // only place a list load starts.
        readerSpinner.setSelection(settings.getReader());
        readerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                stopPlayback();
                // Each selection starts a new load, and loadTask keeps only the latest one for
                // cancelling in onDestroy.
                loadTask = new ReaderSuraLoadTask(i).execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // One area toggles between starting a sample and stopping the current one, using isPlaying
        // to decide.
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying) {
                    stopPlayback();
                    isPlaying = false;
                } else {
                    playSelectedReader();
                    isPlaying = true;
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending load, then stops and releases the player so its resources are freed.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

        // Cleared so a later instance does not scroll to a row chosen for this one.
        scrollPosition = -1;

        super.onDestroy();
    }
}
