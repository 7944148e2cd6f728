/*
 * Declares leaderboard queries answering with Game.GetLeaderBoard.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

public interface GameLeaderBoardServiceV1 {

    void getLeaderboard(String ticket, Boolean count, String rank, ResponseProtoHandler<Game.GetLeaderBoard> handler);

    /**
     * The argument order differs from getLeaderboard: rank precedes count here, and contentType is
     * added.
     */
    void getLeaderboardTop10(String ticket, String rank, Boolean count, String contentType, ResponseProtoHandler<Game.GetLeaderBoard> handler);

}
