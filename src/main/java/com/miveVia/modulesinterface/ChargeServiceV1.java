/*
 * Declares a charge purchase and its callback.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.billing.charge.global.proto.holder.ChargeCard;
import com.miveVia.utils.ResponseProtoHandler;

public interface ChargeServiceV1 {

    void chargeBuy(String ticket, Integer payCode, String shenaseGhabz, Integer amount, String shenasePardakht, String timeStamp, String channel, ResponseProtoHandler<ChargeCard.ChargeBuy> handler);

    /**
     * Unlike chargeBuy, which takes payCode and amount as Integer, this receives them as Strings.
     */
    void callback(String ticket, String payCode, String shenaseGhabz, String shenasePardakht, String shomareCard, String hashedCardNumber, String amount, String state, String message, ResponseProtoHandler<ChargeCard.ChargeCallBack> handler);
}
