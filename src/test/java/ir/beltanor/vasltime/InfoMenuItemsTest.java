/*
 * Opens the info menu items from a plain activity through AppUtils2.openMenuItem and checks what
 * each produces. About and help start activities, share shows a dialog whose buttons start chooser
 * intents, and rate starts a store intent. Intents are read back with the shadow's
 * getNextStartedActivity, and Start.start runs one into the activity it names.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import Tools.AppUtils2;

import UI.dialogs.InfoDialog;

import app.daltara.MenuItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** About, share, rate and help as the menu items open them. */
@RunWith(RobolectricTestRunner.class)
public class InfoMenuItemsTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own screen and no started
     * intents left over.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aboutOpensAndItsInstagramRowOpensTheProfile() throws Exception {
        AppUtils2.openMenuItem(screen, MenuItemType.DARBAREMA);
        Activity about = Start.start(shadowOf(screen).getNextStartedActivity());
        assertTrue(about instanceof AboutUsActivity);

        // The row's click must start a view intent whose host is checked below.
        about.findViewById(R.id.instagram_intent).performClick();
        Intent instagram = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("instagram.com", instagram.getData().getHost());
    }

    @Test
    public void shareSendsTheStoreLinkOfTheMarketTheBuildNames() {
        AppUtils2.openMenuItem(screen, MenuItemType.SHARE);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof InfoDialog);

        share.findViewById(R.id.Button_link).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The button starts a chooser; the send intent itself travels as the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(screen.getString(R.string.app_download_link) + "\nhttps://cafebazaar.ir/app/com.example.timeapp/",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSendsTheApkThroughTheFileProvider() {
        // The VM policy is saved and restored in finally, so the death-on-exposure setting does
        // not reach later tests.
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        // as Android does for apps that target 7 or later, a file URI leaving the app throws
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            AppUtils2.openMenuItem(screen, MenuItemType.SHARE);
            // With that policy on, sending a file URI would throw here, so getting past this shows
            // a content URI was used.
            ShadowDialog.getLatestDialog().findViewById(R.id.Button_apk).performClick();
        } finally {
            StrictMode.setVmPolicy(policy);
        }
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        Uri apk = send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The APK must be offered through the app's fileprovider authority with read permission
        // granted, or the receiver could not open it.
        assertEquals("ir.beltanor.vasltime.fileprovider", apk.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void rateOpensTheAppInTheStore() {
        AppUtils2.openMenuItem(screen, MenuItemType.RAYDADAN);
        Intent store = shadowOf(screen).getNextStartedActivity();
        // The rate item must point at the details page for this app's own package name.
        assertEquals(Uri.parse("bazaar://details?id=" + screen.getPackageName()), store.getData());
    }

    @Test
    public void helpOpens() throws Exception {
        AppUtils2.openMenuItem(screen, MenuItemType.RAHNAMA);
        Activity help = Start.start(shadowOf(screen).getNextStartedActivity());
        // Start.texts gathers the texts in the window; finding the help title there shows the help
        // screen was drawn.
        assertTrue(Start.texts(help.getWindow().getDecorView()).contains(help.getString(R.string.title_help)));
    }
}
