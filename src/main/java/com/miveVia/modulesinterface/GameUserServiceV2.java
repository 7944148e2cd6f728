/*
 * Declares reading a user's game status and adding or deleting tags; all three report
 * Game.UserStatus.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.List;

public interface GameUserServiceV2 {

    void userStatus( String ticket, ResponseProtoHandler<Game.UserStatus> handler);

    /**
     * tags is a raw List, so element types are unchecked.
     */
    void addTagsForUser( String ticket, List tags, ResponseProtoHandler<Game.UserStatus> handler);

    void deleteTagsForUser( String ticket, List tags, Boolean res, ResponseProtoHandler<Game.UserStatus> handler);
}
