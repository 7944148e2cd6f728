/*
 * Exercises the profile edit screen for a user logged in through RegisterActivityTest's helpers:
 * editing and saving fields, picking and cropping a picture for upload, and logging out. open()
 * waits until the loaded profile has filled the mobile field, and Start.waitFor polls until a
 * condition holds. Results are checked from outside the screen: by reopening it, by asking the SDK
 * for the stored profile and downloading its image, and by inspecting the stored user and the main
 * screen after logout.
 */
package ir.beltanor.vasltime;

import static ir.beltanor.vasltime.RegisterActivityTest.logIn;
import static ir.beltanor.vasltime.RegisterActivityTest.storedUser;
import static ir.beltanor.vasltime.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import UI.bottomsheet.SessionExpireSheet;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile, and logging out from there. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditProfileTest {

    /** The edit screen, once the profile it loads has filled it. */
    private static ActivityEditProfile open() {
        ActivityEditProfile activity = Robolectric.buildActivity(ActivityEditProfile.class).setup().get();
        // The profile arrives after setup returns; a non-empty mobile field is the sign that it
        // has filled the form.
        waitFor(() -> text(activity, R.id.mobile).length() > 0);
        return activity;
    }

    private static String text(ActivityEditProfile activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anEditedNameAndBirthDateAreSavedAndShownOnReopening() {
        logIn("09120000001", "vasl-5678");
        ActivityEditProfile activity = open();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Zahra");
        // The birth date field opens a dialog, and its positive button is pressed without changing
        // anything, so the test accepts whatever date is preset and checks only the shape 'number
        // - number - number'.
        activity.findViewById(R.id.birth_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String birthDate = text(activity, R.id.birth_date);
        assertTrue(birthDate, birthDate.matches("\\d+ - \\d+ - \\d+"));

        // Waiting for the screen to finish before reopening it means the reopened screen loads its
        // profile after the submit.
        shadowOf(activity).clickMenuItem(R.id.action_submit);
        waitFor(activity::isFinishing);

        ActivityEditProfile reopened = open();
        assertEquals("Zahra", text(reopened, R.id.first_name));
        assertEquals(birthDate, text(reopened, R.id.birth_date));
    }

    @Test
    public void aPickedPictureIsCroppedSquareAndUploaded() throws Exception {
        logIn("09120000000", "vasl-1234");
        // The picture flow below expects both storage permissions to be held already, so the fab's
        // click leads straight to the gallery intent that is read next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityEditProfile activity = open();
        activity.findViewById(R.id.fab).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300 by 200 PNG, so a square crop must come out at 200 by 200, the shorter side,
            // which the final asserts check on the uploaded image.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The cropper is only created from the crop intent; its result code and intent are handed
        // back to the edit screen as if it had returned them.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        shadowOf(activity).clickMenuItem(R.id.action_submit);
        waitFor(activity::isFinishing);
        // the upload's progress reached the dialog
        assertTrue(Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("100 %"));

        // A one-element array lets the callbacks write the answer. Null means no answer yet, and a
        // failure writes an empty string so that waitFor still ends.
        String[] url = {null};
        MyApplication.getSdk().subscriberServiceV1().getProfileInfo(storedUser().getSessionId(), new ResponseProtoHandler<SubscriberV1.GetProfileInfoModel>() {
            @Override
            public void onSuccess(SubscriberV1.GetProfileInfoModel profile) {
                url[0] = profile.getProfileInfo().getImageUrl();
            }

            @Override
            public void onFailure(int code, String message) {
                url[0] = "";
            }
        });
        waitFor(() -> url[0] != null);
        // The stored image is downloaded from the URL the server reports, so its real pixel size
        // can be checked.
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(url[0]).openStream());
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());
    }

    @Test
    public void logoutReturnsToTheLoggedOutProfile() {
        logIn("09120000000", "vasl-1234");
        ActivityEditProfile activity = open();

        activity.findViewById(R.id.logout_button).performClick();
        // Button_submit in the latest dialog confirms the logout; storedUser must be null right
        // afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_submit).performClick();

        assertNull(storedUser());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The MainActivity started by the logout must show ProfileFragment in fragment_holder and
        // also hold a SessionExpireSheet.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof UI.Fragments.ProfileFragment);
        // The sheet is searched for among all fragments, since its place in the list is not fixed.
        boolean asksForLogin = false;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments())
            asksForLogin |= fragment instanceof SessionExpireSheet;
        assertTrue(asksForLogin);
    }
}
