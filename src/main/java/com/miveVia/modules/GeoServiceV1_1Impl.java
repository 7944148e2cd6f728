/*
 * Offers the v1_1 variants of removing and setting a location. They take the same arguments and
 * field keys as the v1 geo calls but target /api/v1_1/geo paths and decode into GeoGlobalV1_1
 * messages. Requests go through the client's sendShortRequest, which takes the URL, an empty
 * string, the body and the callback, with no fourth argument. The callback treats status 1 as
 * success and sends other statuses, client errors and parse exceptions to onFailure.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.geo.global.proto.holder.GeoGlobalV1_1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GeoServiceV1_1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;
import com.github.library.type.ErrorCode;

import java.io.IOException;

public class GeoServiceV1_1Impl implements GeoServiceV1_1 {

    /**
     * Client source for both calls, read at each request.
     */
    VaslAppSDK sdk;

    public GeoServiceV1_1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void removeLocation(
            String sessionId,
            String locationId,
            ResponseProtoHandler<GeoGlobalV1_1.RemoveLocation> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("locationId", locationId);

        // sendShortRequest replaces the sendRequest used by the v1 class. Switching between them
        // changes the client method called, not the body layout.
        sdk.getClient().sendShortRequest(PublicValue.getBaseURL() + "/api/v1_1/geo/removeLocation", "", body, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GeoGlobalV1_1.RemoveLocation response = GeoGlobalV1_1.RemoveLocation.parseFrom(body);
                    // Only status 1 reaches onSuccess; an empty reply decodes with status 0 and
                    // fails.
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    // Decode failures map to the ParseException code with the exception's message.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void setLocation(
            String sessionId,
            String title,
            String refTitle,
            float latitude,
            float longitude,
            String ip,
            String tableName,
            String fieldName,
            String value,
            ResponseProtoHandler<GeoGlobalV1_1.SetLocation> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("title", title);
        body.putString("refTitle", refTitle);
        body.putFloat("latitude", latitude);
        body.putFloat("longitude", longitude);
        body.putString("ip", ip);
        body.putString("tableName", tableName);
        body.putString("fieldName", fieldName);
        body.putString("value", value);

        sdk.getClient().sendShortRequest(PublicValue.getBaseURL() + "/api/v1_1/geo/setLocation", "", body, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GeoGlobalV1_1.SetLocation response = GeoGlobalV1_1.SetLocation.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    // A reply that is not a valid SetLocation message ends here rather than in
                    // onSuccess.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
