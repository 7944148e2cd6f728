/*
 * Checks BaseActivity.requireLogin with the application context. With no logged-in user it returns
 * false, starts RegisterActivity and sets LOGIN_REQUESTED. Once RegisterActivityTest.logIn stores
 * a user, it returns true and starts nothing.
 */
package baseClass;

import static ir.beltanor.vasltime.RegisterActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.core.PrefsHelper;

import ir.beltanor.vasltime.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** What the support menu and the video comments ask before they go on. */
    @Test
    public void requireLoginOpensRegistrationOnlyWhenNoUserIsLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(BaseActivity.requireLogin(app));
        // getNextStartedActivity removes the intent it returns, so the null check below sees only
        // intents started after this point.
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefsHelper.getBoolean(app, "LOGIN_REQUESTED", false));

        // The shared helper from RegisterActivityTest stores a logged-in user the same way
        // registration does.
        logIn("09120000000", "vasl-1234");
        assertTrue(BaseActivity.requireLogin(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
