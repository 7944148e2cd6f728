/*
 * Builds ad-service URLs by joining a base address and a path; only the ads URL is exposed.
 */
package app.ads;

public class AdsUrls {
    //region Sub address
    private static String primaryBaseUrl = "http://server.backend.example/services/";
    private static String baseUrl = "http://server.backend.example/services/";
    private static String adsConfigPath = "client/ads/config/get";
    private static String adsPath = "client/ads/get";
    private static String adsAllPath = "client/ads/get/all";
    //endregion

    //region public Member access
    public static String getAdsUrl() {
        // baseUrl ends in a slash and the path starts without one, so plain concatenation gives a
        // well-formed URL.
        return baseUrl + adsPath;
    }
    //endregion
}
