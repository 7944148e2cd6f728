/*
 * Declares the same four signatures as GamePointServiceV2: game payment, purchase validation by
 * productId and purchaseToken, package listing by paymentMethod, and package payment confirmation
 * by package_id.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.game.global.proto.holder.Game;
import com.miveVia.utils.ResponseProtoHandler;

public interface GamePointTypeServiceV1 {

    void gamePayment(String ticket, ResponseProtoHandler<Game.GetLeaderBoard> handler);

    void gameCafePurchaseValidation(String ticket, String productId, String purchaseToken, ResponseProtoHandler<Game.CheckOrderPaymentStatus> handler);

    void listPointsPackages(String ticket, String paymentMethod, ResponseProtoHandler<Game.ListPackageGamePoint> handler);

    void confirmPackagePayment(String ticket, String package_id, ResponseProtoHandler<Game.GetLeaderBoard> handler);

}
