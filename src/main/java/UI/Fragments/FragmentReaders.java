/*
 * Shows a reader spinner, a list of every sura name with whether each is fully downloaded for the
 * chosen reader, and a button that queues the ticked suras for download. Picking a spinner entry
 * stops any preview clip and starts the loader task, which builds one Flags row per sura from
 * database counts and hands the list to a fresh adapter. Each row's visible flag means "selected
 * for download", enabled means "fully downloaded" and checked shows the row's progress bar. The
 * select-all box, the row checkboxes and the download button all read and write those flags
 * through adapter.holder_dl_sure_readers. The play button toggles a short bundled sample of the
 * selected reader.
 */
package UI.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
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

import app.core.AppSettings;
import app.core.QuranDatabaseHelper;
import app.data.Flags;

import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class FragmentReaders extends Fragment implements MediaPlayer.OnCompletionListener {
    String TAG = FragmentReaders.class.getSimpleName();
    QuranDatabaseHelper helper;
    ListView listView;
    LinearLayout linearLayout_loader;
    Button button_start_download;
    AppSettings manager;
    ImageView ImageView_play_tmp_voice;
    LinearLayout LinearLayout_play;
    LinearLayout LinearLayout_reader_top_1;
    RelativeLayout LinearLayout_reader_top_2;
    AppCompatCheckBox checkBox_select_all;
    AppCompatSpinner spinner;
    AsyncTask asyncTask;
    ListviewDlSureReadersAdapterNew adapter = null;
    MediaPlayer mediaPlayer;
    boolean isPlaying = false;
    /**
     * Index of the sura row to preselect, or -1 for none; the loader marks only that row as
     * selected and copies the index into selectedItem.
     */
    int checkedItem = -1;
    /**
     * Static, so it is shared by every instance: the loader sets it, hideProgress scrolls the list
     * to it, and onDestroy puts it back to -1 so a later fragment does not scroll to an old row.
     */
    public static int selectedItem = -1;

    public FragmentReaders() {
    }

    /**
     * A fragment the system re-creates goes through the no-arg constructor, so checkedItem is -1
     * in that case.
     */
    @SuppressLint("ValidFragment")
    public FragmentReaders(int checkedItem) {
        super();
        this.checkedItem = checkedItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The opened helper is kept for the loader's count queries and for insertDownloadList when
        // the download button is pressed.
        helper = new QuranDatabaseHelper(getActivity()).open();
        manager = new AppSettings(getContext());
        View view = inflater.inflate(R.layout.fragment_readers, container, false);
        listView = (ListView) view.findViewById(R.id.ListView_dl_sure);
        ImageView_play_tmp_voice = (ImageView) view.findViewById(R.id.ImageView_play_tmp_voice);
        LinearLayout_play = (LinearLayout) view.findViewById(R.id.LinearLayout_play);
        linearLayout_loader = (LinearLayout) view.findViewById(R.id.LinearLayout_loader_reader);
        LinearLayout_reader_top_1 = (LinearLayout) view.findViewById(R.id.LinearLayout_reader_top_1);
        LinearLayout_reader_top_2 = (RelativeLayout) view.findViewById(R.id.LinearLayout_reader_top_2);
        spinner = (AppCompatSpinner) view.findViewById(R.id.AppCompatSpinner_readers);
        button_start_download = (Button) view.findViewById(R.id.Button_start_download);
        button_start_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserRequirements();
            }
        });

        checkBox_select_all = (AppCompatCheckBox) view.findViewById(R.id.CheckBox_select_all);
        checkBox_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAllCheckBoxes();
                } else {
                    unSelectAllCheckBoxes();
                }
            }
        });

        // The saved reader index is restored before the listener is attached; no loader is started
        // here, so the list is filled only when the spinner reports a selection.
        spinner.setSelection(manager.getReader());

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The preview clip depends on the spinner position, so any clip still playing for
                // the previous reader is stopped first.
                stopPlaying();
                // The reference is kept so onDestroy can cancel the task; the spinner position
                // doubles as the reader id the loader passes to getDownloadedVerseCount.
                asyncTask = new loader(position).execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LinearLayout_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying mirrors the button state; stopPlaying also clears it, so after
                // onCompletion the next tap starts playback again instead of stopping.
                if (isPlaying) {
                    stopPlaying();
                    isPlaying = false;
                } else {
                    startPlaying();
                    isPlaying = true;
                }
            }
        });

        return view;
    }

    /**
     * Only a player that is playing is stopped; it is not released here, since startPlaying
     * releases the old player before it creates a new one.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        isPlaying = false;
        ImageView_play_tmp_voice.setBackgroundResource(R.drawable.ic_player_play);
    }

    /**
     * Each spinner position from 0 to 11 is mapped to a raw resource looked up by name in the app
     * package; any other position leaves file_res at -1.
     */
    private void startPlaying() {
        int file_res = -1;
        switch (spinner.getSelectedItemPosition()) {
            case 0:
                file_res = getContext().getResources().getIdentifier("parhizgar_48kbps_001002", "raw", getContext().getPackageName());
                break;
            case 1:
                file_res = getContext().getResources().getIdentifier("menshawi_16kbps_001002", "raw", getContext().getPackageName());
                break;
            case 2:
                file_res = getContext().getResources().getIdentifier("alafasy_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 3:
                file_res = getContext().getResources().getIdentifier("husary_mujawwad_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 4:
                file_res = getContext().getResources().getIdentifier("abdul_basit_mujawwad_128kbps_001002", "raw", getContext().getPackageName());
                break;
            case 5:
                file_res = getContext().getResources().getIdentifier("karim_mansoori_40kbps_001002", "raw", getContext().getPackageName());
                break;
            case 6:
                file_res = getContext().getResources().getIdentifier("maher_almuaiqly_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 7:
                file_res = getContext().getResources().getIdentifier("abdullaah_3awwaad_al_juhaynee_128kbps_001002", "raw", getContext().getPackageName());
                break;
            case 8:
                file_res = getContext().getResources().getIdentifier("salaah_abdulrahman_bukhatir_128kbps_001002", "raw", getContext().getPackageName());
                break;
            case 9:
                file_res = getContext().getResources().getIdentifier("hani_rifai_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 10:
                file_res = getContext().getResources().getIdentifier("fares_abbad_64kbps_001002", "raw", getContext().getPackageName());
                break;
            case 11:
                file_res = getContext().getResources().getIdentifier("ghamadi_40kbps_001002", "raw", getContext().getPackageName());
                break;
        }
        // The pause icon is shown first and put back to play by stopPlaying when no clip was
        // chosen, for example when the spinner reports position 12.
        ImageView_play_tmp_voice.setBackgroundResource(R.drawable.ic_player_pause);
        if (file_res == -1) {
            stopPlaying();
            return;
        }
        // The previous MediaPlayer is released before being replaced, so at most one player is
        // held at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getContext(), file_res);
        mediaPlayer.start();
        // Completion goes to onCompletion, which calls stopPlaying to restore the play icon and
        // clear isPlaying.
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Hides the list, the download button and the second top bar while the loader runs, so rows
     * cannot be ticked before the adapter exists.
     */
    private void showProgress() {
        linearLayout_loader.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        button_start_download.setVisibility(View.GONE);
        LinearLayout_reader_top_2.setVisibility(View.GONE);
    }

    private void hideProgress() {
        linearLayout_loader.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        button_start_download.setVisibility(View.VISIBLE);
        LinearLayout_reader_top_2.setVisibility(View.VISIBLE);

        // A preselected row is scrolled to with a 1-pixel offset from the top; with selectedItem
        // at -1 the list keeps its position.
        if (selectedItem != -1)
            listView.setSelectionFromTop(selectedItem, 1);

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlaying();
    }

    /**
     * cancel(true) may interrupt the background query; the player is stopped and released because
     * the fragment owns it.
     */
    @Override
    public void onDestroy() {
        if (asyncTask != null)
            asyncTask.cancel(true);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
        }
        selectedItem = -1;
        super.onDestroy();
    }

    /**
     * Runs once per spinner selection; position is the reader id used for every sura's
     * downloaded-verse count.
     */
    private class loader extends AsyncTask<Void, Void, ArrayList<Flags>> {

        int position;

        public loader(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected ArrayList<Flags> doInBackground(Void... voids) {
            ArrayList<Flags> holder_dl_sure_readers = new ArrayList<>();
            // Rows follow the fehrestNames array, so row i is sura i + 1 and getAyasCounts must
            // have at least as many entries as that array.
            String[] fehrestNames = getResources().getStringArray(R.array.fehrestNames);
            ArrayList<Integer> total_verses_in_each_sure = helper.getAyasCounts();
            for (int i = 0; i < fehrestNames.length; i++) {
                Flags holder_dl_sure_reader = new Flags();
                holder_dl_sure_reader.setVisible(false);
                holder_dl_sure_reader.setName(fehrestNames[i]);
                // A row counts as downloaded when this reader's stored verses for sura i + 1 reach
                // that sura's total: if index 0 holds 7 and the database reports 7 or more, row 0
                // becomes enabled.
                if (helper.getDownloadedVerseCount(i + 1, position) >= total_verses_in_each_sure.get(i)) {
                    holder_dl_sure_reader.setEnabled(true);
                } else {
                    holder_dl_sure_reader.setEnabled(false);
                }
                holder_dl_sure_reader.setChecked(false);
                // With no preselected sura every row keeps visible false from above.
                if (checkedItem == -1) {
                } else {
                    if (i == checkedItem) {
                        holder_dl_sure_reader.setVisible(true);
                        // Example: checkedItem 2 marks only the third row as selected and sets
                        // selectedItem to 2, so hideProgress then scrolls to that row.
                        selectedItem = checkedItem;
                    } else {
                        holder_dl_sure_reader.setVisible(false);
                    }
                }
                holder_dl_sure_readers.add(holder_dl_sure_reader);
            }
            return holder_dl_sure_readers;
        }

        @Override
        protected void onPostExecute(ArrayList<Flags> holder_dl_sure_readers) {
            // A new adapter replaces the old one on each reader change, so selections made for the
            // previous reader are discarded.
            adapter = new ListviewDlSureReadersAdapterNew(getContext(), holder_dl_sure_readers);
            listView.setAdapter(adapter);
            hideProgress();
        }
    }

    /**
     * Keeps its own copy of the row list in holder_dl_sure_readers; getCount and getView read only
     * that copy, while the Flags objects in it are shared with the base class's list.
     */
    private static class ListviewDlSureReadersAdapterNew extends ArrayAdapter<Flags> {
        public ArrayList<Flags> holder_dl_sure_readers = new ArrayList<>();
        Context mContext;

        public ListviewDlSureReadersAdapterNew(Context context, ArrayList<Flags> holder_dl_sure_readers) {
            super(context, R.layout.listview_item_dl_sure, holder_dl_sure_readers);
            // The field is a separate list, so adapter.clear() in the select methods empties only
            // the base class's list and the field still holds every row for addAll to put back.
            this.holder_dl_sure_readers.addAll(holder_dl_sure_readers);
            mContext = context;
        }

        @Override
        public int getCount() {
            return holder_dl_sure_readers.size();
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

        /**
         * Uses the view-holder pattern: a row is inflated and wired once, then recycled rows reuse
         * the holder stored in the view's tag.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            readerViewHolder holder;
            if (view == null) {
                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mInflater.inflate(R.layout.listview_item_dl_sure, null);
                holder = new readerViewHolder();
                holder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.AppCompatCheckBox_dl_list);
                holder.textView = (TextView) view.findViewById(R.id.TextView_dl_list);
                holder.imageView = (ImageView) view.findViewById(R.id.ImageView_is_downloaded);
                holder.linearLayout = (LinearLayout) view.findViewById(R.id.LinearLayout_dl_progressbar);
                holder.LinearLayout_main_container = (LinearLayout) view.findViewById(R.id.LinearLayout_main_container);
                view.setTag(holder);
                // The listener is installed only once per inflated row; it finds its Flags through
                // the checkbox tag, which every bind resets, so a recycled row updates the sura it
                // now shows.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CheckBox checkBox = (CheckBox) view;
                        Flags holder_dl_sure_reader = (Flags) checkBox.getTag();
                        holder_dl_sure_reader.setVisible(checkBox.isChecked());


                    }
                });
            } else {
                holder = (readerViewHolder) view.getTag();
            }
            Flags holder_dl_sure_reader = holder_dl_sure_readers.get(position);
            holder.textView.setText(holder_dl_sure_reader.getName());
            // The box reflects the selected-for-download flag, so select-all and the loader's
            // preselection appear once the list is redrawn.
            holder.checkBox.setChecked(holder_dl_sure_reader.isVisible());
            // hide imageview
            holder.imageView.setVisibility(View.GONE);
            // Downloaded rows hide the checkbox and use the blue background. Their visible flag
            // is still whatever select-all or the loader set.
            if (holder_dl_sure_reader.isEnabled()) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                holder.LinearLayout_main_container.setBackgroundColor(mContext.getResources().getColor(R.color.pure_blue_color));
            } else {
                holder.imageView.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.LinearLayout_main_container.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // checked drives the row's progress bar; showProgressAndSetParams sets it and the
            // loader always starts it false.
            if (holder_dl_sure_reader.isChecked()) {
                holder.linearLayout.setVisibility(View.VISIBLE);
            } else {
                holder.linearLayout.setVisibility(View.GONE);
            }
            holder.checkBox.setTag(holder_dl_sure_reader);
            return view;
        }
    }

    /**
     * Selects only rows that are not yet downloaded, since visible is set to the inverse of
     * enabled; then the base list is refilled from the field and the list is redrawn.
     */
    private void selectAllCheckBoxes() {
        ArrayList<Flags> tmp_holder_dl_sure_readers = adapter.holder_dl_sure_readers;
        if (tmp_holder_dl_sure_readers == null) return;
        for (int i = 0; i < tmp_holder_dl_sure_readers.size(); i++) {
            tmp_holder_dl_sure_readers.get(i).setVisible(!tmp_holder_dl_sure_readers.get(i).isEnabled());
        }
        adapter.clear();
        adapter.addAll(tmp_holder_dl_sure_readers);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the selection of every row, downloaded or not, and redraws the list the same way as
     * selectAllCheckBoxes.
     */
    private void unSelectAllCheckBoxes() {
        ArrayList<Flags> tmp_holder_dl_sure_readers = adapter.holder_dl_sure_readers;
        for (int i = 0; i < tmp_holder_dl_sure_readers.size(); i++) {
            tmp_holder_dl_sure_readers.get(i).setVisible(false);
        }
        adapter.clear();
        adapter.addAll(tmp_holder_dl_sure_readers);
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected rows as 1-based sura numbers: rows 0 and 2 selected give checked_items
     * [1, 3]. With none selected a toast is shown and nothing is stored.
     */
    private void getUserRequirements() {
        String reader_name = spinner.getSelectedItem().toString();
        String reader_id = spinner.getSelectedItemId() + "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("The following reader: " + reader_name + "\n");
        ArrayList<Flags> holder_dl_sure_readers = adapter.holder_dl_sure_readers;
        ArrayList<Integer> checked_items = new ArrayList<>();
        for (int i = 0; i < holder_dl_sure_readers.size(); i++) {
            Flags holder_dl_sure_reader = holder_dl_sure_readers.get(i);
            if (holder_dl_sure_reader.isVisible()) {
                stringBuffer.append("\n" + i + " - " + holder_dl_sure_reader.getName());
                checked_items.add(i + 1);
            }
        }
        if (checked_items.size() == 0) {
            Toast.makeText(getContext(), R.string.title_no_item_checked, Toast.LENGTH_SHORT).show();
            return;
        }
        // The download tab is opened only when insertDownloadList reports success, with the
        // spinner item id as the reader id.
        if (helper.insertDownloadList(checked_items, Integer.valueOf(reader_id), reader_name, 0))
            startDownloadService();
    }

    /**
     * Marks one row so its progress bar is shown, then refills the base list from the field copy
     * and redraws.
     */
    private void showProgressAndSetParams(Integer item_at) {
        ArrayList<Flags> holder_dl_sure_readers = adapter.holder_dl_sure_readers;
        Flags holder_dl_sure_reader = holder_dl_sure_readers.get(item_at);
        holder_dl_sure_reader.setChecked(true);
        holder_dl_sure_readers.set(item_at, holder_dl_sure_reader);
        adapter.clear();
        adapter.addAll(holder_dl_sure_readers);
        adapter.notifyDataSetChanged();
    }

    private void updateProgress(Integer item_at, Integer progress) {

    }

    /**
     * Requires the host activity to be a DownloadManagerActivity; it sets that activity's
     * downloadEnabled flag and switches it to tab 3.
     */
    private void startDownloadService() {
        DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) getActivity();
        downloadManagerActivity.downloadEnabled = true;
        downloadManagerActivity.openTab(3);
    }

    /**
     * Caches a row's five views; getView uses the no-arg constructor and fills every field, while
     * the four-argument constructor leaves LinearLayout_main_container null.
     */
    private static class readerViewHolder {
        private AppCompatCheckBox checkBox;
        private TextView textView;
        private ImageView imageView;
        private LinearLayout linearLayout, LinearLayout_main_container;

        public readerViewHolder() {
        }

        public readerViewHolder(AppCompatCheckBox checkBox, TextView textView, ImageView imageView, LinearLayout linearLayout) {
            this.checkBox = checkBox;
            this.textView = textView;
            this.imageView = imageView;
            this.linearLayout = linearLayout;
        }

        public LinearLayout getLinearLayout() {
            return linearLayout;
        }

        public void setLinearLayout(LinearLayout linearLayout) {
            this.linearLayout = linearLayout;
        }

        public AppCompatCheckBox getCheckBox() {
            return checkBox;
        }

        public void setCheckBox(AppCompatCheckBox checkBox) {
            this.checkBox = checkBox;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }

}
