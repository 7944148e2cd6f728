package com.github.library.model;

import com.github.library.util.HttpUtils;
import com.github.library.auth.ApiResult;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal", "unused"})
public class RestResponse {

    private ApiResult error;
    private OAuthToken token;
    private Response response;
    private boolean success;
    private String body;
    private Long expiresAt;

    /**
     * Constructs a RestResponse object with the provided error.
     *
     * @param e the error
     */
    public RestResponse(Exception e) {
        // With no response, isSuccessful is always false.
        this.response = null;
        this.error = new ApiResult(e);
    }

    /**
     * Constructs a RestResponse object with the provided response.
     *
     * @param response the response
     */
    public RestResponse(Response response) throws IOException {
        this.response = response;

        if (response == null) return;

        ResponseBody temp = response.body();

        if (temp == null) return;

        body = temp.string();

        // success stays false for bodies that are not JSON.
        if (HttpUtils.isJsonResponse(response)) {
            if (response.isSuccessful()) {
                // The JSON body is parsed as an OAuthToken. With expiresIn 3600 and now at
                // 1,000,000 ms, expiresAt is 4,600,000.
                token = new OAuthToken(body);
                success = true;
                // expiresAt stays null when no expiry was read.
                if (token.expiresIn != null) {
                    expiresAt = System.currentTimeMillis() + token.expiresIn * 1000L;
                }
            } else {
                try {
                    success = true;
                } catch (Exception ex) {
                    error = new ApiResult(ex);
                    success = false;
                }
            }
        }
    }

    /**
     * Checks if the response was successful.
     * @return <tt>true</tt> if the response was successful and contains a
     * non-error result or <tt>false</tt> otherwise
     */
    public boolean isSuccessful() {
        // Needs all three: a response, isSuccessful() true, and the success flag.
        return response != null && response.isSuccessful() && success;
    }


    /**
     * Returns the access token from the response.
     * @return the access token from the response
     */
    public String getAccessToken(){
        // Null when no token was parsed.
        return (token != null) ? token.accessToken : null;
    }
}
