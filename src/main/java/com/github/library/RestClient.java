/*
 * A Builder gathers the address, credentials, auth type, headers and timeout, and build() copies
 * them into a client. Each execute call first checks connectivity and reports
 * InternetConnectionError straight to the handler when offline. Otherwise it builds a Request from
 * the stored settings, merged with any per-call headers, and passes it with the shared
 * OkHttpClient to RequestExecutor. OAuth2 clients go through authorizeAndExecute and every other
 * auth type through execute. The remaining public methods are alternate names that forward to
 * these two.
 */
package com.github.library;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.github.library.response.ResponseHandler;
import com.github.library.type.AuthType;
import com.github.library.type.ErrorCode;
import com.github.library.executor.RequestExecutor;
import com.github.library.body.RequestBodyBuilder;

import java.lang.ref.WeakReference;

@SuppressWarnings("WeakerAccess")
public class RestClient extends BaseClient {

    /**
     * Constructs a RestClient object with the provided builder.
     * * @param builder the builder object used to construct the RestClient
     */
    private RestClient(Builder builder) {

        // Only a weak reference is kept, so the client does not keep the Context alive; once it is
        // collected, the network check treats the device as connected.
        this.contextRef = new WeakReference<>(builder.context);
        this.url = builder.url;
        this.path = builder.path;
        this.accessToken = builder.accessToken;
        this.refreshToken = builder.refreshToken;
        this.username = builder.username;
        this.password = builder.password;
        this.tokenType = builder.tokenType;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.logging = builder.logging;
        // Unboxes the builder's Integer, so a null passed to withTimeout throws here.
        this.timeout = builder.timeout;
        this.authType = builder.authType;
        this.headers = builder.headers;
    }

    /**
     * Executes the rest request
     */
    public void executeWithHeaders(String command, String method, RequestBodyBuilder b,
                                   ArrayMap<String, String> headers, ResponseHandler handler) {
        // Fails synchronously on the calling thread, before any Request is built or the HTTP
        // client is created.
        if (isNetworkDown(contextRef.get())) {
            handler.onFailure(command, ErrorCode.InternetConnectionError);
            return;
        }

        // Only OAUTH2_AUTH takes the authorizing path; NO_AUTH, BASIC_AUTH and BEARER_AUTH all use
        // plain execute. The per-call headers map passed in is modified by the merge.
        if (authType == AuthType.OAUTH2_AUTH)
            RequestExecutor.authorizeAndExecute(getHttpClient(timeout, logging), command, method, buildRequestWithHeaders(headers), b, handler);
        else
            RequestExecutor.execute(getHttpClient(timeout, logging), command, method, buildRequestWithHeaders(headers), b, handler);
    }
    /**
     * Executes the rest request
     */
    public void execute(String command, String method, RequestBodyBuilder b,
                        ResponseHandler handler) {
        if (isNetworkDown(contextRef.get())) {
            handler.onFailure(command, ErrorCode.InternetConnectionError);
            return;
        }

        if (authType == AuthType.OAUTH2_AUTH)
            RequestExecutor.authorizeAndExecute(getHttpClient(timeout, logging), command, method, buildRequest(), b, handler);
        else
            RequestExecutor.execute(getHttpClient(timeout, logging), command, method, buildRequest(), b, handler);
    }

    // The SDK modules call the two methods above under these names too.
    public void execute(String command, String method, RequestBodyBuilder b, ArrayMap<String, String> headers, ResponseHandler handler) {
        executeWithHeaders(command, method, b, headers, handler);
    }

    public void request(String command, String method, RequestBodyBuilder b, ArrayMap<String, String> headers, ResponseHandler handler) {
        executeWithHeaders(command, method, b, headers, handler);
    }

    public void send(String command, String method, RequestBodyBuilder b, ArrayMap<String, String> headers, ResponseHandler handler) {
        executeWithHeaders(command, method, b, headers, handler);
    }

    public void sendRequest(String command, String method, RequestBodyBuilder b, ArrayMap<String, String> headers, ResponseHandler handler) {
        executeWithHeaders(command, method, b, headers, handler);
    }

    public void post(String command, String method, RequestBodyBuilder b, ArrayMap<String, String> headers, ResponseHandler handler) {
        executeWithHeaders(command, method, b, headers, handler);
    }

    public void postWithOptions(String command, String method, RequestBodyBuilder b, ArrayMap<String, String> headers, ResponseHandler handler) {
        executeWithHeaders(command, method, b, headers, handler);
    }

    /**
     * Same name as the five-argument post above; this overload forwards to execute and sends only
     * the client's default headers.
     */
    public void post(String command, String method, RequestBodyBuilder b, ResponseHandler handler) {
        execute(command, method, b, handler);
    }

    public void sendShortRequest(String command, String method, RequestBodyBuilder b, ResponseHandler handler) {
        execute(command, method, b, handler);
    }


    /**
     * Each setter returns this for chaining, and every build() call makes a new client from the
     * current values.
     */
    public static class Builder {

        private String url;
        private String path;
        private String accessToken;
        private String refreshToken;
        private String username;
        private String password;
        private String tokenType;
        private String clientId;
        private String clientSecret;
        private Integer timeout = 60;
        private boolean logging = true;
        private AuthType authType;
        private ArrayMap<String, String> headers;
        private final Context context;

        /**
         * Defaults are no auth, an empty header map, timeout 60 and logging on; no setter here
         * changes logging.
         */
        public Builder(Context context) {
            this.authType = AuthType.NO_AUTH;
            this.headers = new ArrayMap<>();
            this.context = context;
        }

        /**
         * Replaces the default map rather than merging into it, so passing null leaves the client
         * with null headers.
         */
        public Builder withHeaders(ArrayMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder withTimeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Whichever auth setter runs last decides authType; switching to OAuth2 afterwards still
         * carries the username and password into each Request.
         */
        public Builder withBasicAuth(String username, String password) {
            this.username = username;
            this.password = password;
            this.authType = AuthType.BASIC_AUTH;
            return this;
        }

        /**
         * The token url and the client credentials are set only here. Without this call they stay
         * null in every Request.
         */
        public Builder withOAuth2(String url, String clientId, String clientSecret) {
            this.url = url;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.authType = AuthType.OAUTH2_AUTH;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
