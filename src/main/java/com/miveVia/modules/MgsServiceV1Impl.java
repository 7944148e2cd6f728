/*
 * Sends one SMS request through the SDK client to the /api/v1/mgs/send/normal/sms path and reports
 * the decoded Mgs.General reply through the caller's handler. Status 1 means success; other
 * statuses, client errors and parse failures become onFailure calls.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.mgs.global.proto.holder.Mgs;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.MgsServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;
import com.github.library.type.ErrorCode;

import java.io.IOException;

public class MgsServiceV1Impl implements MgsServiceV1 {

    VaslAppSDK sdk;

    public MgsServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void sendNormalSMS(String sessionId, String mobile, String message, String aggregatorName, String senderName, String subscriberId, ResponseProtoHandler<Mgs.General> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("mobile", mobile);
        body.putString("message", message);
        body.putString("aggregatorName", aggregatorName);
        body.putString("senderName", senderName);
        body.putString("subscriberId", subscriberId);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/mgs/send/normal/sms", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    Mgs.General response = Mgs.General.parseFrom(body);
                    // Only status 1 counts as success; otherwise the reply's code and msg reach
                    // onFailure.
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    // Bytes that do not parse as Mgs.General are reported under the ParseException
                    // code.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
