/*
 * Wraps the bank-gateway endpoints as asynchronous calls on the client held by the shared
 * VaslAppSDK. Each method packs its arguments into a RequestBodyBuilder under fixed keys, appends
 * an endpoint path to PublicValue.getBaseURL(), and passes a RawCallback that routes the outcome
 * to the caller's ResponseProtoHandler. Errors the client reports go straight to onFailure.
 * Received bytes are decoded as the matching GateWay protobuf message, and only a status of 1
 * counts as success. Results arrive through the handler, not as return values.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.bankgateway.global.proto.holder.GateWay;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.GatewayServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;
import com.github.library.type.ErrorCode;

import java.io.IOException;

public class GatewayServiceV1Impl implements GatewayServiceV1 {

    /**
     * Source of the client, fetched anew by getClient() on every request, so each call uses
     * whatever client the SDK holds at send time; it is not null-checked, so a null SDK throws
     * NullPointerException on the first request.
     */
    VaslAppSDK sdk;

    public GatewayServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void bankList(String sessionId, ResponseProtoHandler<GateWay.BankList> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        // The base URL is read at call time, so changing it affects only later requests. Every
        // method in this class passes the same empty string and null as the second and fourth
        // arguments.
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/gateway/banks/list", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GateWay.BankList response = GateWay.BankList.parseFrom(body);
                    // Status 1 is the only success value. Under protobuf defaults an empty payload
                    // decodes to status 0, so it is reported through onFailure with code 0 and an
                    // empty message.
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    // parseFrom signals malformed bytes with InvalidProtocolBufferException, which
                    // is an IOException, so a garbled reply becomes the ParseException code
                    // carrying the parser's message.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void checkTransaction(String sessionId, String transactionId, ResponseProtoHandler<GateWay.CheckTransaction> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("transactionId", transactionId);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/gateway/check/transaction", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GateWay.CheckTransaction response = GateWay.CheckTransaction.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void confirmtransaction(String sessionId, String orderId, String transactionId, ResponseProtoHandler<GateWay.ConfirmTransaction> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("orderId", orderId);
        body.putString("transactionId", transactionId);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/gateway/confirm/transaction", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GateWay.ConfirmTransaction response = GateWay.ConfirmTransaction.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void payment(String sessionId, Integer amount, Integer bankCode, String orderId, String callBackUserURL, ResponseProtoHandler<GateWay.Pay> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putInteger("amount", amount);
        body.putInteger("bankCode", bankCode);
        body.putString("orderId", orderId);
        body.putString("callBackUserURL", callBackUserURL);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/gateway/payment", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GateWay.Pay response = GateWay.Pay.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void rollBack(String sessionId, String transactionId, String refIdHolder, ResponseProtoHandler<GateWay.RollBack> handler) {
        final RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("sessionId", sessionId);
        body.putString("transactionId", transactionId);
        body.putString("refIdHolder", refIdHolder);
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + "/api/v1/gateway/roll/back", "", body, null, new RawCallback() {
            @Override
            public void onError(int code, String error) {
                handler.onFailure(code, error);
            }

            @Override
            protected void onBytes(byte[] body) {
                try {
                    GateWay.RollBack response = GateWay.RollBack.parseFrom(body);
                    if (response.getStatus() == 1)
                        handler.onSuccess(response);
                    else
                        handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
