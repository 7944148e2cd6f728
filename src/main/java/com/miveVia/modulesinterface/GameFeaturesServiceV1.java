/*
 * Declares one argument-free call that returns Game.GetFeatures through the handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

public interface GameFeaturesServiceV1 {

    void getFeatures(ResponseProtoHandler<Game.GetFeatures> handler);

}
