/*
 * Raises an action named by actionId and tagName rather than token and amount, answering with
 * Game.RaiseAction.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

public interface GameActionServiceV2 {

    void dynamicRaiseAction(String ticket, String actionId,  String tagName, ResponseProtoHandler<Game.RaiseAction> handler);

}
