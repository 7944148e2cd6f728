/*
 * Runs in the foreground and works through a queue of download items stored in the database, one
 * file at a time. onStartCommand creates the task manager and the database helper, then
 * processNextDownload takes the first queued item. A type 0 item downloads one audio file per
 * verse of a surah for a reader, and a type 1 item downloads a single translation file. Each
 * completed file is recorded in the database and leads to downloadNextFile, which moves on to the
 * next verse or, after the last one, deletes the queue item and takes the next. Shared fields
 * carry the current surah, reader, verse index and type between these asynchronous callbacks.
 */
package ir.beltanor.vasltime;

import Tools.QuranAudioUrls;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.task.queue.DefaultRetryPolicy;
import com.task.queue.DownloadRequest;
import com.task.queue.TaskListener;
import com.task.queue.TaskManager;

import app.core.QuranDatabaseHelper;

import app.data.SliderConfig;
import app.data.ViewSettings;

import java.io.File;

public class DownloadService extends Service {

    /**
     * Assigned in onStartCommand; every download method reads it.
     */
    QuranDatabaseHelper dataStore;
    int downloadId = 0;
    String TAG = "DownloadService", readerName = "";
    /**
     * State of the item in progress, read by the completion listener: fileIndex is the 1-based
     * verse of the file being fetched, and totalFiles is the surah's verse count.
     */
    int surahNumber = 0, fileIndex = 0, readerId = 0, totalFiles = 0, downloadType = 0;
    /**
     * Set when a queue item starts and cleared by the next progress broadcast, so only the first
     * broadcast after that carries the popTop extra.
     */
    boolean popTop = false;
    int itemId = 0;
    String translationName = "";
    private TaskManager downloadManager;

    public static int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return R.mipmap.vasl_verse_notif_mono;
        else
            return R.mipmap.vasl_verse_notif;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O the foreground notification needs a channel, which
        // startForegroundNotification creates; older versions accept a bare Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        } else {
            startForeground(2, new Notification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopDownloads();
        Log.i(TAG, "service destroyed ;)");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "service started :)");
        // A new task manager is created and started on each start command, replacing the one held
        // before.
        downloadManager = new TaskManager();
        downloadManager.start();
        dataStore = new QuranDatabaseHelper(getApplicationContext()).getInstance();
        processNextDownload();
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    //start downloading sure files
    private void startDownload(int surah, int readerId, int type, String readerName, int file) {
        // The item's values are stored in fields before the first request because the completion
        // listener reads them to record results and to advance.
        totalFiles = dataStore.getSuraVersesCount(surah);
        fileIndex = file;
        this.surahNumber = surah;
        this.readerId = readerId;
        downloadType = type;
        this.readerName = readerName;

        Log.i(TAG, "generateURLsReaders :)");
        String url = QuranAudioUrls.getAudioUrl(surahNumber, fileIndex, this.readerId, downloadType);
        sendProgressBroadcast(fileIndex);
        Log.i(TAG, "generateURLsReaders finished :)");
        downloadFile(url);
    }

    private void startTranslationDownload(int itemId, int type, String name) {
        this.itemId = itemId;
        this.translationName = name;
        downloadType = type;
        // The translation file name is looked up by item id and turned into a URL; fileIndex and
        // totalFiles are left unchanged.
        String url = QuranAudioUrls.getTextUrl(dataStore.getTranslateFileName(this.itemId));
        downloadFile(url);
    }

