package com.github.library.auth;

import com.github.library.b.AuthType;
import com.github.library.d.RestResponse;
import com.github.library.c.HttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.n_2;
import okhttp3.r_2;

/**
 * Sends the token request for an ApiCall: the fields from buildParams as a form body, the call's
 * extra headers, and the client id and secret as authorization.
 */
class RequestSender {
    // Runs the request synchronously with the client credentials as basic authorization.
    private static RestResponse execute(ApiCall call, ab request, AuthType authType) throws IOException {
        ad response;
        response = call.getClient().A()
                .a()
                .a(request.e().a("Authorization", n_2.a(call.getUsername(), call.getPassword())).a())
                .a();
        return new RestResponse(response);
    }

    static RestResponse send(ApiCall call) throws IOException {
        r_2.a_2 formBuilder = new r_2.a_2();
        // Every key from buildParams is passed on, including those whose value is null;
        // HttpUtils.addFormFields decides what is written.
        Map<String, String> params = call.buildParams();
        HttpUtils.addFormFields(formBuilder, params);
        ab.a_2 builder = new ab.a_2().a(call.getUrl()).a(formBuilder.a());
        addHeaders(builder, call);
        ab request = builder.a();
        return execute(call, request, call.getAuthType());
    }

    /**
     * Copies every header of the call onto the builder, in the map's index order.
     */
    private static void addHeaders(ab.a_2 builder, ApiCall call) {
        androidx.b.a_2<String, String> headers = call.getHeaders();
        for (int i = 0; i < headers.size(); i++) {
            String key = headers.b(i);
            String value = headers.get(key);
            assert value != null;
            builder.b(key, value);
        }
    }
}
