/*
 * Declares charge and one-time-password operations. Each returns void and hands an
 * OperatorsGlobalV1 message to the callback.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.operators.global.proto.holder.OperatorsGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface OperatorsServiceV1 {
    /**
     * chargeOnDemandConfirm and chargeOnDemandRequest share one shape: mobile, two Strings, then
     * model. Passing requestId and pin where serviceId and subServiceId belong, or the reverse,
     * compiles without complaint.
     */
    public void chargeOnDemandConfirm(String authorization, String mobile,String requestId,String pin,
                                      String model,final ResponseProtoHandler<OperatorsGlobalV1.ChargeOnDemandConfirm> callback);

    public void chargeOnDemandRequest(String authorization, String mobile,String serviceId,String subServiceId,
                                      String model,final ResponseProtoHandler<OperatorsGlobalV1.ChargeOnDemand> callback);

    /**
     * This and sendOtpRightel take only the token, while verifyOtpRightel adds a String otp.
     */
    public void checkUserRightel(String authorization,final ResponseProtoHandler<OperatorsGlobalV1.CheckRightel> callback);

    public void sendOtpRightel(String authorization,final ResponseProtoHandler<OperatorsGlobalV1.SendOtpRightel> callback);

    public void verifyOtpRightel(String authorization,String otp
            ,final ResponseProtoHandler<OperatorsGlobalV1.VerifyOtpRightel> callback);
}
