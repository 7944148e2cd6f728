/*
 * Rebuilds the downloaded-audio table of the Quran database from files found on storage and
 * reports progress through EventBus. The constructor opens the database and subscribes at once. On
 * the io scheduler, loadRecovery first runs scanReaderFiles, which fills mp3Paths and readerPaths,
 * and then recoverFiles, which clears the table and inserts rows from those lists, so the two must
 * run in that order. The boolean result reaches showRecoveryResult on the main thread, which shows
 * a toast.
 */
package app.home.widgets;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.core.QuranDatabaseHelper;
import app.core.StorageUtils;
import events.RecoveryEvent;

import ir.beltanor.vasltime.R;

import java.io.File;
import java.util.ArrayList;

import models.AudioFileInfo;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecoveryPresenter implements Observer {
    private Subscription subscription;
    private Context context;

    private static String TAG = "g";

    private QuranDatabaseHelper database;
    private ArrayList<String> mp3Paths;
    private ArrayList<String> readerPaths;

    public RecoveryPresenter(Context context) {
        this.context = context;


        // The database is opened here on the caller's thread and then used from the io thread in
        // recoverFiles.
        database = new QuranDatabaseHelper(context).open();
        subscription = loadRecovery()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    private Observable<Boolean> loadRecovery() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                scanReaderFiles();

                boolean result = recoverFiles();
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Lists plain files, not subdirectories, from the readers folder under two storage roots into
     * two fresh lists. For each root it posts a RecoveryEvent carrying the file count, or the
     * no_directory string when the folder does not exist. The first root's value goes in the
     * second argument with code 1, and the second root's value goes in the third argument with
     * code 2. A folder that exists but yields null or no files counts as 0.
     */
    private void scanReaderFiles() {
        mp3Paths = new ArrayList<>();
        readerPaths = new ArrayList<>();

        String mp3Path = StorageUtils.getExternalStoragePath() + "/vasl_quran/readers";
        String readerPath = StorageUtils.getFirstExternalPath(context) + "/vasl_quran/readers";
        File audioDir = new File(mp3Path);
        File extAudioDir = new File(readerPath);


        if (audioDir.exists()) {
            File[] files = audioDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!file.isDirectory())
                        mp3Paths.add(file.getPath());
                }
            }

            EventBus.getDefault().post(new RecoveryEvent(1, "" + mp3Paths.size() , ""));
        } else {

            EventBus.getDefault().post(new RecoveryEvent(1, "" + context.getString(R.string.no_directory), ""));
        }


        if (extAudioDir.exists()) {
            File[] files = extAudioDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!file.isDirectory())
                        readerPaths.add(file.getPath());
                }
            }
            EventBus.getDefault().post(new RecoveryEvent(2, "", "" + readerPaths.size()));
        } else {
            EventBus.getDefault().post(new RecoveryEvent(2, "", "" + context.getString(R.string.no_directory)));
        }
    }

    private boolean recoverFiles() {
        try {
            //clear all rows
            int deleted = database.clearDownloadedFiles();
            Log.i(TAG, "*** deleted items: " + deleted);

            // insert mp3 files to database
            for (int j = 0; j < mp3Paths.size(); j++) {
                String path = mp3Paths.get(j);
                // Only paths containing "mp3" are inserted from the first list. Other paths are
                // skipped but still count toward the total shown in progress, which uses j + 1
                // over all paths.
                if(path.contains("mp3")) {
                    AudioFileInfo track = AudioFileInfo.parseFileName(path, context);
                    database.insertAuthorVerse(track.getSurah(), track.getFileId(), track.getReaderIndex(), track.getPath());
                    EventBus.getDefault().post(new RecoveryEvent(1, mp3Paths.size() + "/" + (j + 1), ""));
                }
            }

            EventBus.getDefault().post(new RecoveryEvent(3, "", ""));
            // insert ext files to database
            for (int p = 0; p < readerPaths.size(); p++) {
                AudioFileInfo track = AudioFileInfo.parseFileName(readerPaths.get(p), context);
                // Rows from the second list use getAyah where the first list uses getFileId, and
                // every file in this list is inserted with no name check.
                database.insertAuthorVerse(track.getSurah(), track.getAyah(), track.getReaderIndex(), track.getPath());
                EventBus.getDefault().post(new RecoveryEvent(2, "", readerPaths.size() + "/" + (p + 1)));

            }
            EventBus.getDefault().post(new RecoveryEvent(4, "", ""));
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void onCompleted() {
        subscription.unsubscribe();
    }

    public void showRecoveryResult(Boolean result) {
        if (result) {
            Toast.makeText(context, context.getString(R.string.recovery_finished), Toast.LENGTH_SHORT).show();
            // Code 5 is posted only on success; a failure only shows the toast.
            EventBus.getDefault().post(new RecoveryEvent(5, "", ""));

        } else {
            Toast.makeText(context, context.getString(R.string.recovery_failed), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        subscription.unsubscribe();
    }

    @Override
    public void onNext(Object o) {
        showRecoveryResult((Boolean) o);
    }
}
