/*
 * Wraps five billing endpoints under /api/v1/bazarbilling: purchase and subscription validation,
 * subscription cancellation, and adding or reading payment records. Each method writes its
 * arguments as string fields into a RequestBodyBuilder and posts it through the SDK's client to a
 * path under PublicValue.getBaseURL(). The reply bytes are parsed into a BillingInappGlobal
 * protobuf message and reported through a ResponseProtoHandler. A parsed status of 1 goes to
 * onSuccess; any other status, a transport error or unparseable bytes go to onFailure. Two methods
 * share the name paymentAddData: the shorter one reads a payment and the longer one creates one.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.body.RequestBodyBuilder;
import com.github.library.callback.RawCallback;
import com.beltanor.vaslapp.modules.billing.inapp.global.proto.holder.BillingInappGlobal;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.BillingInappServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class BillingInappServiceV1Impl implements BillingInappServiceV1 {

    /**
     * SDK given to the constructor, used for a fresh getClient() call on every request.
     */
    VaslAppSDK sdk;

    public BillingInappServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }


    /**
     * Sends the four fields to the cancel/subscription endpoint. The reply is parsed as
     * SubscriptionValidate, the same message type validateSubscription uses, so one handler type
     * can serve both calls.
     */
    @Override
    public void cancelSubscription(String sessionId, String packageName, String subscriptionId, String purchaseToken, final ResponseProtoHandler<BillingInappGlobal.SubscriptionValidate> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("packageName", packageName);
        requestBodyBuilder.putString("subscriptionId", subscriptionId);
        requestBodyBuilder.putString("purchaseToken", purchaseToken);
        // The URL is built at call time, so a change to the base URL affects only later requests.
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/bazarbilling/cancel/subscription", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // A reply that parses but whose status is not 1 goes to onFailure with its
                    // code and msg. In that case the handler never gets the SubscriptionValidate
                    // itself.
                    BillingInappGlobal.SubscriptionValidate subscriptionValidate = BillingInappGlobal.SubscriptionValidate.parseFrom(bytes);
                    if (subscriptionValidate.getStatus() == 1) {
                        handler.onSuccess(subscriptionValidate);
                    } else {
                        handler.onFailure(subscriptionValidate.getCode(), subscriptionValidate.getMsg());
                    }
                } catch (IOException e) {
                    // Bytes that cannot be decoded as SubscriptionValidate are reported with the
                    // ParseException code and the exception message.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * This overload takes three arguments (session id, id, handler) against six for the one below,
     * so the compiler picks between them by argument count. Despite its name, it posts to
     * /api/v1/bazarbilling/payment/get and parses a PaymentGetInfo.
     */
    @Override
    public void paymentAddData(String sessionId, String id, final ResponseProtoHandler<BillingInappGlobal.PaymentGetInfo> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);
        // The record is looked up by the value sent under the key "id".
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/bazarbilling/payment/get", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    BillingInappGlobal.PaymentGetInfo paymentGetInfo = BillingInappGlobal.PaymentGetInfo.parseFrom(bytes);
                    if (paymentGetInfo.getStatus() == 1) {
                        handler.onSuccess(paymentGetInfo);
                    } else {
                        handler.onFailure(paymentGetInfo.getCode(), paymentGetInfo.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Six-argument overload: sends meta, tableName, orderId and paymentBy with the session to
     * payment/add and parses a PaymentAdd reply. A call with five strings and a handler resolves
     * here, while one with two strings and a handler resolves to the payment/get overload above.
     */
    @Override
    public void paymentAddData(String sessionId, String meta, String tableName, String orderId, String paymentBy, final ResponseProtoHandler<BillingInappGlobal.PaymentAdd> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("meta", meta);
        requestBodyBuilder.putString("tableName", tableName);
        requestBodyBuilder.putString("orderId", orderId);
        requestBodyBuilder.putString("paymentBy", paymentBy);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/bazarbilling/payment/add", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    BillingInappGlobal.PaymentAdd paymentAdd = BillingInappGlobal.PaymentAdd.parseFrom(bytes);
                    // Only status, code and msg are read here. On success the handler receives the
                    // whole PaymentAdd to inspect any other fields.
                    if (paymentAdd.getStatus() == 1) {
                        handler.onSuccess(paymentAdd);
                    } else {
                        handler.onFailure(paymentAdd.getCode(), paymentAdd.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends productId, not subscriptionId, with the package name and purchase token to
     * validate/purchase, and parses a PurchaseValidate reply.
     */
    @Override
    public void validatePurchase(String sessionId, String packageName, String productId, String purchaseToken, final ResponseProtoHandler<BillingInappGlobal.PurchaseValidate> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("packageName", packageName);
        requestBodyBuilder.putString("productId", productId);
        requestBodyBuilder.putString("purchaseToken", purchaseToken);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/bazarbilling/validate/purchase", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    BillingInappGlobal.PurchaseValidate purchaseValidate = BillingInappGlobal.PurchaseValidate.parseFrom(bytes);
                    if (purchaseValidate.getStatus() == 1) {
                        handler.onSuccess(purchaseValidate);
                    } else {
                        handler.onFailure(purchaseValidate.getCode(), purchaseValidate.getMsg());
                    }
                } catch (IOException e) {
                    // Covers protobuf's InvalidProtocolBufferException from parseFrom on malformed
                    // bytes.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Takes the same four fields as cancelSubscription, including subscriptionId, but posts to
     * validate/subscription. The path is the only difference between the two methods.
     */
    @Override
    public void validateSubscription(String sessionId, String packageName, String subscriptionId, String purchaseToken, final ResponseProtoHandler<BillingInappGlobal.SubscriptionValidate> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("packageName", packageName);
        requestBodyBuilder.putString("subscriptionId", subscriptionId);
        requestBodyBuilder.putString("purchaseToken", purchaseToken);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/bazarbilling/validate/subscription", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    BillingInappGlobal.SubscriptionValidate subscriptionValidate = BillingInappGlobal.SubscriptionValidate.parseFrom(bytes);
                    if (subscriptionValidate.getStatus() == 1) {
                        handler.onSuccess(subscriptionValidate);
                    } else {
                        handler.onFailure(subscriptionValidate.getCode(), subscriptionValidate.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }


}
