/*
 * Runs RegisterActivity's login steps against TestMyApplication.server. type fills fields and
 * click presses buttons, and Start.waitFor waits for the views or messages each server answer
 * brings. A step counts as done when the activity finishes, starts MainActivity and has stored a
 * UserInfo with the mobile and a non-empty session through QuranDatabaseHelper. Which step a
 * number reaches depends on whether the server already holds an account for it.
 */
package ir.beltanor.vasltime;

import static ir.beltanor.vasltime.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import Model.UserInfo;

import app.core.QuranDatabaseHelper;
import app.daltara.LoginStep;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The login steps of RegisterActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Set at the start of each test; the helpers below all act on it.
     */
    private RegisterActivity activity;

    /** Runs the main looper until the condition holds, while the server's answers come in. */
    /** Whether a view of the screen (a snackbar's included) shows the text. */
    public static boolean shows(View view, String text) {
        // A TextView containing the text counts only if shown, so a hidden copy returns false and
        // the search goes on with its siblings.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return view.isShown();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    private boolean shows(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs posted work, but the server's answer may come later, hence the waitFor calls
        // after clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the user in through the SDK and keeps him as the login steps do; gives his session. */
    public static String logIn(String username, String password) {
        // Stays null until a callback runs, becoming the session id on success or the empty string
        // on failure, so the wait ends either way.
        final String[] session = {null};
        MyApplication.getSdk().subscriberServiceV1().loginByUsername(username, password, new ResponseProtoHandler<SubscriberV1.Login>() {
            @Override
            public void onSuccess(SubscriberV1.Login login) {
                session[0] = login.getLoginInfo().getSessionId();
            }

            @Override
            public void onFailure(int code, String message) {
                session[0] = "";
            }
        });
        waitFor(() -> session[0] != null);
        UserInfo user = new UserInfo();
        user.setMobile(username);
        user.setSessionId(session[0]);
        // The user row is written the way the login steps write it, so code reading getUserInfo
        // finds a logged-in user.
        new QuranDatabaseHelper(RuntimeEnvironment.getApplication()).insertUserInfo(user);
        return session[0];
    }

    public static UserInfo storedUser() {
        return new QuranDatabaseHelper(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    /** The step finished: the user is stored and the main screen comes next. */
    private void assertLoggedIn(String mobile) {
        // Finishing follows the server's answer, so it is awaited before the started intent is
        // read.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, storedUser().getMobile());
        assertTrue(storedUser().getSessionId().length() > 0);
    }

    @Test
    public void aNewMobileRegistersWithAPasswordAndIsLoggedIn() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(R.id.mobileEditText, "09121111111");
        click(R.id.confirmButton);
        // For a number the server does not know, the password field appearing marks the
        // registration step.
        waitFor(() -> activity.findViewById(R.id.passwordEditText) != null);

        type(R.id.passwordEditText, "secret-1");
        click(R.id.confirmButton);

        assertLoggedIn("09121111111");
    }

    @Test
    public void aRegisteredUserIsRefusedAWrongPasswordAndLogsInWithHisOwn() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(R.id.mobileEditText, "09120000000");
        click(R.id.confirmButton);
        // For a number the server already knows, the forgotten-password link marks the login step.
        waitFor(() -> activity.findViewById(R.id.forgetPassTextView) != null);

        type(R.id.passwordEditText, "wrong");
        click(R.id.confirmButton);
        // The refusal shows the server's message and must leave no user stored.
        waitFor(() -> shows("Wrong username or password"));
        assertNull(storedUser());

        type(R.id.passwordEditText, "vasl-1234");
        click(R.id.confirmButton);
        assertLoggedIn("09120000000");
    }

    @Test
    public void aForgottenPasswordIsSentBySmsAndLogsIn() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(R.id.mobileEditText, "09120000001");
        click(R.id.confirmButton);
        waitFor(() -> activity.findViewById(R.id.forgetPassTextView) != null);

        click(R.id.forgetPassTextView);
        // The server keeps the last SMS for each number, and the password it sent is typed back.
        waitFor(() -> TestMyApplication.server.store().lastSms("09120000001") != null);
        type(R.id.passwordEditText, TestMyApplication.server.store().lastSms("09120000001"));
        click(R.id.confirmButton);

        assertLoggedIn("09120000001");
    }

    /** The operator step: an activation code by SMS; a wrong one is refused with the server's message. */
    @Test
    public void aMobileIsActivatedWithTheCodeSentToIt() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Jumps straight to the OPERATOR step with no argument, then idles so its views are in
        // place.
        activity.navigateTo(LoginStep.OPERATOR, null);
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.mobileEditText, "09122222222");
        click(R.id.confirmButton);
        waitFor(() -> activity.findViewById(R.id.verficationEditText) != null);

        // A wrong code must show the refusal and store nothing; the code from the SMS then
        // completes the step.
        type(R.id.verficationEditText, "000000");
        click(R.id.confirmButton);
        waitFor(() -> shows("Wrong activation code"));
        assertNull(storedUser());

        type(R.id.verficationEditText, TestMyApplication.server.store().lastSms("09122222222"));
        click(R.id.confirmButton);
        assertLoggedIn("09122222222");
    }
}
