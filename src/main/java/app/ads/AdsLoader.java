/*
 * Requests ads from the ad server only when NetworkHelper reports the device online and the
 * context allowed; otherwise the handler is never called. setCredentials stores the app id used by
 * the appid and hash headers, and the token.
 */
package app.ads;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AdsLoader extends AdsHttpClient {
    public static void loadAds(Context context, FileAsyncHttpResponseHandler handler) {
        if (NetworkHelper.isOnline() && NetworkHelper.isAllowed(context)) {
            RequestParams params = new RequestParams();
            // The ads-type form field is always sent with the fixed value "2".
            params.add(getAdsTypeKey(), "2");
            post(context, AdsUrls.getAdsUrl(), params, handler);
        }
    }

    public static void setCredentials(String appId, String dummyToken) {
        setAppId(appId);
        setToken(dummyToken);
    }
}
