/*
 * Sends push registration calls to the backend: storing a device token, changing topic
 * subscriptions, and posting a status update. Each method packs its arguments into a
 * RequestBodyBuilder and posts to a path under the base URL through the VaslAppSDK client, with no
 * extra headers. The reply bytes are decoded into a PushFCMGlobal message. A status of 1 goes to
 * the handler's onSuccess. Any other status, a transport error or undecodable bytes go to
 * onFailure.
 */
package com.miveVia.modules;

import androidx.collection.ArrayMap;
import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.push.fcm.global.proto.holder.PushFCMGlobal;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.PushFCMServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;
import java.util.List;

public class PushFCMServiceV1Impl implements PushFCMServiceV1 {
    /**
     * SDK reference used only for getClient(). No method in this class reassigns it.
     */
    VaslAppSDK sdk;

    public PushFCMServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    /**
     * This overload posts to the fcm/update/status path and expects a SendMessage reply. Java
     * chooses between the two addTopics overloads by argument types: four strings here, versus two
     * strings and two lists.
     */
    @Override
    public void addTopics(String topic, String mdn, String deviceId, String os, final ResponseProtoHandler<PushFCMGlobal.SendMessage> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",topic);
        builder.putString("documentId",mdn);
        builder.putString("deviceId",deviceId);
        builder.putString("msg_status",os);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/fcm/update/status","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The handler's type parameter must be SendMessage to match what this callback
                    // decodes.
                    PushFCMGlobal.SendMessage model = PushFCMGlobal.SendMessage.parseFrom(bytes);
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    // A decode failure reports ErrorCode.ParseException's code, so callers can
                    // tell it apart from a non-1 status sent by the server.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                handler.onFailure(code,msg);
            }
        });
    }

    /**
     * Adds and removes topics in a single request.
     */
    @Override
    public void addTopics(String mdn, String deviceId, List topicsAdd, List topicsRemove, final ResponseProtoHandler<PushFCMGlobal.SetToken> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId",mdn);
        builder.putString("deviceId", deviceId);
        // Both lists go in through putList. Because the List types are raw, element types are not
        // checked at compile time.
        builder.putList("topicsAdd",topicsAdd);
        builder.putList("topicsRemove",topicsRemove);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/fcm/topics","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The SetToken reply type is shared with setToken, so a handler typed for
                    // SetToken fits either call.
                    PushFCMGlobal.SetToken model = PushFCMGlobal.SetToken.parseFrom(bytes);
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                handler.onFailure(code,msg);
            }
        });
    }

    @Override
    public void setToken(String topic, String os, final ResponseProtoHandler<PushFCMGlobal.SetToken> handler) {
        // The first argument is sent under the key deviceId and the second under the key token.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("deviceId", topic);
        builder.putString("token",os);
        ArrayMap headers = null;
        // Posts to the token/set path with null headers, like every call in this class.
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/fcm/token/set","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    PushFCMGlobal.SetToken model = PushFCMGlobal.SetToken.parseFrom(bytes);
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors reach the handler with the client's code and message unchanged.
                handler.onFailure(code,msg);
            }
        });
    }
}
