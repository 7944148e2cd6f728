/*
 * Exposes a single event lookup with the same flow as the other service classes. The session id,
 * key and title go into a request body posted to a fixed path under the PublicValue base URL. The
 * reply is parsed as EventGlobalV1.EventGet, and only status 1 reaches onSuccess.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.event.global.proto.holder.EventGlobalV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.EventService;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class EventServiceImpl implements EventService {
    VaslAppSDK sdk;

    public EventServiceImpl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    /**
     * The request goes to the event time/get path with session id, key and title; no location
     * value is sent by this method.
     */
    @Override
    public void nearLocation(String sessionId, String key,String title, ResponseProtoHandler<EventGlobalV1.EventGet> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("key", key);
        params.putString("title", title);

        String path = "/api/v1/event/time/get";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    EventGlobalV1.EventGet response = EventGlobalV1.EventGet.parseFrom(data);
                    // Any status other than 1 is reported through onFailure with the reply's own
                    // code and msg, and parse errors use the ParseException code.
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }


}
