/*
 * Same single getFeatures signature as the V1 interface, taking only a Game.GetFeatures handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

public interface GameFeaturesServiceV2 {

    void getFeatures( ResponseProtoHandler<Game.GetFeatures> handler);

}
