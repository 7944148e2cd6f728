/*
 * Holds the address, credential and header settings a client carries and turns them into Request
 * objects, either as they are or with per-call headers merged in. One OkHttpClient is created
 * lazily and shared by every client in the process. A connectivity check lets callers fail before
 * sending. When logging is on at creation, an interceptor writes each request and response, with
 * its timing, to the debug log.
 */
package com.github.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.collection.ArrayMap;

import com.github.library.type.AuthType;
import com.github.library.util.Logger;
import com.github.library.model.Request;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

abstract class BaseClient {

    String url;
    String path;
    String accessToken;
    String refreshToken;
    String username;
    String password;
    String tokenType;
    AuthType authType;
    String clientId;
    String clientSecret;
    ArrayMap<String, String> headers;
    int timeout = 60;
    boolean logging = true;
    /**
     * Held weakly, so get() may return null once the Context is collected; isNetworkDown then
     * reports the network as up.
     */
    WeakReference<Context> contextRef;
    private static OkHttpClient sharedClient;

    /**
     * Synchronized so that concurrent first calls build only one client. Only the first call's
     * arguments take effect, and later calls get the cached client whatever they pass. The timeout
     * is applied to connecting only, in milliseconds.
     */
    static synchronized OkHttpClient getHttpClient(int timeout, boolean logging) {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();

            // The interceptor is added only while the first client is built, so a later call with
            // logging on cannot add it.
            if (logging)
                sharedClient = sharedClient.newBuilder().addInterceptor(new LoggingInterceptor())
                        .build();
        }

        return sharedClient;
    }

    Request buildRequest() {
        Request request = new Request();
        request.setUrl(this.url);
        request.setPath(this.path);
        request.setAccessToken(this.accessToken);
        request.setRefreshToken(this.refreshToken);
        request.setUsername(this.username);
        request.setPassword(this.password);
        request.setTokenType(this.tokenType);
        request.setAuthType(this.authType);
        request.setClientId(this.clientId);
        request.setClientSecret(this.clientSecret);
        request.setHeaders(this.headers);
        return request;
    }

    Request buildRequestWithHeaders(ArrayMap<String, String> append) {
        Request request = new Request();
        request.setUrl(this.url);
        request.setPath(this.path);
        request.setAccessToken(this.accessToken);
        request.setRefreshToken(this.refreshToken);
        request.setUsername(this.username);
        request.setPassword(this.password);
        request.setTokenType(this.tokenType);
        request.setAuthType(this.authType);
        request.setClientId(this.clientId);
        request.setClientSecret(this.clientSecret);
        ArrayMap<String, String> newHeaders;
        // The caller's map is changed in place: the client's headers are put into it and win on
        // clashing keys, so append {Accept: a} with defaults {Accept: b} sends Accept: b. A null
        // or empty append uses the client's headers alone.
        if (append != null && append.size() > 0) {
            append.putAll((Map<String, String>) this.headers);
            newHeaders = append;
        } else
            newHeaders = this.headers;

        request.setHeaders(newHeaders);
        return request;
    }

    /**
     * A null context counts as connected, while a missing ConnectivityManager or any exception
     * counts as down.
     */
    boolean isNetworkDown(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return true;
            }
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            return activeNetwork == null || !activeNetwork.isConnectedOrConnecting();
        } catch (Exception ex) {
            return true;
        }
    }

    private static class LoggingInterceptor implements Interceptor {

        Logger logger = new Logger(RestClient.class);

        @Override
        @SuppressLint("DefaultLocale")
        public Response intercept(Chain chain) throws IOException {
            okhttp3.Request request = chain.request();

            // Elapsed nanoseconds divided by 1e6 give milliseconds, so 2,500,000 ns prints as
            // 2.5ms.
            long t1 = System.nanoTime();
            logger.logDebug(String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            logger.logDebug(String.format("Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    }
}
