/*
 * Declares in-app billing calls. Payments are recorded and queried by ticket, while purchases and
 * subscriptions are validated or cancelled by access token, product, package name and purchase
 * token.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.billing.inapp.global.proto.holder.BillingInappGlobal;
import com.miveVia.utils.ResponseProtoHandler;

public interface BillingInappServiceV1 {

    void paymentAddData( String ticket, String description, String productId, String amount, String currency, ResponseProtoHandler<BillingInappGlobal.PaymentAdd> handler);

    /**
     * Overloads paymentAddData by arity. The two-String form with orderId answers with
     * PaymentGetInfo rather than PaymentAdd, so the handler type must match the chosen form.
     */
    void paymentAddData( String ticket, String orderId, ResponseProtoHandler<BillingInappGlobal.PaymentGetInfo> handler);

    void validatePurchase(String accessToken, String productID, String packageName, String purchaseToken, ResponseProtoHandler<BillingInappGlobal.PurchaseValidate> handler);

    void cancelSubscription(String accessToken, String productId, String packageName, String purchaseToken, ResponseProtoHandler<BillingInappGlobal.SubscriptionValidate> handler);

    /**
     * Takes the same four Strings as cancelSubscription and shares its SubscriptionValidate result
     * type.
     */
    void validateSubscription(String accessToken, String productId, String packageName, String purchaseToken, ResponseProtoHandler<BillingInappGlobal.SubscriptionValidate> handler);

}
