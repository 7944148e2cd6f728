package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The version check when the server lists only the installed version. The seed is chosen before
 * each test's app starts its stand-in backend, so that no earlier server can answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckNothingNewerTest {

    @BeforeClass
    public static void seedWithTheInstalledVersion() {
        System.setProperty("standin.seed", "src/test/resources/standin/seed-no-update.json");
    }

    @AfterClass
    public static void defaultSeed() {
        System.clearProperty("standin.seed");
    }

    @Test
    public void noDialogWhenTheServerHasNothingNewer() throws Exception {
        UpdateCheckTest.startAndCheck();

        assertTrue(ShadowLog.getLogsForTag("UpdateCheckerHelper").get(0).msg.startsWith("onSuccess"));
        assertEquals(null, UpdateCheckTest.updateDialog());
    }
}
