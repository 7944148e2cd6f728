/*
 * Checks the version dialogs that MainActivity shows after asking the server for the app's
 * versions. startAndCheck treats the first log line tagged UpdateCheckerHelper as the sign that
 * the check has its answer. UpdateCheckNothingNewerTest reuses it and updateDialog with its own
 * server data.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import UI.dialogs.ChangelogDialog;
import UI.dialogs.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main screen asks the server for the app's versions and offers a newer one. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** Starts the main screen and waits until the version check has its answer. */
    static MainActivity startAndCheck() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait lasts at most 10 s. On timeout it returns anyway, so the caller's assertions
        // are what fail.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowLog.getLogsForTag("UpdateCheckerHelper").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static UpdateDialog updateDialog() {
        // Returns the first UpdateDialog still showing, or null when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof UpdateDialog && dialog.isShowing())
                return (UpdateDialog) dialog;
        return null;
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndOpensItsApk() throws Exception {
        MainActivity main = startAndCheck();

        UpdateDialog dialog = updateDialog();
        assertTrue(dialog != null);
        dialog.findViewById(R.id.button_update).performClick();

        // The update button starts a view intent on the apk address the server lists, expected
        // here as version 6.2.0, and closes the dialog.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(TestMyApplication.server.url() + "/media/vasltime-6.2.0.apk"), open.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theChangelogShowsOnceAfterAnUpdate() throws Exception {
        startAndCheck();
        ChangelogDialog changelog = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof ChangelogDialog)
                changelog = (ChangelogDialog) dialog;
        assertTrue(changelog.isShowing());
        changelog.findViewById(R.id.Button_close).performClick();

        // A second MainActivity in the same app must not show the changelog again. The count
        // covers the dialogs of both starts, so exactly 1 passes.
        Robolectric.buildActivity(MainActivity.class).setup();
        int changelogs = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof ChangelogDialog)
                changelogs++;
        assertEquals(1, changelogs);
    }
}
