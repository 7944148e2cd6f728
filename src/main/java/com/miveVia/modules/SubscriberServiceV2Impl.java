/*
 * Wraps the v2 subscriber endpoints. Each method packs its string arguments into a form body under
 * fixed keys, sends it through appSdk's client to a path under PublicValue.getBaseURL(), and
 * decodes the reply as the SubscriberV1 message its handler is typed for. The reply handling is
 * the same in every method: status 1 calls onSuccess, any other status forwards the server's code
 * and msg to onFailure, a client error forwards the client's code and text, and a parse failure
 * reports ErrorCode.ParseException. Every method passes null for the headers. The methods keep no
 * state between calls, so the class itself imposes no call order.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.SubscriberServiceV2;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class SubscriberServiceV2Impl implements SubscriberServiceV2 {

    /**
     * Assigned once in the constructor and only read afterwards, for its client; a null SDK
     * surfaces as a NullPointerException on the first request, not when the object is built.
     */
    VaslAppSDK appSdk;
    public SubscriberServiceV2Impl(VaslAppSDK appSdk) {
        this.appSdk = appSdk;
    }


    @Override
    public void activateLater(String username,String activationKey,String activatedType, final ResponseProtoHandler<SubscriberV1.Activate> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // The three keys username, activationKey and activatedType are the wire names; they are
        // sent exactly as written, so a rename here changes the request body.
        builder.putString("username", username);
        builder.putString("activationKey", activationKey);
        builder.putString("activatedType", activatedType);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/active/later", "", builder, null,new RawCallback() {
            // Errors the client reports before any reply is decoded pass through unchanged, so
            // code here is the client's value, not a status from the reply message.
            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.Activate response = SubscriberV1.Activate.parseFrom(bytes);

                    // Status 1 is the only value treated as success; for example a reply with
                    // status 0, code 7 and msg "x" reaches onFailure(7, "x") and onSuccess is not
                    // called.
                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    // Protobuf's parseFrom throws InvalidProtocolBufferException, a subclass of
                    // IOException, on malformed bytes, which is why catching IOException covers
                    // the parse failure here.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });

    }

    @Override
    public void chargeOnDemandConfirm(String spid,String shortCode,String mobileNo,String otpTransactionId,String pin, final ResponseProtoHandler<SubscriberV1.ChargeOnDemandConfirm> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("spid", spid);
        builder.putString("shortCode", shortCode);
        builder.putString("mobileNo", mobileNo);
        builder.putString("otpTransactionId", otpTransactionId);
        // The confirm call carries otpTransactionId and pin on top of the spid, shortCode and
        // mobileNo keys that chargeOnDemandRequest also sends.
        builder.putString("pin", pin);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/confirm/charge/ondemand", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded as ChargeOnDemandConfirm, a different message from the
                    // ChargeOnDemand that chargeOnDemandRequest parses; the handler's type
                    // parameter must name the same class as this parseFrom call.
                    SubscriberV1.ChargeOnDemandConfirm response = SubscriberV1.ChargeOnDemandConfirm.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void chargeOnDemandRequest(String spid,String otpRequest,String shortCode,String chargeCode,String mobileNo, final ResponseProtoHandler<SubscriberV1.ChargeOnDemand> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("spid", spid);
        builder.putString("otpRequest", otpRequest);
        builder.putString("shortCode", shortCode);
        builder.putString("chargeCode", chargeCode);
        // otpRequest and chargeCode are sent only by this request, not by the confirm call, and
        // the five keys are written in the order shown.
        builder.putString("mobileNo", mobileNo);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/request/charge/ondemand", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The handler is typed ResponseProtoHandler<SubscriberV1.ChargeOnDemand>, so
                    // changing the parsed class here needs the method signature and interface
                    // changed with it.
                    SubscriberV1.ChargeOnDemand response = SubscriberV1.ChargeOnDemand.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void checkAllUser(String mobile, final ResponseProtoHandler<SubscriberV1.CheckAllUser> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // A single mobile key; checkUserRightel and inactivateSubscriber build the same one-key
        // body and differ from this call only in path and, for checkUserRightel, in reply type.
        builder.putString("mobile", mobile);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/check/all/user", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.CheckAllUser response = SubscriberV1.CheckAllUser.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void checkUserRightel(String mobile, final ResponseProtoHandler<SubscriberV1.CheckRightel> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("mobile", mobile);

        // Same body as checkAllUser, but the reply is decoded as CheckRightel, so the two handlers
        // are not interchangeable.
        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/check/user/rightel", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.CheckRightel response = SubscriberV1.CheckRightel.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void inactivateSubscriber(String mobile, final ResponseProtoHandler<SubscriberV1.CheckAllUser> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("mobile", mobile);

        // The reply is decoded as CheckAllUser, the same message checkAllUser uses, and the
        // handler's type parameter matches it; changing one needs the other changed too.
        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/inactivate", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.CheckAllUser response = SubscriberV1.CheckAllUser.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    @Override
    public void loginOnceTime(String username,String mobile, final ResponseProtoHandler<SubscriberV1.LogineOnceTime> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // Two keys, username and mobile, go into the body.
        builder.putString("username", username);
        builder.putString("mobile", mobile);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/login/oncetime", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded as SubscriberV1.LogineOnceTime, the class named in the handler's
                    // type parameter; the two must stay the same class.
                    SubscriberV1.LogineOnceTime response = SubscriberV1.LogineOnceTime.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void registerOperatorSubscriber(String mobile, final ResponseProtoHandler<SubscriberV1.RegisterOperatorSubscriber> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // Sends only the mobile key; validateOperatorSubscriber posts the same key plus
        // activationKey to the sibling operators/validate path.
        builder.putString("mobile", mobile);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/operators/register", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.RegisterOperatorSubscriber response = SubscriberV1.RegisterOperatorSubscriber.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void sendActivateCodeLater(String username, String mobile, String email, String activatedType, final ResponseProtoHandler<SubscriberV1.RegisterUserNamePassword> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("username", username);
        builder.putString("mobile", mobile);
        builder.putString("email", email);
        // Four keys are written, including email, so the body carries every argument the caller
        // passes in.
        builder.putString("activatedType", activatedType);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/send/active/code/later", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply is decoded as RegisterUserNamePassword rather than an activation
                    // message, so callers read that message's fields on success.
                    SubscriberV1.RegisterUserNamePassword response = SubscriberV1.RegisterUserNamePassword.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void validateOperatorSubscriber(String activationKey, String mobile, final ResponseProtoHandler<SubscriberV1.ValidateOperatorSubscriber> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("activationKey", activationKey);
        // Two keys, activationKey and mobile, go to the operators/validate path, and the reply is
        // decoded as ValidateOperatorSubscriber.
        builder.putString("mobile", mobile);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/operators/validate", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.ValidateOperatorSubscriber response = SubscriberV1.ValidateOperatorSubscriber.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }

    @Override
    public void validatedOnceTime(String username,String activationKey, String mobile, final ResponseProtoHandler<SubscriberV1.Activate> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("username", username);
        builder.putString("activationKey", activationKey);
        // The body holds the three keys username, activationKey and mobile.
        builder.putString("mobile", mobile);

        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v2/subscriber/validated/oncetime", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Shares the Activate reply type with activateLater, so one handler
                    // implementation can serve both calls.
                    SubscriberV1.Activate response = SubscriberV1.Activate.parseFrom(bytes);

                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    // As in every other method, a parse failure never reaches onSuccess; the
                    // handler gets the ParseException code and the exception text instead.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }
}
