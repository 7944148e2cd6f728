/*
 * Holds endpoint and media addresses as public static strings. They are grouped into geocoding,
 * time-zone, weather and place-search query prefixes, live stream addresses, API paths and the ad
 * server address. Each query prefix ends with "=" or "?", so callers append the value or the query
 * string directly.
 */
package app.config;

public class UrlConstants {
    public static String sampleImageUrl = "http://selfway.org/uploads/posts/2015-06/1435602807_tehranatnight_zps614d7281.jpg";
    public static String ayeSoundBaseUrl = "http://media.backend.example/Quran/Sound/AyeToAye/";
    //Api address
    public static String geocodeAddressUrl = "https://maps.googleapis.com/maps/api/geocode/json?address=";
    /**
     * Expects the coordinate pair to be appended directly after "latlng=".
     */
    public static String geocodeLatLngUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng=";
    public static String timezoneUrl = "https://maps.googleapis.com/maps/api/timezone/json?location=";
    public static String weatherUrl = "http://havashenas.org/api/data/newapi.php?cityid=";
    /**
     * These two end in "?", so the caller must supply the whole query string, parameter names
     * included.
     */
    public static String placesNearbyUrl = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";
    public static String placeDetailsUrl = "https://maps.googleapis.com/maps/api/place/details/json?";

    //Stream address
    public static String streamIhUrl = "rtmp://203.0.113.10/live/ih";
    public static String streamImamAliUrl = "rtmp://imamali.video.asandl.com/live/imam-ali/live";
    public static String streamRozehUrl = "rtmp://203.0.113.20:1935/live/flv:rozeh2";
    public static String streamEnghelabUrl = "rtmp://203.0.113.20:1935/live/flv:enghelab2";
    public static String streamJomhoriUrl = "rtmp://203.0.113.20:1935/live/flv:jomhori2";
    public static String streamAzadiUrl = "rtmp://203.0.113.20:1935/live/flv:azadi2";
    public static String streamJameUrl = "rtmp://203.0.113.20:1935/live/flv:jame2";
    public static String streamAlkafeelUrl = "rtmp://live.alkafeel.net/live/alkafeel/rAa5PGot1";

    public static String cmtChannel6Url = "http://cmt-live.hls.adaptive.level3.net/hls-live/cmt-channel6/_definst_/live.m3u8";
    public static String cmtChannel7Url = "http://cmt-live.hls.adaptive.level3.net/hls-live/cmt-channel7/_definst_/live.m3u8";

    //region base address

    public static String baseUrl = "http://api.backend.example/";
    public static String registerTokenPath = "services/AsyncHttpClient/push/registertoken";

    //endregion

    //region sub address
    public static String contentListUrl = baseUrl + "services/client/content/list";
    public static String messageListUrl = baseUrl + "services/client/contact/getmessagelist";
    public static String sendMessageUrl = baseUrl + "services/client/contact/sendmessage";
    //endregion

    public static String legacyServerUrl = "http://203.0.113.30:9090";

    //region Ads Server
    public static String adsServerUrl = "http://server.backend.example/services/";
    public static String adsConfigPath = "client/ads/config/get";
    //endregion
}
