/*
 * Sends push broadcasts carrying a JSON payload to the receiver and reads back the notification
 * that the notification manager holds. The helper wraps each payload under a "data" key. It runs
 * the main looper so the receiver finishes, then reads notification id 0. Both pushes in the test
 * are read from id 0, so the second one is expected to have replaced the first.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Parse push as CustomPushReceiver gets it: its data shown as a notification, with the link
 * buttons of a link push.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPushReceiverTest {

    private static Notification push(Application app, String data) {
        // The intent names the receiver class explicitly, so only that receiver gets it.
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setClass(app, CustomPushReceiver.class)
                .putExtra("com.parse.Data", "{\"data\":" + data + "}"));
        // Idling the main looper delivers the broadcast before the notification manager is
        // queried.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void aPushShowsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();

        Notification shown = push(app, "{\"type\":0,\"title\":\"Eid al-Fitr\",\"message\":\"The prayer is at 7:00\",\"summery\":\"Vasl\"}");
        assertEquals("Eid al-Fitr", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The prayer is at 7:00", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        shown = push(app, "{\"type\":3,\"title\":\"Links\",\"message\":\"Two links\","
                + "\"btnPositive\":{\"buttonTitle\":\"Open\",\"buttonUrl\":\"http:\\/\\/127.0.0.1\\/a\"},"
                + "\"btnNegative\":{\"buttonTitle\":\"Later\",\"buttonUrl\":\"http:\\/\\/127.0.0.1\\/b\"}}");
        assertEquals("Links", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(2, shown.actions.length);
        assertEquals("Open", shown.actions[0].title.toString());
        // The negative button becomes the second action, and its pending intent keeps that
        // button's URL as the intent's data.
        assertEquals("http://127.0.0.1/b", shadowOf(shown.actions[1].actionIntent).getSavedIntent().getDataString());
    }
}
