/*
 * Manages game users through the v2 user endpoints by adding tags, removing tags and reading user
 * status. Each method builds a RequestParams with the sessionId and any extra fields and sends it
 * to PublicValue.getBaseURL() plus a v2 users path through the VaslAppSDK client. An anonymous
 * RawCallback decodes the reply bytes into Game.UserStatus for all three calls. A transport error
 * is forwarded unchanged to onFailure. A decoded status of 1 goes to onSuccess and any other
 * status goes to onFailure with the reply's code and msg. A parse IOException goes to onFailure
 * with ErrorCode.ParseException's code.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.type.ErrorCode;
import com.github.library.request.RequestParams;
import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GameUserServiceV2;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;
import java.util.List;

/**
 * This specific class handles calls to the game user API V2
 */
public class GameUserServiceV2Impl implements GameUserServiceV2 {
    /**
     * Holds the SDK that supplies the client for each call; set once by the constructor.
     */
    VaslAppSDK vaslAppSdk;

    public GameUserServiceV2Impl(VaslAppSDK vaslAppSdk) {
        this.vaslAppSdk = vaslAppSdk;
    }

    /**
     * Adds the given tags to the user of sessionId; the tags list is written into the body as a
     * list under "tags", and the reply decodes into Game.UserStatus.
     */
    @Override
    public void addTagsForUser(String sessionId, List tags, final ResponseProtoHandler<Game.UserStatus> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("sessionId", sessionId);
        jsonObj.putList("tags", tags);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v2/game/users/add/tags", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {

                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {

                    // Parsing happens before the status check, so a malformed body is reported as
                    // a parse error and never as a server failure.
                    Game.UserStatus resultData = Game.UserStatus.parseFrom(bytes);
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

    /**
     * Removes tags for the session, also sending the forEveryOne flag as given, so its meaning is
     * decided by the server rather than here.
     */
    @Override
    public void deleteTagsForUser(String sessionId, List tags, Boolean forEveryOne, final ResponseProtoHandler<Game.UserStatus> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("sessionId", sessionId);
        jsonObj.putList("tags", tags);
        jsonObj.put("forEveryOne", forEveryOne);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v2/game/users/delete/tags", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {

                    Game.UserStatus resultData = Game.UserStatus.parseFrom(bytes);
                    // Status 1 is success; a reply with status 0 goes to onFailure carrying the
                    // server's code and msg.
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

    /**
     * Reads the status of the user behind sessionId, sending only that one field in the body.
     */
    @Override
    public void userStatus(String sessionId, final ResponseProtoHandler<Game.UserStatus> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("sessionId", sessionId);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v2/game/users/status", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Game.UserStatus resultData = Game.UserStatus.parseFrom(bytes);
                    if (resultData.getStatus() == 1) {
                        handler.onSuccess(resultData);
                    } else {
                        handler.onFailure(resultData.getCode(), resultData.getMsg());
                    }
                } catch (IOException e) {
                    // The handler gets ErrorCode.ParseException's code plus the exception message
                    // when the reply bytes cannot be decoded.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }

            }
        });
    }
}
