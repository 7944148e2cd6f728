/*
 * Declares one status call that, unlike GameUserServiceV2.userStatus, takes no ticket.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

public interface GameUsersServiceV1 {

    void userStatus( ResponseProtoHandler<Game.UserStatus> handler);

}
