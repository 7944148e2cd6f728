/*
 * Holds the values that AdsHttpClient writes into request headers. The app id and token are
 * mutable static state set through AdsLoader.setCredentials, and the rest are fixed strings.
 * Because the fields are static, one setCredentials call applies to every later request in the
 * process.
 */
package app.ads;

public class ApiHeaders {
    /**
     * Null until set; the appid header and createHash receive whatever is stored here when the
     * request is built.
     */
    private static String appId;
    private static String token;

    //region Member access
    protected static String getToken() {
        return token;
    }

    protected static void setToken(String value) {
        token = value;
    }

    protected static String getAppId() {
        return appId;
    }

    protected static void setAppId(String value) {
        appId = value;
    }

    protected static String getAcceptLanguage() {
        return "fa";
    }

    protected static String getAcceptType() {
        return "application/octet-stream";
    }

    protected static String getCacheControl() {
        return "no-cache";
    }

    protected static String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    protected static String getOs() {
        return "android";
    }

    protected static String getAdsTypeKey() {
        return "ads_type";
    }
    //endregion
}
