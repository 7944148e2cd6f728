/*
 * Raises a game action through the version 1 endpoint. The session id, the action key and the
 * action data are packed into a body and posted under the PublicValue base URL via the SDK's
 * client. The reply bytes are parsed as Game.RaiseAction: status 1 reaches onSuccess, any other
 * status goes to onFailure with the reply's code and msg, and parse errors use the ParseException
 * code.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GameActionServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class GameActionServiceV1Impl implements GameActionServiceV1 {
    VaslAppSDK sdk;

    public GameActionServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void raiseAction(String sessionId,String actionKey, String actionData, ResponseProtoHandler<Game.RaiseAction> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("actionKey", actionKey);
        params.putString("actionData", actionData);

        // Version 1 path; GameActionServiceV2Impl sends the same fields to the v2 path and parses
        // the same reply type.
        String path = "/api/v1/game/actions/raise";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    Game.RaiseAction response = Game.RaiseAction.parseFrom(data);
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
