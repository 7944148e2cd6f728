/*
 * Sends leaderboard queries to the v1 game leaderboard endpoints and hands each decoded reply to a
 * ResponseProtoHandler. Each method packs its arguments into a RequestParams and joins
 * PublicValue.getBaseURL() with a fixed path. It sends the request through the client from the
 * shared VaslAppSDK, passing an anonymous RawCallback. That callback forwards transport errors
 * unchanged and parses the reply bytes as Game.GetLeaderBoard. A parsed reply counts as success
 * only when its status is 1. Any other status, or bytes that cannot be parsed, goes to onFailure.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.type.ErrorCode;
import com.github.library.request.RequestParams;
import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GameLeaderBoardServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Handles the logic through Game Leaderboard API
 */
public class GameLeaderBoardServiceV1Impl implements GameLeaderBoardServiceV1 {
    /**
     * Source of the client used by every request; set once by the constructor and not reassigned
     * anywhere in this class.
     */
    VaslAppSDK vaslAppSdk;

    public GameLeaderBoardServiceV1Impl(VaslAppSDK vaslAppSdk) {
        this.vaslAppSdk = vaslAppSdk;
    }

    /**
     * Asks for the leaderboard of one point id with the given ordering and tag; the outcome
     * arrives later through handler, since the method itself returns nothing.
     */
    @Override
    public void getLeaderboard(String pointId, Boolean sortDescending, String tag, final ResponseProtoHandler<Game.GetLeaderBoard> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("pointId", pointId);
        jsonObj.put("sortDescending", sortDescending);
        jsonObj.putString("tag", tag);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/game/leaderboard/get", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Game.GetLeaderBoard resultData = Game.GetLeaderBoard.parseFrom(bytes);
                    // Status 1 is the one success value; a reply with status 0 or 2, for example,
                    // reaches onFailure with the code and msg the server put in that reply.
                    if (resultData.getStatus() == 1) {
                        handler.onSuccess(resultData);
                    } else {
                        handler.onFailure(resultData.getCode(), resultData.getMsg());
                    }
                } catch (IOException e) {
                    // Bytes that do not form a valid Game.GetLeaderBoard end up here, so the
                    // handler gets ErrorCode.ParseException's code instead of a server code.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }

            }
        });

    }

    /**
     * Follows the same flow as getLeaderboard but adds sessionId to the body and targets the top10
     * path; the reply decodes into the same Game.GetLeaderBoard type.
     */
    @Override
    public void getLeaderboardTop10(String sessionId, String pointId, Boolean sortDescending, String tag, final ResponseProtoHandler<Game.GetLeaderBoard> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("sessionId", sessionId);
        jsonObj.putString("pointId", pointId);
        jsonObj.put("sortDescending", sortDescending);
        jsonObj.putString("tag", tag);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/game/leaderboard/top10", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {

                    Game.GetLeaderBoard resultData = Game.GetLeaderBoard.parseFrom(bytes);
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
