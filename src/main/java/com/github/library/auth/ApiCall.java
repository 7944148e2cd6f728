/*
 * Carries one token request: an OkHttp client, a header map and a Request config that
 * RequestSender reads back through the package-visible getters and buildParams. enqueue runs the
 * exchange on a new thread and reports to a ResponseListener. runSync fills in a default grant
 * type first, so the config is changed in place.
 */
package com.github.library.auth;

import com.github.library.type.AuthType;
import com.github.library.response.ResponseListener;
import com.github.library.model.Request;
import com.github.library.model.RestResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import androidx.collection.ArrayMap;

import okhttp3.OkHttpClient;

public class ApiCall {
    private final OkHttpClient client;
    private final ArrayMap<String, String> headers;
    private final Request config;

    public ApiCall(OkHttpClient client, ArrayMap<String, String> headers,
                   Request config) {
        this.client = client;
        this.headers = headers;
        this.config = config;
    }

    public String getUrl() {
        return config.getUrl();
    }

    public String getUsername() {
        return config.getClientId();
    }

    public String getPassword() {
        return config.getClientSecret();
    }

    public AuthType getAuthType() {
        return config.getAuthType();
    }

    /**
     * Runs on the enqueue thread; a null grant type is set to "password" on the shared config, so
     * any later read of the config sees it.
     */
    private RestResponse runSync() throws IOException {

        if (config.getGrantType() == null) {
            config.setGrantType("password");
        }

        return RequestSender.send(this);
    }

    public void enqueue(final ResponseListener listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    RestResponse result = runSync();
                    listener.onResponse(result);
                } catch (IOException e) {
                    // An IOException is wrapped in a RestResponse, so the listener hears about it
                    // through the same onResponse call as a normal result.
                    listener.onResponse(new RestResponse(e));
                }
            }
        }.start();
    }

    /**
     * Each of the six keys is put even when the config value is null, since HashMap accepts null
     * values; RequestSender turns this map into the form body.
     */
    Map<String, String> buildParams() {
        Map<String, String> m = new HashMap<>();
        m.put("client_id", config.getClientId());
        m.put("client_secret", config.getClientSecret());
        m.put("grant_type", config.getGrantType());
        m.put("username", config.getUsername());
        m.put("password", config.getPassword());
        m.put("token", config.getRefreshToken());
        return m;
    }


    OkHttpClient getClient() {
        return client;
    }

    ArrayMap<String, String> getHeaders() {
        return headers;
    }
}
