/*
 * Sends mobile-operator requests to the backend: an on-demand charge request and its confirmation,
 * a user check, and a pair of calls that send and then verify a one-time code. Each method fills a
 * RequestBodyBuilder with string fields, appends a fixed path to PublicValue.getBaseURL(), and
 * passes both to the client from the shared VaslAppSDK together with a RawCallback. The callback
 * decodes the reply bytes into the matching OperatorsGlobalV1 message. A status of 1 reaches the
 * handler's onSuccess. Any other status, a transport error or undecodable bytes reach onFailure
 * instead.
 */
package com.miveVia.modules;

import androidx.collection.ArrayMap;
import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.operators.global.proto.holder.OperatorsGlobalV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.OperatorsServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class OperatorsServiceV1Impl implements OperatorsServiceV1 {
    /**
     * Shared SDK reference used only to obtain the HTTP client. The constructor stores it without
     * a check, so a null here fails only when a method calls getClient().
     */
    VaslAppSDK sdk;

    public OperatorsServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void chargeOnDemandConfirm(String spid, String shortCode, String mobileNo, String otpTransactionId, String pin, final ResponseProtoHandler<OperatorsGlobalV1.ChargeOnDemandConfirm> handler) {
        // Each body key is spelled like its parameter. Renaming a key changes what goes on the
        // wire even though the Java signature stays the same.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("spid",spid);
        builder.putString("shortCode",shortCode);
        builder.putString("mobileNo",mobileNo);
        builder.putString("otpTransactionId",otpTransactionId);
        builder.putString("pin",pin);
        // This endpoint gets no extra headers. sendOtpRightel is the only method in this class
        // that attaches the SDK's nonce headers.
        ArrayMap headers = null;
        // The URL is plain string concatenation. A base URL ending in "/" would produce
        // "//api/v1/..." because nothing trims the slash.
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/operators/confirm/charge/ondemand","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // parseFrom decodes protobuf bytes. A malformed or truncated body throws an
                    // IOException subtype, which goes to the catch below and never reaches the
                    // status check.
                    OperatorsGlobalV1.ChargeOnDemandConfirm model = OperatorsGlobalV1.ChargeOnDemandConfirm.parseFrom(bytes);
                    // Status 1 is the only value treated as success. Every other value goes to
                    // onFailure with the code and msg carried in the reply itself.
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    // Decode failures use the library's ParseException code, which keeps them
                    // apart from server and transport codes. The exception text becomes the
                    // message and may be null.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors are forwarded unchanged, so the handler sees the client's own
                // code and text.
                handler.onFailure(code,msg);
            }
        });
    }

    @Override
    public void chargeOnDemandRequest(String spid, String otpRequest, String shortCode, String chargeCode, String mobileNo, final ResponseProtoHandler<OperatorsGlobalV1.ChargeOnDemand> handler) {
        // This is the request step of the on-demand charge. All five values, including otpRequest
        // and chargeCode, are sent as strings with no conversion.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("spid",spid);
        builder.putString("otpRequest",otpRequest);
        builder.putString("shortCode",shortCode);
        builder.putString("chargeCode",chargeCode);
        builder.putString("mobileNo",mobileNo);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/operators/request/charge/ondemand","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply decodes as ChargeOnDemand, a different message type from the
                    // confirm step, so each step needs a handler typed for its own reply.
                    OperatorsGlobalV1.ChargeOnDemand model = OperatorsGlobalV1.ChargeOnDemand.parseFrom(bytes);
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                handler.onFailure(code,msg);
            }
        });
    }

    @Override
    public void checkUserRightel(String mobile, final ResponseProtoHandler<OperatorsGlobalV1.CheckRightel> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // Only the mobile number is sent, and no headers are attached.
        builder.putString("mobile",mobile);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/operators/check/user/rightel","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    OperatorsGlobalV1.CheckRightel model = OperatorsGlobalV1.CheckRightel.parseFrom(bytes);
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                handler.onFailure(code,msg);
            }
        });
    }

    @Override
    public void sendOtpRightel(String mobile, final ResponseProtoHandler<OperatorsGlobalV1.SendOtpRightel> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("mobile",mobile);
        // Nonce headers are fetched when the call is made, so each send carries whatever
        // getNonceHeaders returns at that moment.
        ArrayMap headers = sdk.getNonceHeaders();
        // The send step posts to the operator/register path. verifyOtpRightel completes the pair
        // by posting to operator/validate.
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/operators/operator/register","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    OperatorsGlobalV1.SendOtpRightel model = OperatorsGlobalV1.SendOtpRightel.parseFrom(bytes);
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                handler.onFailure(code,msg);
            }
        });
    }

    @Override
    public void verifyOtpRightel(String code, String mobile, final ResponseProtoHandler<OperatorsGlobalV1.VerifyOtpRightel> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // The code argument travels under the key activationKey, so the wire name differs from the
        // Java parameter name.
        builder.putString("activationKey",code);
        builder.putString("mobile",mobile);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/operators/operator/validate","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply decodes as VerifyOtpRightel, and it follows the same status-1 rule
                    // as every other call here.
                    OperatorsGlobalV1.VerifyOtpRightel model = OperatorsGlobalV1.VerifyOtpRightel.parseFrom(bytes);
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                handler.onFailure(code,msg);
            }
        });
    }
}
