/*
 * Declares a single action call that takes token and amount as Strings and returns
 * Game.RaiseAction via the handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

public interface GameActionServiceV1 {

    void raiseAction(String ticket, String token,  String amount, ResponseProtoHandler<Game.RaiseAction> handler);

}
