package app.config;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import app.ads.NetworkHelper;

import ir.beltanor.vasltime.MyApplication;

/**
 * All requests go through the single client returned by MyApplication.getClient().
 */
public class ApiRequests {

    public static void post2(Context context, String url, RequestParams params, FileAsyncHttpResponseHandler handler) {

        // Headers go onto the shared client before each post, so time and hash belong to this
        // request.
        addHeaders(context, MyApplication.getClient());

        MyApplication.getClient().post(url, params, handler);
    }

    private static void addHeaders(Context context, AsyncHttpClient adapter) {
        long timeInMillis = System.currentTimeMillis();
        String strTime = String.valueOf(timeInMillis);
        String imei = NetworkHelper.getImei(context);
        adapter.addHeader("accept-language", "fa");
        adapter.addHeader("appid", AppConstants.appId);
        adapter.addHeader("accept", "application/octet-stream");
        adapter.addHeader("time", strTime);
        // The hash covers the app id, the same time string sent above, and the imei.
        adapter.addHeader("hash", NetworkHelper.createHash(AppConstants.appId, strTime, imei));
        adapter.addHeader("imei", imei);
        adapter.addHeader("cache-control", "no-cache");
        adapter.addHeader("content-type", "application/x-www-form-urlencoded");
        adapter.addHeader("os", AppConstants.osName);
        adapter.addHeader("packagename", context.getPackageName());
        adapter.setMaxRetriesAndTimeout(0, 30);
    }

    /**
     * The get methods add no headers of their own.
     */
    public static void get(String url, FileAsyncHttpResponseHandler handler) {
        MyApplication.getClient().get(url, handler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        MyApplication.getClient().get(url, params, handler);
    }
}
