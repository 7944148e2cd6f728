/*
 * Sends ad-service POST requests through one of two shared static clients, putting the common
 * headers on the chosen client first. pickClient chooses the client by whether the calling thread
 * has a Looper. addCommonHeaders then writes values read from ApiHeaders, a time value, and a hash
 * built from the app id, that time and the device id. post finally issues the request with the
 * caller's handler. The headers are set on the shared client object rather than on a single
 * request.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

public class AdsHttpClient extends ApiHeaders {
    //region clients
    public static AsyncHttpClient syncClient = new SyncHttpClient();
    public static AsyncHttpClient asyncClient = new AsyncHttpClient();
    //endregion

    //region private method
    private static void addCommonHeaders(Context context, AsyncHttpClient client) {
        // One clock reading feeds both the time header and the hash, so the two headers always
        // agree.
        long timeInMillis = System.currentTimeMillis();
        String strTime = String.valueOf(timeInMillis);
        String imei = NetworkHelper.getImei(context);
        client.addHeader("accept-language", getAcceptLanguage());
        client.addHeader("appid", getAppId());
        client.addHeader("accept", getAcceptType());
        client.addHeader("time", strTime);
        client.addHeader("hash", NetworkHelper.createHash(getAppId(), strTime, imei));
        client.addHeader("imei", imei);
        client.addHeader("cache-control", getCacheControl());
        client.addHeader("content-type", getContentType());
        client.addHeader("os", getOs());
        client.addHeader("packagename", context.getPackageName());
        // With zero retries, a failed request goes straight to the handler's failure path instead
        // of being sent again.
        client.setMaxRetriesAndTimeout(0, 30);
    }

    // A thread without a looper cannot receive async callbacks, so it gets the synchronous client.
    private static AsyncHttpClient pickClient() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            return syncClient;
        }
        return asyncClient;
    }
    //endregion

    //region public method
    public static void post(Context context, String url, RequestParams params, FileAsyncHttpResponseHandler handler) {
        AsyncHttpClient client = pickClient();
        // Headers are set just before the call, so the time and hash are fresh for this request.
        addCommonHeaders(context, client);
        client.post(url, params, handler);
    }
    //endregion
}
