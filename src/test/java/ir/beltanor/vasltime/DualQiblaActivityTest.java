/*
 * Stores a city, its coordinates and English as the chosen language, opens the qibla screen
 * through the app's menu helper, and checks the city heading and the angle label. A bare activity
 * is built only so the menu helper has something to start from; the intent it records is then
 * launched as the qibla activity.
 */
package ir.beltanor.vasltime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import Tools.AppUtils2;

import app.core.AppSettings;
import app.core.PrefsHelper;
import app.daltara.MenuItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DualQiblaActivityTest {

    @Test
    public void theQiblaAngleIsThatOfTheChosenCity() throws Exception {
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        settings.setCityName("Mashhad");
        settings.setLatitude("36.2972");
        settings.setLongitude("59.6067");
        // English is chosen so the angle label reads in English, yet the heading around the city
        // name is still expected in Persian.
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "PREF_CHOOSE_LANGUAGE", "en");

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils2.openMenuItem(screen, MenuItemType.GHEBLENAMA);
        // The menu helper only records the start, so the recorded intent is launched here to get
        // the qibla screen itself.
        Activity qibla = Start.start(shadowOf(screen).getNextStartedActivity());

        assertEquals("جهت قبله در Mashhad", ((TextView) qibla.findViewById(R.id.TextView_city_name)).getText().toString());
        // Mashhad lies north-east of Mecca: its qibla is south-west, 234.6 degrees from north.
        assertEquals("Qibla: 234.6 degrees from north", ((TextView) qibla.findViewById(R.id.TextView_qibla_angle)).getText().toString());
    }
}
