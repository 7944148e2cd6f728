/*
 * Fetches the game feature set from the version 1 endpoint. An empty request body is posted under
 * the PublicValue base URL through the SDK's client. The reply is parsed as Game.GetFeatures, with
 * status 1 as success and other statuses or parse errors routed to onFailure.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GameFeaturesServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class GameFeaturesServiceV1Impl implements GameFeaturesServiceV1 {
    VaslAppSDK sdk;

    public GameFeaturesServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }


    @Override
    public void getFeatures(ResponseProtoHandler<Game.GetFeatures> listener) {
        // No fields are added and no session id is sent, but a builder is still created because
        // sendRequest takes a body argument.
        RequestBodyBuilder params = new RequestBodyBuilder();

        String path = "/api/v1/game/features/get";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    Game.GetFeatures response = Game.GetFeatures.parseFrom(data);
                    // The status check applies here too, so a feature reply is delivered only when
                    // status is exactly 1.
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
