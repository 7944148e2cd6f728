/*
 * Downloads the audio file of every verse of one surah, one file at a time, into the app's
 * external cache directory. The start button runs generateURLS, which takes the verse count from
 * QuranDatabaseHelper, builds the file names and calls startDownload to queue the first file. Each
 * completion calls downloadNextURL, which advances currentVerseIndex, updates the seek bar and the
 * text, and queues the next file until the count is reached. A failure resets the position and
 * shows a message. The cancel button cancels everything in the ThinDownloadManager, which is
 * created in onCreate and released in onDestroy.
 */
package UI.Fragments;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import app.core.QuranDatabaseHelper;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FragmentDownloadManager extends Fragment implements View.OnClickListener{

    Button button_start_process,button_cancel_process,button_stop_download;
    SeekBar seekBar_download;
    private ThinDownloadManager downloadManager;
    ArrayList<String>urls;
    /**
     * Prefix joined with each generated file name to form the download address.
     */
    String base_url="http://www.everyayah.com/data/Parhizgar_48kbps/";
    /**
     * Surah number given to the constructor. It is used both to look up the verse count and as the
     * first three digits of every file name.
     */
    int index;
    TextView textView_progress;
    /**
     * Stays 0 until generateURLS reads the surah's verse count.
     */
    int numberOfVerses =0;
    /**
     * Zero-based position in urls of the file being fetched. startDownload and failedToDownload put
     * it back to 0.
     */
    int currentVerseIndex =0;

    /**
     * The lint check that requires fragments to have only a no-argument constructor is suppressed
     * so the surah number can be passed in here.
     */
    @SuppressLint("ValidFragment")
    public FragmentDownloadManager(int index){
        this.index=index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadManager = new ThinDownloadManager();
    }

    @Override
    public void onDestroy() {
        downloadManager.release();
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The name list is recreated each time the view is created.
        urls=new ArrayList<>();
        View view = inflater.inflate(R.layout.fragment_download_manager, container, false);
        textView_progress=(TextView) view.findViewById(R.id.TextView_progress);
        button_stop_download=(Button) view.findViewById(R.id.Button_stop_download);
        seekBar_download = (SeekBar) view.findViewById(R.id.SeekBar_progress);
        button_cancel_process = (Button) view.findViewById(R.id.Button_cancel_download);
        button_cancel_process.setOnClickListener(this);
        button_start_process = (Button) view.findViewById(R.id.Button_start_download);
        button_start_process.setOnClickListener(this);
        // The text shows the total first and the current count second, so it reads "0 / 1" before
        // any start.
        textView_progress.setText(numberOfVerses +" / 1");
        return view;
    }


    /**
     * Clears and refills urls, sets the seek bar range and starts the chain of downloads. If the
     * surah has no verses, it shows a message instead.
     */
    private void generateURLS(){
        urls.clear();
        QuranDatabaseHelper helper = new QuranDatabaseHelper(getContext()).open();
        numberOfVerses = helper.getSuraVersesCount(index);

        // file names are the surah and verse numbers, each zero-padded to three digits
        for(int i=1; i<=numberOfVerses; i++){
            String s_surah_number="";
            // For example, surah 2 and verse 255 give "002" and "255", so the file name is
            // "002255.mp3".
            if(index<10)
                s_surah_number+= "00" + index;
            else if(index<100)
                s_surah_number+= "0" + index;
            else
                s_surah_number+= index;

            String s_ayah_number="";
            if(i<10)
                s_ayah_number+= "00" + i;
            else if(i<100)
                s_ayah_number+= "0" + i;
            else
                s_ayah_number+= i;


            String verse = s_surah_number + s_ayah_number + ".mp3";
            urls.add(verse);
            Log.i("URL", "URL: " + base_url + s_surah_number + s_ayah_number + ".mp3");
        }
        // The maximum equals the verse count, so the progress value is the number of files
        // completed.
        seekBar_download.setMax(numberOfVerses);
        if(urls.size()>0){
            startDownload();
        }else{
            Toast.makeText(getContext(), R.string.title_no_link_for_download, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs from the completion listener, so only one request is outstanding at a time. With 7
     * verses, the 7th completion raises the index to 7, the text becomes "7 / 7", and 7 <= 7 ends
     * the chain.
     */
    private void downloadNextURL(){
        currentVerseIndex++;
        textView_progress.setText(numberOfVerses +" / "+ currentVerseIndex);
        seekBar_download.setProgress(currentVerseIndex);
        if(numberOfVerses <= currentVerseIndex){
            finishDownload();
        }else{
            DownloadFile(currentVerseIndex);
        }
    }

    /**
     * Cancels the queued requests and resets the seek bar. currentVerseIndex is left as it is, and
     * the next start sets it back to 0.
     */
    private void cancelAllDownloads(){
        downloadManager.cancelAll();
        seekBar_download.setProgress(0);
        Toast.makeText(getContext(), "All download process canceled", Toast.LENGTH_SHORT).show();
    }

    private void finishDownload(){
        Toast.makeText(getContext(), "All downloads finished", Toast.LENGTH_SHORT).show();
    }


    private void startDownload(){
        // Restarts from the first file, so a new start always fetches the whole surah again.
        currentVerseIndex =0;
        seekBar_download.setProgress(0);
        textView_progress.setText(numberOfVerses +" / 1");
        DownloadFile(currentVerseIndex);
    }

    /**
     * No further request is queued here, so the chain stops until the user presses start again.
     */
    private void failedToDownload(){
        currentVerseIndex =0;
        Toast.makeText(getContext(), "Failed to download", Toast.LENGTH_SHORT).show();
    }

    /**
     * The parameter index is a position in urls and hides the surah-number field of the same name.
     * The file is saved under the same name it has on the server.
     */
    private void DownloadFile(int index){
        Uri downloadUri = Uri.parse(base_url + urls.get(index).toString());
        Uri destinationUri = Uri.parse(getContext().getExternalCacheDir().toString()+ "/" + urls.get(index).toString());
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                .setRetryPolicy(new DefaultRetryPolicy())
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setDownloadListener(new DownloadStatusListener() {
                    @Override
                    public void onDownloadComplete(int id) {
                        downloadNextURL();
                    }

                    @Override
                    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                        failedToDownload();
                    }

                    @Override
                    public void onProgress(int id, long totalBytes, long downlaodedBytes, int progress) {
                    }
                });

        try{
            int downloadId = downloadManager.add(downloadRequest);
            // An id of -1 from add is treated like a failed download. An exception is only
            // printed, and the chain of downloads then stops with no message.
            if(downloadId == -1){
                failedToDownload();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


    private void updateProgress(){

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the start and cancel buttons are registered with this
        // listener.
        switch (v.getId()){
            case R.id.Button_start_download:
                    generateURLS();
                break;
            case R.id.Button_cancel_download:
                    cancelAllDownloads();
                break;
        }
    }

}
