/*
 * Exposes billing endpoints as asynchronous calls. They cover admin account and transaction
 * listings, one transaction by id, the caller's own account, a transaction listing with string
 * time ranges, and a balance increase. Each method puts its arguments into a RequestBodyBuilder
 * under fixed keys, with sessionId always first, and posts to PublicValue.getBaseURL() plus a
 * fixed path through the SDK client. An anonymous RawCallback passes errors through or parses the
 * bytes into the method's own protobuf type. Status 1 goes to onSuccess, and any other status
 * sends the message's code and msg to onFailure.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.type.ErrorCode;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.billing.global.proto.holder.Billing;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.billing;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class billingImpl implements billing {

    /**
     * SDK object used for every request. Within this class it is set only by the constructor.
     */
    VaslAppSDK vaslAppSdk;

    /**
     * Keeps the given SDK without a null check. A null reference surfaces only when a request
     * method calls getClient().
     */
    public billingImpl(VaslAppSDK vasl) {
        vaslAppSdk = vasl;
    }

    /**
     * Every filter, the sort, the order and the page are Strings or boxed numbers, so a caller can
     * pass null for any of them. The body holds one entry per argument, in parameter order.
     */
    @Override
    public void getAccountListAdmin(String sessionId, String id, String userId, Long credit, Long debit, Long balance, String type, Long lastUpdateTime, Long insertTime, String sort, String order, Integer page, final ResponseProtoHandler<Billing.AccountList> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("sessionId",sessionId);
        postData.putString("id", id);
        postData.putString("userId", userId);
        postData.putLong("credit", credit);
        postData.putLong("debit", debit);
        postData.putLong("balance", balance);
        postData.putString("type", type);
        postData.putLong("lastUpdateTime", lastUpdateTime);
        postData.putLong("insertTime", insertTime);
        postData.putString("sort", sort);
        postData.putString("order", order);
        postData.putInteger("page", page);
        // The path sits under admin, unlike getTransaction and getUserAccount, which call
        // non-admin paths.
        final String actionUrl="/api/v1/billing/admin/account/list";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            // The reply is parsed as AccountList. A reply that is not a valid
                            // message lands in the IOException branch below.
                            Billing.AccountList obj = Billing.AccountList.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Looks up one transaction by id for the given session. The reply is parsed as GetTransaction
     * with the same status rule.
     */
    @Override
    public void getTransaction(String sessionId, String id, final ResponseProtoHandler<Billing.GetTransaction> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("sessionId", sessionId);
        postData.putString("id", id);
        final String actionUrl="/api/v1/billing/transaction/get";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Billing.GetTransaction obj = Billing.GetTransaction.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Time filters here are passed as start and end Strings, giving ranges. The admin variant
     * below takes single Long timestamps instead.
     */
    @Override
    public void getTransactionList(String sessionId, String id, String ipgTransactionId, Long amount, String operationType, String transactionStatus, String startInsertTime, String endInsertTime, String startPaymentSuccessTime, String endPaymentSuccessTime, String orderId, String packagesId, String sort, String order, Integer page, final ResponseProtoHandler<Billing.TransactionList> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("sessionId", sessionId);
        postData.putString("id", id);
        postData.putString("ipgTransactionId", ipgTransactionId);
        postData.putLong("amount", amount);
        postData.putString("operationType", operationType);
        postData.putString("transactionStatus", transactionStatus);
        postData.putString("startInsertTime", startInsertTime);
        postData.putString("endInsertTime", endInsertTime);
        postData.putString("startPaymentSuccessTime", startPaymentSuccessTime);
        postData.putString("endPaymentSuccessTime", endPaymentSuccessTime);
        postData.putString("orderId", orderId);
        // The packagesId argument goes out under the key packageId, without the s. The admin
        // variant uses the same key.
        postData.putString("packageId", packagesId);
        postData.putString("sort", sort);
        postData.putString("order", order);
        postData.putInteger("page", page);
        final String actionUrl="/api/v1/billing/transaction/list";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            // Both transaction listing methods parse into TransactionList, so one
                            // handler type serves either call.
                            Billing.TransactionList obj = Billing.TransactionList.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Differs from getTransactionList by the extra accountId filter, by Long insertTime and
     * paymentSuccessTime in place of start and end strings, and by its admin path.
     */
    @Override
    public void getTransactionListAdmin(String sessionId, String id, String accountId, String ipgTransactionId, Long amount, String operationType, String transactionStatus, Long insertTime, Long paymentSuccessTime, String orderId,String packagesId, String sort, String order, Integer page, final ResponseProtoHandler<Billing.TransactionList> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("sessionId", sessionId);
        postData.putString("id", id);
        postData.putString("accountId", accountId);
        postData.putString("ipgTransactionId", ipgTransactionId);
        postData.putLong("amount", amount);
        postData.putString("operationType", operationType);
        postData.putString("transactionStatus", transactionStatus);
        // These two timestamps are sent with putLong, so a value already in milliseconds or
        // seconds passes through unchanged. This method does not convert units.
        postData.putLong("insertTime", insertTime);
        postData.putLong("paymentSuccessTime", paymentSuccessTime);
        postData.putString("orderId", orderId);
        postData.putString("packageId", packagesId);
        postData.putString("sort", sort);
        postData.putString("order", order);
        postData.putInteger("page", page);
        final String actionUrl="/api/v1/billing/admin/transaction/list";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Billing.TransactionList obj = Billing.TransactionList.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends only the session id and reads the reply as a single Account message.
     */
    @Override
    public void getUserAccount(String sessionId,final ResponseProtoHandler<Billing.Account> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("sessionId", sessionId);
        final String actionUrl = "/api/v1/billing/getAccount";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            // Status 1 hands the parsed Account to onSuccess. Any other status
                            // reports the account reply's own code and msg.
                            Billing.Account obj = Billing.Account.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Starts a balance increase for the session and reads the reply as a Pay message. The amount
     * and method code are boxed and sent as given.
     */
    @Override
    public void increaseBalance(String sessionId,Long amount,Integer paymentMethodCode,final ResponseProtoHandler<Billing.Pay> Handler) {
       // The body builder is named post here and plays the same role as postData in the other
       // methods.
       RequestBodyBuilder post = new RequestBodyBuilder();
        post.putString("sessionId", sessionId);
        post.putLong("amount", amount);
        // paymentMethodCode is written under the key bankCode. For example, a code of 5 sends
        // bankCode=5 in the body.
        post.putInteger("bankCode", paymentMethodCode);
        final String actionUrl = "/api/v1/billing/increaseBalance";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                post, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            // Like the other methods, the Pay reply counts as success only when
                            // its status is exactly 1.
                            Billing.Pay obj = Billing.Pay.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {

                            // Invalid reply bytes are reported with the ParseException code and
                            // the parser's message, separate from any server-side code.
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }
}
