/*
 * Reads the current game user's status from the v1 users endpoint and reports it through a
 * ResponseProtoHandler. The call sends through the shared VaslAppSDK client and decodes the reply
 * as Game.UserStatus. Status 1 goes to onSuccess, and any other status or a parse failure goes to
 * onFailure.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.type.ErrorCode;
import com.github.library.request.RequestParams;
import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GameUsersServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Game User Service Handler
 */
public class GameUsersServiceV1Impl implements GameUsersServiceV1 {
    /**
     * Provides the client for the request; assigned once in the constructor.
     */
    VaslAppSDK vaslAppSdk;

    public GameUsersServiceV1Impl(VaslAppSDK vaslAppSdk) {
        this.vaslAppSdk = vaslAppSdk;
    }

    /**
     * Sends an empty RequestParams, so unlike the v2 userStatus no sessionId goes into the body.
     */
    @Override
    public void userStatus(final ResponseProtoHandler<Game.UserStatus> handler) {
        RequestParams jsonObj = new RequestParams();
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/game/users/status", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {

                    Game.UserStatus resultData = Game.UserStatus.parseFrom(bytes);
                    // A reply with status 0 goes to onFailure with its own code and msg instead of
                    // onSuccess.
                    if (resultData.getStatus() == 1) {
                        handler.onSuccess(resultData);
                    } else {
                        handler.onFailure(resultData.getCode(), resultData.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }

            }
        });
    }
}
