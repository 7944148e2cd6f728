/*
 * Follows one sura from the sura list, through its download, to its playback. While the sura has
 * no audio, its play button raises a download dialog; accepting it starts the download manager
 * screen with the sura's row already checked. That screen's start button queues the sura and
 * starts DownloadService, which the test runs by hand until the screen reports it stopped. The
 * three verse files are then checked on external storage. A second press of the play button opens
 * the reader, and a media-info provider records every source the player loads, so the playback
 * order can be compared with the files.
 */
package ir.beltanor.vasltime;

import static ir.beltanor.vasltime.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A reciter's sura downloaded through the download manager from the stand-in audio host and then
 * played verse by verse.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

    /** Polls while the download manager's background work (AsyncTask, download workers) runs. */
    /** The sura list's play button for Al-Kawthar (108, three verses). */
    private static Activity playKawtharFromTheSuraList() throws Exception {
        // After the click on the bottom navigation's child with view id 1, the sura list view is
        // looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_navigation).findViewById(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView suras = main.findViewById(R.id.ListView_sura_names);
        // The adapter is set once background work finishes, so rows are read only after it exists.
        waitFor(() -> suras.getAdapter() != null);
        // Rows are zero-based, so row 107 is sura 108. The row view is built straight from the
        // adapter, so its play button can be clicked even when the row is not laid out on screen.
        suras.getAdapter().getView(107, null, suras).findViewById(R.id.RelativeLayout_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aSuraWithoutAudioIsDownloadedThroughTheQueueAndThenPlayedVerseByVerse() throws Exception {
        // no audio yet: the download dialog opens the download manager with the sura ticked
        Activity main = playKawtharFromTheSuraList();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The download manager gets the same zero-based row, 107, as the item to check.
        assertEquals(107, open.getIntExtra("checkedItem", -1));
        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class, open).setup().get();
        ListView suras = manager.findViewById(R.id.ListView_dl_sure);
        waitFor(() -> suras.getAdapter() != null);

        // the app's own service running (the azan's) does not hold the download back
        ActivityManager.RunningServiceInfo azan = new ActivityManager.RunningServiceInfo();
        // This service is the only one reported as running; the asserts that follow require the
        // download to start anyway.
        azan.service = new ComponentName(manager, ApplicationService.class);
        shadowOf((ActivityManager) manager.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(azan));
        manager.findViewById(R.id.Button_start_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView queue = manager.findViewById(R.id.ListView_download_queue);
        // Starting the download moves the pager to page 1, which holds the queue list.
        assertEquals(1, manager.viewPager.getCurrentItem());
        // The queue row's label joins the reader name and the sura name with " - ".
        assertEquals("پرهیزگار - الكوثر", ((TextView) queue.getAdapter().getView(0, null, queue)
                .findViewById(R.id.TextView_download_item)).getText().toString());
        Intent start = shadowOf(manager).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());

        // The service is created and given start id 1 by hand; Robolectric records startService
        // calls but does not run the service itself.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The manager stops the service once the queue is empty, so a recorded stop marks the end
        // of the download.
        waitFor(() -> shadowOf(manager).getNextStoppedService() != null);
        // The percent label uses Persian digits, so the value reads ۱۰۰ rather than 100.
        assertEquals("۱۰۰%", ((TextView) manager.findViewById(R.id.TextView_download_percent)).getText().toString());
        assertEquals(0, queue.getAdapter().getCount());
        File readers = new File(Environment.getExternalStorageDirectory(), "vasl_quran/readers");
        List<DataSource> files = new ArrayList<>();
        for (int verse = 1; verse <= 3; verse++) {
            // The names join the reader prefix, the three-digit sura number and a three-digit
            // verse number: for verse 1, "10800" + 1 gives Parhizgar_48kbps_108001.mp3.
            File file = new File(readers, "Parhizgar_48kbps_10800" + verse + ".mp3");
            assertTrue(file.length() > 0);
            files.add(DataSource.toDataSource(file.getPath()));
        }
        // Destroying the service ends its lifecycle before the playback half of the test begins.
        service.destroy();

        // now the play button opens the reader, which plays the sura's verses one after another
        List<DataSource> played = new ArrayList<>();
        // Robolectric asks this provider about each data source a MediaPlayer opens, so recording
        // the sources here logs the playback order; each source gets a 200 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        // With the files now present, the same play button starts the reader activity instead of
        // raising the dialog.
        Intent play = shadowOf(playKawtharFromTheSuraList()).getNextStartedActivity();
        QuranMainActivity reader = Robolectric.buildActivity(QuranMainActivity.class, play).setup().get();
        // One second of looper time covers three verses of 200 ms each, so all three reach
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(files, played);
        // The player ends in PLAYBACK_COMPLETED after the third verse.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(reader.mediaPlayer).getState());
    }
}