    //start downloading single file
    private void downloadFile(String url) {
        // The regex removes every newline character before the URL is parsed.
        url = url.replaceAll("\\n", "");
        File f = null;
        // Type 0 files go to the readers folder and type 1 files to the translations folder under
        // external storage.
        if (downloadType == 0)
            f = new File(Environment.getExternalStorageDirectory() + "/vasl_quran/readers");
        else if (downloadType == 1)
            f = new File(Environment.getExternalStorageDirectory() + "/vasl_quran/translations");

        if (!f.exists())
            f.mkdirs();

        // The file name comes from the last two URL segments, and the path is the folder plus that
        // name.
        String fileName = buildFileName(url);
        String filePath = f.getPath().toString() + "/" + fileName;

        Log.i(TAG, "translate URL: " + url);
        Uri downloadUri = Uri.parse(url);
        Uri destinationUri = Uri.parse(filePath);
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                .setRetryPolicy(new DefaultRetryPolicy())
                .setDestinationUri(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setListener(new TaskListener() {
                    @Override
                    public void onComplete(DownloadRequest downloadRequest) {
                        Log.i(TAG, "download completed | check next step");
                        if (downloadType == 0) {
                            // fileIndex still holds the verse just finished, because
                            // downloadNextFile increments it only afterwards.
                            ViewSettings view = dataStore.getVerse(surahNumber, fileIndex);
                            dataStore.insertAuthorVerse(view.getEnd(), view.getStart(), readerId, filePath);
                        } else if (downloadType == 1) {
                            dataStore.updateTranslateStatus(itemId, true);
                        }
                        // Translations reach this too: with fileIndex and totalFiles at their
                        // reset value of 0, the increment gives 1, which is above 0, so the item
                        // is finished and deleted.
                        downloadNextFile();
                    }

                    @Override
                    public void onError(DownloadRequest downloadRequest, int i, String errorMessage) {
                        Log.i(TAG, "download failed :(  onDownloadFailed");
                        Log.i(TAG, "download failed error message: " + errorMessage);
                        Log.i(TAG, "download failed error code: " + i);
                        // A failure ends the chain: no next file is requested, the queue item
                        // stays in the database, and a stop broadcast is sent with failed set to
                        // 0.
                        sendStopBroadcast(0);
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

                    }
                });

        downloadRequest.addHeader("Content-type", "application/octet-stream");
        downloadRequest.addHeader("Content-type", "application/force-download");
        // The id is kept so that stopDownloads can cancel this request.
        downloadId = downloadManager.submit(downloadRequest);

    }

    /**
     * Joins the last two path segments with an underscore; for example, a URL ending in a/b.mp3
     * gives a_b.mp3.
     */
    private String buildFileName(String url) {
        String[] UrlParts = url.split("/");
        String fileName = UrlParts[UrlParts.length - 2] + "_" + UrlParts[UrlParts.length - 1];
        return fileName;
    }

    private void startForegroundNotification() {
        String NOTIFICATION_CHANNEL_ID = "com.beltanor.vasltime";
        String channelName = "My Background Service Download";
        NotificationChannel chan = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setSmallIcon(getNotificationIcon())
                .setContentTitle("Download Service Running")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();
        startForeground(2, notification);
    }

    private void processNextDownload() {
        SliderConfig item = dataStore.getFirstDownloadItem();
        if (item != null) {
            Log.i(TAG, "we have download item :)");
            popTop = true;
            // getDefaultValue selects the kind of item. With 0, getStep is the surah, getMax the
            // reader and getUnit the reader name. With 1, getCurrent is the translation id. Any
            // other value starts no download.
            if (item.getDefaultValue() == 0) {
                // Resumes at the verse after the files already stored for this surah and reader.
                // Verse indices start at 1, so a count of 0 starts at 1.
                int progress = dataStore.getDownloadedFilesCount(item.getStep(), item.getMax()) + 1;
                //assign correct progress
                if (progress == 0)
                    progress = 1;

                // Example: if 4 files of the surah are already stored, progress is 5, so verse 5
                // is requested first.
                startDownload(item.getStep(), item.getMax(), 0, item.getUnit(), progress);
            } else if (item.getDefaultValue() == 1) {
                downloadType = 1;
                startTranslationDownload(item.getCurrent(), downloadType, item.getLabel());
            }
        } else {
            Log.i(TAG, "no item to download!");
            // An empty queue sends a stop broadcast with failed set to 1.
            sendStopBroadcast(1);
        }
    }

    private void downloadNextFile() {
        fileIndex++;
        // Example: in a 7-verse surah, finishing verse 7 makes fileIndex 8; 7 >= 8 is false, so
        // the item is finished.
        if (totalFiles >= fileIndex) {
            String url = QuranAudioUrls.getAudioUrl(surahNumber, fileIndex, readerId, downloadType);
            sendProgressBroadcast(fileIndex);
            downloadFile(url);
        } else {
            Log.i(TAG, "we download all sure files, huraaa :)) ");
            finishDownload();
        }
    }

    private void finishDownload() {
        // The queue item is deleted by reader, surah and type before those fields are reset.
        // Processing then chains to the next item without a new start command.
        dataStore.deleteDownloadItem(readerId, surahNumber, downloadType);
        surahNumber = 0;
        fileIndex = 0;
        readerId = 0;
        totalFiles = 0;
        processNextDownload();
    }

    /**
     * Cancels the current request, then all the others, then stops the service; onDestroy calls
     * it.
     */
    private void stopDownloads() {
        if (downloadManager != null) {
            downloadManager.cancel(downloadId);
            downloadManager.cancelAll();
        }
        stopSelf();
    }

    /**
     * Sends the verse index being started together with totalFiles, so a receiver can show, for
     * example, 3 of 7.
     */
    public void sendProgressBroadcast(int progress) {
        Intent intent = new Intent();
        intent.setAction("ir.royalplus.progress_intent");
        intent.putExtra("progress", progress);
        intent.putExtra("total", totalFiles);
        intent.putExtra("readerName", readerName);
        intent.putExtra("sureIndex", surahNumber);
        if (popTop) {
            intent.putExtra("popTop", popTop);
            popTop = false;
        }
        sendBroadcast(intent);
    }

    public void sendStopBroadcast(int failed) {
        Intent intent = new Intent();
        intent.setAction("ir.royalplus.stop_intent");
        intent.putExtra("failed", failed);
        sendBroadcast(intent);
    }
}
