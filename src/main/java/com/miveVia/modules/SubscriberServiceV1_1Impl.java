/*
 * Sends subscriber requests to the v1.1 endpoints under PublicValue.getBaseURL() and turns each
 * raw reply into one callback on the caller's handler. Every method builds a form body, hands it
 * to appSdk's client, and decodes the returned bytes as SubscriberV1.Register. A decoded status of
 * 1 goes to onSuccess. Any other status, a transport error, or bytes that fail to parse go to
 * onFailure. The only state is the SDK reference, which supplies the client and, for echo and
 * registerWithNationalId, nonce headers.
 */
package com.miveVia.modules;

import androidx.collection.ArrayMap;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.SubscriberServiceV1_1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class SubscriberServiceV1_1Impl implements SubscriberServiceV1_1{

    /**
     * Set by the constructor and only read afterwards; each call dereferences it for the client,
     * so a null SDK shows up as a NullPointerException on the first request rather than at
     * construction.
     */
    VaslAppSDK appSdk;

    public SubscriberServiceV1_1Impl(VaslAppSDK appSdk) {
        this.appSdk = appSdk;
    }


    @Override
    public void echo(final ResponseProtoHandler<SubscriberV1.Register> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();

        // Nonce headers are fetched anew on every call, not cached in a field, so each request
        // carries whatever getNonceHeaders returns at that moment.
        ArrayMap headers = appSdk.getNonceHeaders();
        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1.1/subscriber/echo", "", builder, headers,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.Register response = SubscriberV1.Register.parseFrom(bytes);

                    // Status 1 is the only success value: a reply with status 0 with code 5 and
                    // msg "x" ends in onFailure(5, "x"), the server's own code rather than the
                    // parse error code.
                    if(response.getStatus()==1){
                        handler.onSuccess(response);
                    }else{
                        handler.onFailure(response.getCode(),response.getMsg());
                    }

                } catch (IOException e) {
                    // Malformed bytes land here, and the handler gets the library's ParseException
                    // code with the exception text in place of a server code.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });

    }



    @Override
    public void echoRequest(final ResponseProtoHandler<SubscriberV1.Register> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // Unlike echo, this call passes null where echo passes nonce headers, and the body is
        // likewise empty.
        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1.1/subscriber/echo/request", "", builder, null,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.Register response = SubscriberV1.Register.parseFrom(bytes);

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
    public void registerWithNationalId(String mobile, String national_id, final ResponseProtoHandler<SubscriberV1.Register> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // The keys mobile and national_id are sent exactly as written, so renaming them changes
        // the request, not just the code.
        builder.putString("mobile", mobile);
        builder.putString("national_id", national_id);
        ArrayMap headers = appSdk.getNonceHeaders();
        appSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1.1/subscriber/registerWithNationalId", "", builder, headers,new RawCallback() {

            @Override
            public void onError(int code, String errorString) {
                handler.onFailure(code,errorString);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    SubscriberV1.Register response = SubscriberV1.Register.parseFrom(bytes);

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
}
