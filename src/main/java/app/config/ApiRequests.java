/*
 * Sends general API requests through the client returned by MyApplication.getClient. post writes
 * the same header set that AdsHttpClient sends, taking the app id and OS name from AppConstants,
 * and then posts. Both get overloads call the client directly without adding any headers.
 */
package app.config;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import app.ads.NetworkHelper;

import ir.beltanor.vasltime.MyApplication;

public class ApiRequests {

    public static void post(Context context, String url, RequestParams params, FileAsyncHttpResponseHandler handler) {

        addHeaders(context, MyApplication.getClient());

        MyApplication.getClient().post(url, params, handler);
    }

    private static void addHeaders(Context context, AsyncHttpClient client) {
        // One clock reading feeds both the time header and the hash, so the two always agree.
        long timeInMillis = System.currentTimeMillis();
        String strTime = String.valueOf(timeInMillis);
        String imei = NetworkHelper.getImei(context);
        client.addHeader("accept-language", "fa");
        client.addHeader("appid", AppConstants.appId);
        client.addHeader("accept", "application/octet-stream");
        client.addHeader("time", strTime);
        client.addHeader("hash", NetworkHelper.createHash(AppConstants.appId, strTime, imei));
        client.addHeader("imei", imei);
        client.addHeader("cache-control", "no-cache");
        client.addHeader("content-type", "application/x-www-form-urlencoded");
        client.addHeader("os", AppConstants.osName);
        client.addHeader("packagename", context.getPackageName());
        // Zero retries: a failed post reaches the handler's failure path at once.
        client.setMaxRetriesAndTimeout(0, 30);
    }

    /**
     * Streams the response into the file handler, with no parameters and no header step.
     */
    public static void get(String url, FileAsyncHttpResponseHandler handler) {
        MyApplication.getClient().get(url, handler);
    }

    /**
     * For a GET, the params are encoded into the URL's query string.
     */
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        MyApplication.getClient().get(url, params, handler);
    }
}
