/*
 * Sends a POST built from a RequestBodyBuilder through OkHttp's asynchronous call and reports to a
 * ResponseHandler: responses go to handleResponse and failures go to onFailure with an ErrorCode.
 * execute sets default headers, a Content-Type and Accept pair chosen by the handler's class,
 * basic authorization and the request's own headers. authorizeAndExecute first runs a token
 * request through ApiCall on its own thread; handleToken then adds a Bearer header for OAuth2 and
 * calls execute. Both public methods are static synchronized and share one class-wide lock, held
 * only until the work is handed off, not during the network exchange.
 */
package com.github.library.executor;

import android.os.Handler;
import android.os.Looper;

import com.github.library.auth.ApiCall;
import com.github.library.body.ProgressRequestBody;
import com.github.library.body.RequestBodyBuilder;
import com.github.library.callback.TextCallback;
import com.github.library.type.AuthType;
import com.github.library.type.BodyType;
import com.github.library.type.ErrorCode;
import com.github.library.response.ResponseListener;
import com.github.library.model.Request;
import com.github.library.model.RestResponse;
import com.github.library.util.HttpUtils;

import java.io.IOException;

import androidx.collection.ArrayMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestExecutor extends BaseExecutor {

    /**
     * Runs on the thread started by ApiCall.enqueue. Only OAUTH2_AUTH adds a header here, Bearer
     * with the access token, and the map is stored back with setHeaders before execute reads it.
     */
    private static void handleToken(Request request, ArrayMap<String, String> headers,
                                    OkHttpClient client, String url, String tag,
                                    RequestBodyBuilder bodyBuilder, com.github.library.response.ResponseHandler handler,
                                    RestResponse response) {
        if (response.isSuccessful()) {
            switch (request.getAuthType()) {
                case OAUTH2_AUTH:
                    headers.put("Authorization",
                            String.format("Bearer %s", response.getAccessToken()));
                    break;
            }
            request.setHeaders(headers);

            execute(client, url, tag, request, bodyBuilder, handler);
        } else {
            // A failed token request never reaches execute; the handler gets
            // AuthorizationException on the main thread.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    notifyAuthError(handler, url);
                }
            });
        }
    }

    private static void postProgress(final com.github.library.response.ResponseHandler handler, final long bytesWritten, final long contentLength) {
        // ProgressRequestBody calls its listener on the thread writing the body, so the update is
        // posted to the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                notifyProgress(bytesWritten, contentLength, handler);
            }
        });
    }

    private static void notifyProgress(long bytesWritten, long contentLength, com.github.library.response.ResponseHandler handler) {
        // Progress is a whole percentage: 1500 bytes of 4000 gives floor(37.5) = 37.0.
        // ProgressRequestBody passes contentLength = -1 when the length is unknown, which makes
        // the value negative.
        handler.onProgress(Math.floor((double) bytesWritten / contentLength * 100.0), bytesWritten, contentLength);
    }

    private static void notifyAuthError(com.github.library.response.ResponseHandler handler, String url) {
        handler.onFailure(url, ErrorCode.AuthorizationException);
    }

    private static void notifyFailure(com.github.library.response.ResponseHandler handler, String url) {
        handler.onFailure(url, ErrorCode.RuntimeException);
    }

    /**
     * Same ErrorCode as notifyFailure; used when starting the token request throws.
     */
    private static void notifyError(com.github.library.response.ResponseHandler handler, String url) {
        handler.onFailure(url, ErrorCode.RuntimeException);
    }

    public static synchronized void execute(final OkHttpClient client, final String url,
                                            String tag, Request request,
                                            RequestBodyBuilder bodyBuilder,
                                            final com.github.library.response.ResponseHandler handler) {
        try {
            RequestBody requestBody;
            // Only multipart bodies are wrapped, so onProgress fires only for those. getBodyType
            // is read after build(), because build() is where file parts switch the type to
            // MultiPart.
            RequestBody builtBody = bodyBuilder.build();
            if (bodyBuilder.getBodyType() == BodyType.MultiPart) {
                requestBody = new ProgressRequestBody(builtBody, new ProgressRequestBody.ProgressListener() {
                    public void onRequestProgress(long bytesWritten, long contentLength) {
                        postProgress(handler, bytesWritten, contentLength);
                    }
                });
            } else {
                requestBody = builtBody;
            }

            // The tag is stored on the OkHttp request and can be read back from it; cache-control
            // and os go on every request.
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag)
                    .header("cache-control", "no-cache")
                    .header("os", "android")
                    .post(requestBody);

            // Accept falls back to application/octet-stream for any handler that is neither
            // TextCallback nor JsonCallback, and Content-Type is then form-urlencoded.
            String acceptType = "application/octet-stream";
            if (handler instanceof TextCallback) {
                acceptType = "application/text";
                builder.header("Content-Type", acceptType);
            } else if (handler instanceof com.github.library.callback.JsonCallback) {
                acceptType = "application/json";
                builder.header("Content-Type", acceptType + "; charset=utf-8");
            } else {
                builder.header("Content-Type", "application/x-www-form-urlencoded");
            }
            builder.header("Accept", acceptType);

            if (request.getAuthType() == AuthType.BASIC_AUTH) {
                // The value after Basic is whatever request.buildUrl returns, used as given; an
                // Authorization entry in the request's headers replaces it below, since header
                // replaces by name.
                builder.header("Authorization", String.format("Basic %s", request.buildUrl()));
            }

            // Request headers are added after the defaults; null or empty keys and values are
            // skipped. If one header throws, RuntimeException is posted to the main thread and
            // the request is not sent.
            ArrayMap<String, String> headers = request.getHeaders();
            // Because builder.header replaces by name, a request header such as Content-Type or
            // Accept overrides the default set above.
            for (int i = 0; i < headers.size(); ++i) {
                try {
                    String key = headers.keyAt(i);
                    String value = headers.get(key);
                    if (value != null && !HttpUtils.isNullOrEmpty(key) && !HttpUtils.isNullOrEmpty(value)) {
                        builder.header(key, value);
                    }
                } catch (Exception e) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        public void run() {
                            notifyFailure(handler, url);
                        }
                    });
                    return;
                }
            }
            okhttp3.Request r = builder.build();
            // enqueue returns at once, so the lock is released before the response arrives; both
            // callbacks run on an OkHttp worker thread, and JsonCallback and RawCallback post to
            // the main thread themselves.
            client.newCall(r).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.onFailure(url, ErrorCode.ServerConnectionError);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    handler.handleResponse(response);
                }
            });
        } catch (Exception e) {
            // Exceptions while building, such as from bodyBuilder.build, are reported here on the
            // calling thread, not posted.
            handler.onFailure(url, ErrorCode.RuntimeException);
        }
    }


    public static synchronized void authorizeAndExecute(final OkHttpClient client, final String url,
                                                        final String tag, final Request request,
                                                        final RequestBodyBuilder bodyBuilder,
                                                        final com.github.library.response.ResponseHandler handler) {
        try {
            ArrayMap<String, String> headers = request.getHeaders();
            // ApiCall takes the request as its config, so the token request goes to request.getUrl
            // with its client id, secret and grant type, while the final call uses the url
            // argument.
            ApiCall call = new ApiCall(client, headers, request);
            call.enqueue(new ResponseListener() {
                @Override
                public void onResponse(final RestResponse response) {
                    handleToken(request, headers, client, url,
                            tag, bodyBuilder, handler, response);
                }
            });
        } catch (final Exception e) {
            // Only exceptions thrown while starting the token thread land here; the outcome of the
            // token exchange itself arrives through handleToken.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                public void run() {
                    notifyError(handler, url);
                }
            });
        }
    }
}
