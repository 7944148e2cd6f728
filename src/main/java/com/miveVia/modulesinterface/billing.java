/*
 * Declares billing calls for listing accounts and transactions, fetching one transaction or the
 * user's account, and raising a balance, each reporting through a Billing message.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.billing.global.proto.holder.Billing;
import com.miveVia.utils.ResponseProtoHandler;

public interface billing {
    public void getAccountListAdmin(String token,
 String user,
 String status,
 Long from,
 Long until,
 Long amount,
 String curruncy,
 Long page,
 Long pageSize,
 String orderBy,
 String paymentType,
 Integer limit,
ResponseProtoHandler<Billing.AccountList> response);

    public void getTransaction(String token,
 String idTransaction,
ResponseProtoHandler<Billing.GetTransaction> response);

    /**
     * Fourteen parameters follow the token, mostly Strings, with page a String and pageSize an
     * Integer. getTransactionListAdmin puts description before amount and takes its dates as
     * Longs, so arguments cannot be carried over positionally.
     */
    public void getTransactionList(String token,
 String user,
 String account,
 Long amount,
 String description,
 String gateway,
 String type,
 String status,
 String currunc,
 String orderBy,
 String referenceCode,
 String fromDate,
 String toDate,
 String page,
 Integer pageSize,
ResponseProtoHandler<Billing.TransactionList> response);

    public void getTransactionListAdmin(String token,
 String user,
 String account,
 String description,
 Long amount,
 String gateway,
 String type,
 Long fromDate,
 Long toDate,
 String status,
 String currunc,
 String orderBy,
 String referenceCode,
 Integer limit,
ResponseProtoHandler<Billing.TransactionList> response);

    public void getUserAccount(String token,
ResponseProtoHandler<Billing.Account> response);

    /**
     * gateway is an Integer here, whereas the transaction list calls take it as a String.
     */
    public void increaseBalance(String token,
 Long amount,
 Integer gateway,
ResponseProtoHandler<Billing.Pay> response);

}
