/*
 * Queries the v2 game leaderboard endpoints and reports each outcome through a
 * ResponseProtoHandler. Both methods build a RequestParams body and post it to
 * PublicValue.getBaseURL() plus a v2 path, using the client from the shared VaslAppSDK. An
 * anonymous RawCallback then sorts the result into one of three outcomes. A transport error goes
 * straight to onFailure. A reply that parses as Game.GetLeaderBoard with status 1 goes to
 * onSuccess. Any other status, or a parse failure, goes to onFailure with a code taken from the
 * reply or from ErrorCode.ParseException.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.type.ErrorCode;
import com.github.library.request.RequestParams;
import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GameLeaderBoardServiceV2;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Handles the logic through Game Leaderboard V2 API
 */
public class GameLeaderBoardServiceV2Impl implements GameLeaderBoardServiceV2 {
    /**
     * Gives each method the client it sends through; assigned once in the constructor.
     */
    VaslAppSDK vaslAppSdk;

    public GameLeaderBoardServiceV2Impl(VaslAppSDK vaslAppSdk) {
        this.vaslAppSdk = vaslAppSdk;
    }

    /**
     * Sends pointId, sortDescending and tag to the v2 get path; the method returns at once and the
     * handler receives the result.
     */
    @Override
    public void getLeaderboard(String pointId, Boolean sortDescending, String tag, final ResponseProtoHandler<Game.GetLeaderBoard> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("pointId", pointId);
        jsonObj.put("sortDescending", sortDescending);
        jsonObj.putString("tag", tag);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v2/game/leaderboard/get", "", jsonObj, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Game.GetLeaderBoard resultData = Game.GetLeaderBoard.parseFrom(bytes);
                    // Only status 1 is treated as success; any other value, such as 0, sends the
                    // reply's own code and msg to onFailure.
                    if (resultData.getStatus() == 1) {
                        handler.onSuccess(resultData);
                    } else {
                        handler.onFailure(resultData.getCode(), resultData.getMsg());
                    }
                } catch (IOException e) {
                    // A malformed body makes parseFrom throw, so the failure carries the parse
                    // error code and the exception text rather than server fields.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }

            }
        });

    }

    /**
     * Same request as getLeaderboard plus sessionId, aimed at the v2 top10 path and decoded into
     * Game.GetLeaderBoard.
     */
    @Override
    public void getLeaderboardTop10(String sessionId, String pointId, Boolean sortDescending, String tag, final ResponseProtoHandler<Game.GetLeaderBoard> handler) {
        RequestParams jsonObj = new RequestParams();
        jsonObj.putString("sessionId", sessionId);
        jsonObj.putString("pointId", pointId);
        jsonObj.put("sortDescending", sortDescending);
        jsonObj.putString("tag", tag);
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v2/game/leaderboard/top10", "", jsonObj, null, new RawCallback() {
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
