/*
 * Wraps two charge endpoints under /api/v1/optcharge: buying a charge and posting a gateway
 * callback. Each method puts its arguments into a RequestBodyBuilder and posts through the SDK's
 * client to a path under PublicValue.getBaseURL(). The reply is parsed into a ChargeCard protobuf
 * message, and the handler's onSuccess is called only when that message's status is 1. Anything
 * else, including transport errors and unparseable bytes, ends in onFailure.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.body.RequestBodyBuilder;
import com.github.library.callback.RawCallback;
import com.beltanor.vaslapp.modules.billing.charge.global.proto.holder.ChargeCard;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.ChargeServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class ChargeServiceV1Impl implements ChargeServiceV1 {

    /**
     * SDK from the constructor; its client is fetched anew for each request.
     */
    VaslAppSDK sdk;

    public ChargeServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    /**
     * Forwards nine string fields to callback/gateway, with amount and status sent as strings. The
     * status field sent here is separate from the status read back from the ChargeCallBack reply.
     */
    @Override
    public void callback(String sessionId, String appid, String subscriberId, String transactionId, String amount, String bankCode, String orderId, String status, String refIdHolder, final ResponseProtoHandler<ChargeCard.ChargeCallBack> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("appid", appid);
        requestBodyBuilder.putString("subscriberId", subscriberId);
        requestBodyBuilder.putString("transactionId", transactionId);
        requestBodyBuilder.putString("amount", amount);
        requestBodyBuilder.putString("bankCode", bankCode);
        requestBodyBuilder.putString("orderId", orderId);
        requestBodyBuilder.putString("status", status);
        requestBodyBuilder.putString("refIdHolder", refIdHolder);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/optcharge/callback/gateway", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    ChargeCard.ChargeCallBack chargeCallBack = ChargeCard.ChargeCallBack.parseFrom(bytes);
                    // The check of 1 is on the reply's status, not on the status string that was
                    // sent.
                    if (chargeCallBack.getStatus() == 1) {
                        handler.onSuccess(chargeCallBack);
                    } else {
                        handler.onFailure(chargeCallBack.getCode(), chargeCallBack.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Unlike callback, amount and bankId are sent as Integers through putInteger. Operator,
     * phoneNumber, topup and merchant stay strings, and the reply is parsed as ChargeBuy.
     */
    @Override
    public void chargeBuy(String sessionId, Integer amount, String operator, Integer bankId, String phoneNumber, String topup, String merchant, final ResponseProtoHandler<ChargeCard.ChargeBuy> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putInteger("amount", amount);
        requestBodyBuilder.putString("operator", operator);
        requestBodyBuilder.putInteger("bankId", bankId);
        requestBodyBuilder.putString("phoneNumber", phoneNumber);
        requestBodyBuilder.putString("topup", topup);
        requestBodyBuilder.putString("merchant", merchant);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/optcharge/buy", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    ChargeCard.ChargeBuy chargeBuy = ChargeCard.ChargeBuy.parseFrom(bytes);
                    if (chargeBuy.getStatus() == 1) {
                        handler.onSuccess(chargeBuy);
                    } else {
                        handler.onFailure(chargeBuy.getCode(), chargeBuy.getMsg());
                    }
                } catch (IOException e) {
                    // A malformed body makes parseFrom throw InvalidProtocolBufferException, an
                    // IOException. It is reported with ParseException's code and the exception
                    // message.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
