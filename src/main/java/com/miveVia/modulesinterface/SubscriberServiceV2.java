/*
 * Declares further subscriber calls for deferred activation, on-demand charging, operator and user
 * checks, and one-time login, all reporting through SubscriberV1 messages.
 * registerOperatorSubscriber and validateOperatorSubscriber repeat their SubscriberServiceV1
 * signatures, so one class implementing both interfaces needs each only once.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface SubscriberServiceV2 {
    public void activateLater(String token,
 String mobile,
 String code,
ResponseProtoHandler<SubscriberV1.Activate> response);

    /**
     * The amount arrives as a String and sits beside two separate token strings, token and token2,
     * which compile just as well if swapped.
     */
    public void chargeOnDemandConfirm(String token,
 String mobile,
 String code,
 String token2,
 String amount,
ResponseProtoHandler<SubscriberV1.ChargeOnDemandConfirm> response);

    public void chargeOnDemandRequest(String token,
 String mobile,
 String amount,
 String operatorName,
 String providedToken,
ResponseProtoHandler<SubscriberV1.ChargeOnDemand> response);

    public void checkAllUser(String token,
ResponseProtoHandler<SubscriberV1.CheckAllUser> response);

    public void checkUserRightel(String token,
ResponseProtoHandler<SubscriberV1.CheckRightel> response);

    /**
     * inactivateSubscriber shares the CheckAllUser result type with checkAllUser.
     */
    public void inactivateSubscriber(String token,
ResponseProtoHandler<SubscriberV1.CheckAllUser> response);

    public void loginOnceTime(String mobile,
 String clientToken,
ResponseProtoHandler<SubscriberV1.LogineOnceTime> response);

    public void registerOperatorSubscriber(String token,
ResponseProtoHandler<SubscriberV1.RegisterOperatorSubscriber> response);

    public void sendActivateCodeLater(String mobile,
 String subscriberType,
 String password,
 String email,
ResponseProtoHandler<SubscriberV1.RegisterUserNamePassword> response);

    public void validateOperatorSubscriber(String token,
 String code,
ResponseProtoHandler<SubscriberV1.ValidateOperatorSubscriber> response);

    public void validatedOnceTime(String mobile,
 String token2,
 String code,
ResponseProtoHandler<SubscriberV1.Activate> response);

}
