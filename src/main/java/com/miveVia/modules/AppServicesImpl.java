/*
 * Calls the app module's time endpoint and returns the typed protobuf reply to the caller through
 * a ResponseProtoHandler.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.app.global.proto.holder.AppGlobalV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.AppServices;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class AppServicesImpl implements AppServices {

    VaslAppSDK sdk;

    public AppServicesImpl(VaslAppSDK client) {
        sdk = client;
    }

    /**
     * Posts an empty body to the time endpoint and decodes the reply as AppGlobalV1.TimeGet; no
     * caller input is sent.
     */
    @Override
    public void nearLocation(final ResponseProtoHandler<AppGlobalV1.TimeGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();

        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/app/time/get", "", builder,null, new RawCallback() {
            @Override
            public void onError(int code, String errMessage) {
                handler.onFailure(code,errMessage);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AppGlobalV1.TimeGet timeGet = AppGlobalV1.TimeGet.parseFrom(bytes);
                    // Only status 1 reaches onSuccess. Other statuses pass the server's code and
                    // msg to onFailure, and a body that fails to parse is reported with
                    // ErrorCode.ParseException.
                    if (timeGet.getStatus() == 1) {
                        handler.onSuccess(timeGet);
                    } else {
                        handler.onFailure(timeGet.getCode(), timeGet.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
