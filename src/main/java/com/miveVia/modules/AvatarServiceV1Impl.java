/*
 * Wraps five avatar endpoints of a remote API. Each method packs its arguments into a
 * RequestBodyBuilder under fixed field names and posts it through the SDK's client to a path under
 * PublicValue.getBaseURL(). The outcome goes to a ResponseProtoHandler instead of being returned.
 * The reply bytes are parsed into the matching AvatarGlobalV1 protobuf message, and a status of 1
 * is the only value routed to onSuccess. Any other status, a transport error reported through
 * onError, or bytes that fail to parse all end in onFailure. The only shared state is the SDK
 * reference given to the constructor.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.body.RequestBodyBuilder;
import com.github.library.callback.RawCallback;
import com.beltanor.vaslapp.modules.avatar.global.proto.holder.AvatarGlobalV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.AvatarServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;
import java.util.List;

public class AvatarServiceV1Impl implements AvatarServiceV1 {

    /**
     * SDK passed to the constructor. getClient() is read on each request rather than cached, so
     * whichever client it returns at call time carries the request.
     */
    VaslAppSDK sdk;

    public AvatarServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    /**
     * Sends the session id and the avatar key/value list to /api/v1/avatar/add. The list goes in
     * through putList as given, and the parsed AvatarAdd reply reaches the handler only when its
     * status is 1.
     */
    @Override
    public void addAvatar(String sessionId, List avatarKeyValueList, final ResponseProtoHandler<AvatarGlobalV1.AvatarAdd> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putList("avatarKeyValueList", avatarKeyValueList);
        // The path starts with a slash and is appended as-is to the base URL, which is read again
        // on every call.
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/avatar/add", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                // Transport-level failures pass the client's code and message straight through,
                // unchanged.
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // parseFrom throws InvalidProtocolBufferException, a subclass of IOException,
                    // on malformed bytes; the catch below turns that into a ParseException
                    // failure.
                    AvatarGlobalV1.AvatarAdd avatarAdd = AvatarGlobalV1.AvatarAdd.parseFrom(bytes);
                    // Status 1 is the only success value. A reply that parses but carries, for
                    // example, status 0 goes to onFailure with the server's own code and msg
                    // fields, and the handler never receives the parsed object.
                    if (avatarAdd.getStatus() == 1) {
                        handler.onSuccess(avatarAdd);
                    } else {
                        handler.onFailure(avatarAdd.getCode(), avatarAdd.getMsg());
                    }
                } catch (IOException e) {
                    // Parse failures carry the library's ParseException code and the exception's
                    // message instead of server fields.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as addAvatar, but it also sends avatarId, targets /api/v1/avatar/edit and parses
     * an AvatarUpdate reply.
     */
    @Override
    public void editAvatar(String sessionId, String avatarId, List avatarKeyValueList, final ResponseProtoHandler<AvatarGlobalV1.AvatarUpdate> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("avatarId", avatarId);
        requestBodyBuilder.putList("avatarKeyValueList", avatarKeyValueList);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/avatar/edit", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AvatarGlobalV1.AvatarUpdate avatarUpdate = AvatarGlobalV1.AvatarUpdate.parseFrom(bytes);
                    if (avatarUpdate.getStatus() == 1) {
                        handler.onSuccess(avatarUpdate);
                    } else {
                        handler.onFailure(avatarUpdate.getCode(), avatarUpdate.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one avatar, sending it under the key "id" rather than "avatarId", from
     * /api/v1/avatar/get, and parses a GetAvatar reply.
     */
    @Override
    public void getAvatar(String sessionId, String id, final ResponseProtoHandler<AvatarGlobalV1.GetAvatar> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/avatar/get", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AvatarGlobalV1.GetAvatar getAvatar = AvatarGlobalV1.GetAvatar.parseFrom(bytes);
                    if (getAvatar.getStatus() == 1) {
                        handler.onSuccess(getAvatar);
                    } else {
                        handler.onFailure(getAvatar.getCode(), getAvatar.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * The only avatar request without sessionId. Page goes in through putInteger, while order and
     * sort are sent as strings to /api/v1/avatar/list.
     */
    @Override
    public void listAvatars(Integer page, String order, String sort, final ResponseProtoHandler<AvatarGlobalV1.AvatarList> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putInteger("page", page);
        requestBodyBuilder.putString("order", order);
        requestBodyBuilder.putString("sort", sort);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/avatar/list", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AvatarGlobalV1.AvatarList avatarList = AvatarGlobalV1.AvatarList.parseFrom(bytes);
                    if (avatarList.getStatus() == 1) {
                        handler.onSuccess(avatarList);
                    } else {
                        handler.onFailure(avatarList.getCode(), avatarList.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends sessionId and avatarId to /api/v1/avatar/remove, with the same status-1 rule as the
     * other avatar calls.
     */
    @Override
    public void removeAvatar(String sessionId, String avatarId, final ResponseProtoHandler<AvatarGlobalV1.AvatarRemove> handler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("avatarId", avatarId);
        sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/avatar/remove", "", requestBodyBuilder, null, new RawCallback() {
            @Override
            public void onError(int code, String e) {
                handler.onFailure(code, e);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    AvatarGlobalV1.AvatarRemove avatarRemove = AvatarGlobalV1.AvatarRemove.parseFrom(bytes);
                    if (avatarRemove.getStatus() == 1) {
                        handler.onSuccess(avatarRemove);
                    } else {
                        handler.onFailure(avatarRemove.getCode(), avatarRemove.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
