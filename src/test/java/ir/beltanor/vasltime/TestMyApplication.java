package ir.beltanor.vasltime;

import MellaVel.DaltaraProvider;
import MellaVel.PrayerAlarmManager;
import Tools.QuranAudioUrls;

import app.config.UrlConstants;

import standin.StandInServer;

import java.lang.reflect.Field;

/**
 * Robolectric starts this in the tests instead of the manifest's MyApplication (its rule: "Test"
 * before the application's class name). Each test's app gets a fresh stand-in backend, and the
 * settings that the native-lib stand-in and the URL fields read point at it before
 * MyApplication.onCreate builds the SDK; then MyApplication starts as it does on a device.
 */
public class TestMyApplication extends MyApplication {

    public static StandInServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null)
                server.stop();
            server = StandInServer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The prayer-time provider and the alarm manager are one per process: new ones for the new app.
        for (Class<?> type : new Class<?>[]{PrayerAlarmManager.class, DaltaraProvider.class}) {
            try {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        String url = server.url();
        System.setProperty("vasltime.site", url);
        UrlConstants.geocodeAddressUrl = url + "/maps/api/geocode/json?address=";
        UrlConstants.geocodeLatLngUrl = url + "/maps/api/geocode/json?latlng=";
        UrlConstants.timezoneUrl = url + "/maps/api/timezone/json?location=";
        UrlConstants.weatherUrl = url + "/api/data/newapi.php?cityid=";
        UrlConstants.placesNearbyUrl = url + "/maps/api/place/nearbysearch/json?";
        UrlConstants.placeDetailsUrl = url + "/maps/api/place/details/json?";
        UrlConstants.contentListUrl = url + "/services/client/content/list";
        UrlConstants.messageListUrl = url + "/services/client/contact/getmessagelist";
        UrlConstants.sendMessageUrl = url + "/services/client/contact/sendmessage";
        QuranAudioUrls.audioBaseUrl = url + "/quran-media/audio/";
        QuranAudioUrls.textBaseUrl = url + "/quran-media/text/app/data/";
        super.onCreate();
    }
}
