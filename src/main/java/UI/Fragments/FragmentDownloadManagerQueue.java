/*
 * Shows the download queue stored in the database and controls DownloadService. When the
 * fragment's menu becomes visible, refreshDownloadItemList reloads the queue and
 * checkIfWeCanStartDownload may start the service without a tap. The service reports back through
 * two broadcasts. Progress broadcasts update the bar, title and percentage, and can drop the first
 * queue item. Stop broadcasts stop the service and reload the queue. The receivers are registered
 * in onResume and removed in onPause, and the start and stop buttons swap visibility to match the
 * service state.
 */
package UI.Fragments;

import Adapters.DownloadAdapter;

import Tools.NetworkUtils;
import Tools.PersianText;
import Tools.ServiceUtils;

import app.core.QuranDatabaseHelper;
import app.data.SliderConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.DownloadService;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class FragmentDownloadManagerQueue extends Fragment implements View.OnClickListener {

    ProgressBar progressBar_download;
    TextView TextView_download_percent,textView_download_finished,textView_download_title,textView_empty_view;
    ListView ListView_download_queue;
    Button button_start_download, button_stop_download;
    DownloadAdapter adapter;
    ArrayList<SliderConfig> download_items;
    LinearLayout LinearLayout_download_manager_top;
    /**
     * Stays open between refreshes. refreshDownloadItemList closes the previous instance before
     * opening a new one.
     */
    QuranDatabaseHelper helper;
    String TAG = "DownloadManagerQueue";
    /**
     * Both receivers are created anew on each onResume and unregistered on each onPause.
     */
    private BroadcastReceiver mReceiverProgress;
    private BroadcastReceiver mReceiverStopDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_manager_queue, container, false);
        progressBar_download = (ProgressBar) view.findViewById(R.id.progressBar_download);
        ListView_download_queue = (ListView) view.findViewById(R.id.ListView_download_queue);
        button_start_download = (Button) view.findViewById(R.id.Button_start_download);
        TextView_download_percent = (TextView) view.findViewById(R.id.TextView_download_percent);
        LinearLayout_download_manager_top = (LinearLayout) view.findViewById(R.id.LinearLayout_download_manager_top);
        button_start_download.setOnClickListener(this);
        button_stop_download = (Button) view.findViewById(R.id.Button_stop_download);
        button_stop_download.setOnClickListener(this);
        textView_empty_view = (TextView) view.findViewById(R.id.TextViewEmptyView);
        textView_download_title = (TextView) view.findViewById(R.id.TextView_download_title);
        textView_download_finished = (TextView) view.findViewById(R.id.TextView_download_finished);
        download_items = new ArrayList<>();

        // If the service is already running when the view is built, the screen starts in its
        // "downloading" state.
        if (ServiceUtils.isServiceRunning(DownloadService.class, getContext()))
            setUIIfServiceIsRunning();
        return view;
    }

    private void setUIIfServiceIsRunning() {
        button_start_download.setVisibility(View.GONE);
        button_stop_download.setVisibility(View.VISIBLE);
        textView_download_title.setText(getContext().getString(R.string.downloading));
    }

    /**
     * An automatic start also needs a network connection. Without one, only a toast is shown.
     */
    private void checkIfWeCanStartDownload(){
        DownloadManagerActivity activity = (DownloadManagerActivity) getActivity();
        // The host must be DownloadManagerActivity. A download starts on its own only if no
        // service is running and the activity's downloadEnabled is set.
        if(!ServiceUtils.isServiceRunning(DownloadService.class,getContext()) && activity.downloadEnabled){
            if(NetworkUtils.isOnline(getContext()))
                startDownloadService();
            else
                Toast.makeText(getContext(), getContext().getString(R.string.title_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        unregisterReceiverProgress();
        unregisterReceiverStopDownload();
        super.onPause();
    }

    @Override
    public void onResume() {
        registerReceiverProgress();
        registerReceiverStopDownload();
        super.onResume();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if(menuVisible){
            refreshDownloadItemList();
            checkIfWeCanStartDownload();
        }
    }

    /**
     * A null list from the database hides the top panel. An empty list still gets an adapter, and
     * the list view then shows textView_empty_view in its place.
     */
    private void refreshDownloadItemList(){
        if (helper != null) helper.close();
        helper = new QuranDatabaseHelper(getContext()).open();
        download_items = helper.getDownloadList();

        if (download_items != null) {
            Log.i("TAG Download", "size of download queue: " + download_items.size());
            Log.i("TAG Download", "add data to queue list-view :)");
            LinearLayout_download_manager_top.setVisibility(View.VISIBLE);

            adapter = new DownloadAdapter(getContext(), download_items);
            ListView_download_queue.setEmptyView(textView_empty_view);
            ListView_download_queue.setAdapter(adapter);

        } else {
            LinearLayout_download_manager_top.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the head of the in-memory queue when the service reports that item done. If the list
     * is already empty, the top panel is hidden instead.
     */
    private void popTopDownloadItem() {
        if (download_items.size() > 0) {
            download_items.remove(0); //pop the first item
            adapter.notifyDataSetChanged(); //notify listview that something change

        } else {
            LinearLayout_download_manager_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_start_download:
                // A manual start requires the device to be online.
                if (NetworkUtils.isOnline(getContext()))
                    startDownloadService();
                else
                    Toast.makeText(getContext(), getContext().getString(R.string.title_no_internet), Toast.LENGTH_SHORT).show();
                break;
            case R.id.Button_stop_download:
                stopDownloadService();
                break;
        }
    }

    /**
     * Starts the service only when the list shows at least one item. The bar stays indeterminate
     * until the first progress broadcast arrives.
     */
    private void startDownloadService() {
        if (ListView_download_queue.getAdapter() != null && ListView_download_queue.getAdapter().getCount() > 0) {
            button_start_download.setVisibility(View.GONE);
            button_stop_download.setVisibility(View.VISIBLE);
            progressBar_download.setIndeterminate(true);
            textView_download_finished.setText("");
            getContext().startService(new Intent(getContext(), DownloadService.class));
        }else{
            Toast.makeText(getContext(), R.string.title_no_item_checked, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Used both by the stop button and by the service's stop broadcast. The queue is reloaded so
     * the list matches what the database now holds.
     */
    private void stopDownloadService() {
        getContext().stopService(new Intent(getContext(), DownloadService.class));
        button_start_download.setVisibility(View.VISIBLE);
        button_stop_download.setVisibility(View.GONE);
        refreshDownloadItemList();
        textView_download_title.setText(R.string.title_download_stoped);
    }

    private void registerReceiverProgress() {
        // Listens for the progress action broadcast by the service.
        IntentFilter intentFilter = new IntentFilter("ir.royalplus.progress_intent");
        mReceiverProgress = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads progress, total, reader name, the pop flag and sureIndex from the
                // broadcast.
                int progress = intent.getIntExtra("progress", -1);
                int max = intent.getIntExtra("total", -1);
                String reader = intent.getStringExtra("readerName");
                boolean delete = intent.getBooleanExtra("popTop", false);
                int sureIndex = intent.getIntExtra("sureIndex", -1);
                // sureIndex is one-based, so a value of 1 selects element 0 of fehrestNames.
                String surePosition = getResources().getStringArray(R.array.fehrestNames)[sureIndex - 1];
                Log.i(TAG, "DOWNLOAD PROGRESS : " + progress + " :) :) :) :) ");
                progressBar_download.setIndeterminate(false);
                updateProgress(progress, max, reader, surePosition);
                // When popTop is true, the first queue entry has finished and is removed from the
                // list.
                if(delete) popTopDownloadItem();
            }
        };
        getContext().registerReceiver(mReceiverProgress, intentFilter);
    }

    private void registerReceiverStopDownload() {
        IntentFilter intentFilter = new IntentFilter("ir.royalplus.stop_intent");
        mReceiverStopDownload = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The failure code is only logged. Any stop broadcast leads to the same
                // stop-and-reload path.
                int key = intent.getIntExtra("failed", 2);
                Log.i(TAG, "DOWNLOAD STOP, FAILURE: " + key + " :) :) ");
                stopDownloadService();
            }
        };
        getContext().registerReceiver(mReceiverStopDownload, intentFilter);
    }

    private void unregisterReceiverProgress() {
        // unregisterReceiver throws if the receiver is not registered. That exception is caught
        // and printed so onPause carries on.
        try {
            getContext().unregisterReceiver(mReceiverProgress);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void unregisterReceiverStopDownload() {
        try {
            getContext().unregisterReceiver(mReceiverStopDownload);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The percentage uses integer division, so max must be positive. For example, progress 37 with
     * max 150 gives 3700 / 150 = 24, shown as "24%" in Persian digits.
     */
    private void updateProgress(int progress, int max,String reader,String position) {
        progressBar_download.setMax(max);
        progressBar_download.setIndeterminate(false);
        progressBar_download.setProgress(progress);
        textView_download_title.setText(String.valueOf(reader+" - "+position));
        this.TextView_download_percent.setText(PersianText.toPersianDigitChars(String.valueOf(progress * 100 / max) + "%"));
    }
}
