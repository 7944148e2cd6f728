/*
 * Performs the token request for an ApiCall. send turns the call's parameters into a form POST to
 * the call's URL and copies its headers. execute then adds basic authorization and runs the call
 * synchronously on the current thread.
 */
package com.github.library.auth;

import com.github.library.type.AuthType;
import com.github.library.model.RestResponse;
import com.github.library.util.HttpUtils;

import java.io.IOException;
import java.util.Map;

import androidx.collection.ArrayMap;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

class RequestSender {
    // Runs the request synchronously with the client credentials as basic authorization.
    private static RestResponse execute(ApiCall call, Request request, AuthType authType) throws IOException {
        Response response;
        // header replaces any Authorization entry copied from the call's map, so the basic
        // credentials from getUsername and getPassword take its place.
        response = call.getClient().newBuilder()
                .build()
                .newCall(request.newBuilder().header("Authorization", Credentials.basic(call.getUsername(), call.getPassword())).build())
                .execute();
        return new RestResponse(response);
    }

    static RestResponse send(ApiCall call) throws IOException {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Map<String, String> params = call.buildParams();
        HttpUtils.addFormFields(formBuilder, params);
        Request.Builder builder = new Request.Builder().url(call.getUrl()).post(formBuilder.build());
        addHeaders(builder, call);
        Request request = builder.build();
        return execute(call, request, call.getAuthType());
    }

    /**
     * Copies each entry of the call's header map onto the builder in index order, before execute
     * sets Authorization.
     */
    private static void addHeaders(Request.Builder builder, ApiCall call) {
        ArrayMap<String, String> headers = call.getHeaders();
        for (int i = 0; i < headers.size(); i++) {
            String key = headers.keyAt(i);
            String value = headers.get(key);
            assert value != null;
            builder.header(key, value);
        }
    }
}
