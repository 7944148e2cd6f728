package Tools.version;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rule the update check uses to tell whether the listed version is newer than the app's. */
public class VersionTest {

    @Test
    public void numbersDecideBeforeSuffixes() {
        assertTrue(new Version("2.10").isNewerThan("2.9.9"));
        assertFalse(new Version("1.0").isNewerThan("1"));
        assertFalse(new Version("2.0rc1").isNewerThan("2.1"));
    }

    @Test
    public void aReleaseIsNewerThanItsPreReleases() {
        assertTrue(new Version("3.0").isNewerThan("3.0rc2"));
        assertTrue(new Version("3.0rc2").isNewerThan("3.0beta5"));
        assertTrue(new Version("3.0beta5").isNewerThan("3.0beta4"));
        assertFalse(new Version("3.0alpha").isNewerThan("3.0beta"));
    }
}
