/*
 * Sends a minimum SDK value to the app version list endpoint and delivers the decoded
 * AppVersion.ListAppVersionApi reply to the caller's handler.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.appversion.global.proto.holder.AppVersion;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.AppVersionServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class AppVersionServiceV1Impl implements AppVersionServiceV1 {
    VaslAppSDK sdk;

    public AppVersionServiceV1Impl(VaslAppSDK client) {
        sdk = client;
    }

    /**
     * minSdk is put into the body as an integer under the key minSdk. The call then follows the
     * same request and callback shape as the other services.
     */
    @Override
    public void listAppVersion(Integer minSdk, final ResponseProtoHandler<AppVersion.ListAppVersionApi> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putInteger("minSdk", minSdk);

        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/appversion/list/appversion", "", builder, null, new RawCallback() {
            @Override
            public void onError(int code, String errMessage) {
                // Client errors are forwarded unchanged.
                handler.onFailure(code, errMessage);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AppVersion.ListAppVersionApi reset = AppVersion.ListAppVersionApi.parseFrom(bytes);
                    // Status 1 means success. Any other status is reported with the reply's own
                    // code and message, while a parse failure uses ErrorCode.ParseException.
                    if (reset.getStatus() == 1) {
                        handler.onSuccess(reset);
                    } else {
                        handler.onFailure(reset.getCode(), reset.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
