/*
 * Checks the Profile tab in both states, logged in and logged out. Logged in, the test first
 * bookmarks a content item through the SDK and waits for the callback. It then opens the tab and
 * waits until the list holds that one favourite and the user's name is shown. It lays out the list
 * so its row can be clicked, and checks that the content screen opens for that item. Logged out,
 * opening the tab brings up a session sheet whose button starts registration and sets the
 * LOGIN_REQUESTED preference.
 */
package UI.Fragments;

import static ir.beltanor.vasltime.RegisterActivityTest.logIn;
import static ir.beltanor.vasltime.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import UI.bottomsheet.SessionExpireSheet;

import app.core.PrefsHelper;

import com.beltanor.recyclerlibrary.MyCustomView;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

import ir.beltanor.vasltime.ActivityContentDetails;
import ir.beltanor.vasltime.MainActivity;
import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Profile tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private static MainActivity openProfileTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the bottom-bar item whose view id is 4 and idles so the Profile fragment is
        // attached.
        main.findViewById(R.id.bottom_navigation).findViewById(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theProfileShowsTheUserAndAFavouriteOpensItsContent() {
        // logIn returns the session string that the favourite call below needs.
        String session = logIn("09120000000", "vasl-1234");
        // bookmarked as the content screen does it
        final boolean[] done = {false};
        MyApplication.getSdk().contentServiceV1().toggleFavContent(session, "ti-fa-2", new ResponseProtoHandler<ContentGlobalV1.ContentGet>() {
            @Override
            public void onSuccess(ContentGlobalV1.ContentGet response) {
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        waitFor(() -> done[0]);

        MainActivity main = openProfileTab();
        RecyclerView list = ((MyCustomView) main.findViewById(R.id.myCustomView)).getRecyclerView();
        // Waits for exactly one favourite and the test user's display name in the title.
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && "کاربر آزمایشی".equals(((TextView) main.findViewById(R.id.textView_title)).getText().toString()));
        // The list is measured and laid out by hand at 1000 × 2000 so its first row exists as a
        // child to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();

        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityContentDetails.class.getName(), details.getComponent().getClassName());
        // The content screen gets the item's id in the KEY_CONTENT extra.
        assertEquals("ti-fa-2", details.getStringExtra("KEY_CONTENT"));
    }

    @Test
    public void loggedOutTheProfileAsksForLoginAndOpensRegistration() {
        MainActivity main = openProfileTab();
        android.app.Dialog sheet = null;
        // The sheet is found by scanning the attached fragments; if none is a SessionExpireSheet,
        // sheet stays null and the next line throws.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof SessionExpireSheet)
                sheet = ((SessionExpireSheet) fragment).getDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.button_submit).performClick();

        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Starting registration from the sheet also records LOGIN_REQUESTED as true.
        assertTrue(PrefsHelper.getBoolean(RuntimeEnvironment.getApplication(), "LOGIN_REQUESTED", false));
    }
}
