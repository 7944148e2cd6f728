/*
 * Shows the download queue read from the database and drives the background download service,
 * switching between the Start and Stop buttons and showing the progress the service broadcasts.
 * The service reports through two broadcast actions. The progress intent carries counts, a reader
 * name, a surah index and a popTop flag, and the stop intent returns the screen to its stopped
 * state. Receivers are registered in onResume and unregistered in onPause, so updates arrive only
 * while the fragment is resumed. When this page becomes visible, the queue is reloaded and a
 * download is restarted if the host activity allows it.
 */
package UI.Fragments;

import Adapters.DownloadAdapter;

import Tools.NetworkUtils;
import Tools.PersianText;
import Tools.ServiceUtils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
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

import androidx.fragment.app.Fragment;

import app.core.PrefsHelper;
import app.core.QuranDatabaseHelper;
import app.data.SliderConfig;

import ir.beltanor.vasltime.DownloadManagerActivity;
import ir.beltanor.vasltime.DownloadService;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class DownloadQueueFragment extends Fragment implements View.OnClickListener
{
    LinearLayout topLayout;
    ProgressBar progressBar;
    ListView queueList;
    Button startButton;
    Button stopButton;
    /**
     * Backing list for the adapter; removeFirstItem edits it in place, while loadQueue replaces it
     * with a fresh list from the database.
     */
    ArrayList<SliderConfig> queue;
    DownloadAdapter queueAdapter;
    QuranDatabaseHelper repository;
    TextView emptyView;
    private BroadcastReceiver progressReceiver;
    private BroadcastReceiver stopReceiver;
    TextView percentText;
    TextView titleText;
    TextView finishedText;
    String logTag="DownloadManagerQueue";
    public static DownloadQueueFragment newInstance()
    {
        DownloadQueueFragment fragment = new DownloadQueueFragment();
        return fragment;
    }
    /**
     * Sets the bar's range and position, then shows a whole-number percent, in Persian digits when
     * the language preference is "fa". Example: progress 37 of total 150 gives 3700/150 = 24 by
     * integer division, shown as "24%". A total of 0 shows 0% instead of dividing by zero.
     */
    private void updateProgress(int progress,int total,String readerName,String sureName)
    {

        progressBar.setMax(total);
        progressBar.setIndeterminate(false);

        progressBar.setProgress(progress);
        titleText.setText(readerName+" - "+sureName);

        int percent = total != 0 ? (progress* 100)/total : 0;
        switch (PrefsHelper.GetValuePrefs(getContext(), "PREF_CHOOSE_LANGUAGE","fa"))
        {
            case "fa":
                percentText.setText(PersianText.toPersianDigitChars(percent+"%"));

                break;

            default:
                percentText.setText(String.valueOf(percent+"%"));

                break;
        }
    }
    /**
     * Walks the services the ActivityManager reports as running and matches them by fully
     * qualified class name. It returns false when the system service is unavailable. startDownload
     * uses this check, while the other paths use ServiceUtils.
     */
    private boolean isServiceRunning(Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager==null)
        {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            if (serviceClass.getName().equals(service.service.getClassName()))
            {

                return true;
            }
        }
        return false;
    }
    /**
     * Used when the view is created while the service is already running, so the screen opens with
     * Stop shown and Start hidden.
     */
    private void showDownloadingState()
    {
        startButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        titleText.setText(getContext().getString(R.string.downloading));
    }
    /**
     * Starts a download only when the service is not running and the host activity's
     * downloadEnabled flag is set. If the device is offline, it shows a toast instead. The cast
     * requires the host to be DownloadManagerActivity, or it throws ClassCastException.
     */
    private void resumeDownloadIfNeeded()
    {

        DownloadManagerActivity activity=(DownloadManagerActivity)getActivity();

        if(!ServiceUtils.isServiceRunning(DownloadService.class,getContext())&&activity.downloadEnabled)
        {
            if(NetworkUtils.isOnline(getContext()))
            {
                startDownload();
            }
            else
            {

                Toast.makeText(getContext(), getContext().getString(R.string.title_no_internet),Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Closes any earlier helper, reads the download list afresh and binds a new adapter over it. A
     * null list hides the top controls. An empty but non-null list keeps them visible and lets the
     * empty view show.
     */
    private void loadQueue()
    {
        if (repository != null) repository.close();
        repository= new QuranDatabaseHelper(getContext()).getInstance();

        this.queue=repository.getDownloadList();
        if(queue!=null)
        {
            Log.i("TAG Download","size of download queue: "+queue.size() );

            Log.i("TAG Download","add data to queue list-view :)");
            this.topLayout.setVisibility(View.VISIBLE);
            queueAdapter=new DownloadAdapter(getContext(), this.queue);
            this.queueList.setEmptyView(emptyView);
            this.queueList.setAdapter(queueAdapter);
        }
        else
        {
            this.topLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Drops the head of the list in place and notifies the adapter. If the list is already empty,
     * it hides the top controls instead.
     */
    private void removeFirstItem()
    {
        if(queue.size()>0)
        {
            queue.remove(0);
            queueAdapter.notifyDataSetChanged();
        }
        else
        {
            this.topLayout.setVisibility(View.GONE);

        }
    }
    /**
     * Proceeds only when the bound list shows at least one row; otherwise it toasts that nothing
     * is selected. The bar stays indeterminate until the first progress broadcast supplies real
     * counts.
     */
    private void startDownload()
    {
        if(queueList.getAdapter()!=null&&queueList.getAdapter().getCount()>0)
        {
            startButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);

            progressBar.setIndeterminate(true);
            finishedText.setText("");
            // Skipping the start when the service is already running avoids sending a second start
            // command.
            if(!isServiceRunning(DownloadService.class))
            {
                // From Android 8.0 (O), a service launched from here is started as a foreground
                // service; earlier versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    getContext().startForegroundService(new Intent(getContext(),DownloadService.class));
                }
                else
                {
                    getContext().startService(new Intent(getContext(),DownloadService.class));

                }
            }

        }
        else
        {
            Toast.makeText(getContext(), R.string.title_no_item_checked, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Stops the service, restores the Start button and reloads the list from the database, which
     * replaces any removals made in memory by removeFirstItem.
     */
    private void stopDownload()
    {
        getContext().stopService(new Intent(getContext(),DownloadService.class));
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        loadQueue();
        titleText.setText(R.string.title_download_stoped);

    }

    /**
     * Extras missing from the intent default to -1 for the counts and index and to false for
     * popTop. The surah index is 1-based: index 1 maps to the first entry of fehrestNames. An
     * index outside 1..length skips the progress update, but popTop is still honoured.
     */
    private void registerProgressReceiver()
    {
        IntentFilter filter = new IntentFilter("ir.royalplus.progress_intent");
        progressReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                int progress=intent.getIntExtra("progress",-1);
                int total=intent.getIntExtra("total",-1);
                String readerName=intent.getStringExtra("readerName");
                boolean popTop=intent.getBooleanExtra("popTop",false);
                int sureIndex=intent.getIntExtra("sureIndex",-1);
                String[] sureNames=getResources().getStringArray(R.array.fehrestNames);
                Log.i(logTag,"DOWNLOAD PROGRESS : "+progress+" :) :) :) :) " );
                if(sureIndex>=1&&sureIndex<=sureNames.length)
                {
                    final String sureName=sureNames[sureIndex-1];
                    progressBar.setIndeterminate(false);
                    updateProgress(progress,total,readerName,sureName);
                }

                // the finished item is dropped from the top of the queue
                if(popTop)
                {
                    removeFirstItem();


                }

            }
        };
        getContext().registerReceiver(progressReceiver,filter);

    }
    /**
     * The failed extra (default 2) is only logged. Every stop broadcast, whether it reports a
     * failure or not, runs stopDownload and so reloads the queue.
     */
    private void registerStopReceiver()
    {
        IntentFilter filter = new IntentFilter("ir.royalplus.stop_intent");
        stopReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                int failed=intent.getIntExtra("failed",2);
                Log.i(logTag,"DOWNLOAD STOP, FAILURE: "+failed+" :) :) " );

                stopDownload();

            }
        };
        getContext().registerReceiver(stopReceiver,filter);

    }
    /**
     * unregisterReceiver throws when the receiver is not registered. The exception is caught and
     * printed so onPause still completes.
     */
    private void unregisterProgressReceiver()
    {
        try
        {
            getContext().unregisterReceiver(progressReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void unregisterStopReceiver()
    {
        try
        {
            getContext().unregisterReceiver(stopReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


    }

    /**
     * Binds the views and starts with an empty list; the real queue is loaded in setMenuVisibility
     * once the page becomes visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_download_manager_queue, container, false);

        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar_download);
        queueList =(ListView)rootView.findViewById(R.id.ListView_download_queue);
        startButton =(Button)rootView.findViewById(R.id.Button_start_download);
        percentText =(TextView)rootView.findViewById(R.id.TextView_download_percent);
        topLayout =(LinearLayout) rootView.findViewById(R.id.LinearLayout_download_manager_top);
        startButton.setOnClickListener(this);
        stopButton =(Button)rootView.findViewById(R.id.Button_stop_download);
        stopButton.setOnClickListener(this);


        emptyView=(TextView)rootView.findViewById(R.id.TextViewEmptyView);
        titleText =(TextView)rootView.findViewById(R.id.TextView_download_title);
        finishedText =(TextView)rootView.findViewById(R.id.TextView_download_finished);
        queue =new ArrayList<SliderConfig>();
        if (ServiceUtils.isServiceRunning(DownloadService.class,getContext()))
        {
            showDownloadingState();
        }



        return rootView;
    }

    /**
     * Called with true when this page becomes the visible one and with false when it leaves. Only
     * the true case reloads the queue and may resume downloading.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
        super.setMenuVisibility(menuVisible);
        if (menuVisible)
        {
            loadQueue();
            resumeDownloadIfNeeded();
        }
    }

    /**
     * Receivers are removed before the base pause, mirroring onResume, so no broadcast updates
     * views while the fragment is paused.
     */
    @Override
    public void onPause()
    {
        unregisterProgressReceiver();
        unregisterStopReceiver();

        super.onPause();
    }

    @Override
    public void onResume()
    {
        registerProgressReceiver();
        registerStopReceiver();

        super.onResume();




    }

    /**
     * Start checks connectivity before starting and toasts when offline; Stop works without a
     * network.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.Button_start_download:
                if(NetworkUtils.isOnline(getContext()))
                {
                    startDownload();

                }
                else
                {
                    Toast.makeText(getContext(), getContext().getString(R.string.title_no_internet),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Button_stop_download:
                stopDownload();
                break;

        }
    }
}
