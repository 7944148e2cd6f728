/*
 * Exposes version-1 geo location calls for nearby search, removal and storing a location, each
 * posting a RequestBodyBuilder to a /api/v1/geo path on the SDK client. Replies come back through
 * a RawCallback whose onBytes decodes the matching GeoGlobalV1 message and hands it to the handler
 * only when its status is 1. Any other status, a client error or a decode failure ends in
 * onFailure. Coordinates are sent as float fields and paging values as integers, and the class
 * keeps no state beyond the sdk reference, which is read for each request.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.geo.global.proto.holder.GeoGlobalV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GeoServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;
import com.github.library.type.ErrorCode;

import java.io.IOException;

public class GeoServiceV1Impl implements GeoServiceV1 {

    /**
     * Supplies the client for each call; it is not null-checked here.
     */
    VaslAppSDK sdk;

    public GeoServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void nearLocation(
            String sessionId,
            float latitude,
            float longitude,
            int page,
            int findNearMaxDistanceInMeters,
            ResponseProtoHandler<GeoGlobalV1.ListLocation> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putFloat("latitude", latitude);
        body.putFloat("longitude", longitude);
        body.putInteger("page", page);
        body.putInteger("findNearMaxDistanceInMeters", findNearMaxDistanceInMeters);

        // Uses sendRequest with the same empty-string and null arguments as the other v1 services.
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/geo/nearLocation", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GeoGlobalV1.ListLocation response = GeoGlobalV1.ListLocation.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    // A malformed reply surfaces as an IOException and is reported under the
                    // ParseException code.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void removeLocation(
            String sessionId,
            String locationId,
            ResponseProtoHandler<GeoGlobalV1.RemoveLocation> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("locationId", locationId);

        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/geo/removeLocation", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GeoGlobalV1.RemoveLocation response = GeoGlobalV1.RemoveLocation.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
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
            ResponseProtoHandler<GeoGlobalV1.SetLocation> handler) {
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

        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/geo/setLocation", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GeoGlobalV1.SetLocation response = GeoGlobalV1.SetLocation.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
