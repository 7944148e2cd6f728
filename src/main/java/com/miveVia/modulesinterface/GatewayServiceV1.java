/*
 * Declares bank-gateway calls to start a payment, confirm, check or roll back a transaction by
 * orderId, and list banks.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.bankgateway.global.proto.holder.GateWay;
import com.miveVia.utils.ResponseProtoHandler;

public interface GatewayServiceV1 {

    /**
     * amount and code are boxed Integers here, while confirm, check and rollBack identify the
     * transaction by a String orderId.
     */
    void payment( String ticket, Integer amount, Integer code, String description, String mobileNo, ResponseProtoHandler<GateWay.Pay> handler);

    void confirmtransaction( String ticket, String orderId, String shenasePardakht, ResponseProtoHandler<GateWay.ConfirmTransaction> handler);

    void checkTransaction( String ticket, String orderId, ResponseProtoHandler<GateWay.CheckTransaction> handler);

    void rollBack( String ticket, String orderId, String paymentID, ResponseProtoHandler<GateWay.RollBack> handler);

    void bankList(String ticket, ResponseProtoHandler<GateWay.BankList> handler);

}
