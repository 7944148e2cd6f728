/*
 * Wraps the referral endpoints: creating a code or link for a user in a campaign, registering a
 * code, recording invite registrations and views, and listing campaigns by page. Each method
 * writes its arguments into a RequestBodyBuilder under fixed keys. It then posts them, with null
 * headers, to a path under PublicValue.getBaseURL() through the client of the shared VaslAppSDK.
 * The reply bytes are decoded into the matching ReferralGlobalV1 message. The reply's status field
 * decides the outcome: 1 calls onSuccess, and anything else calls onFailure with the reply's code
 * and msg. Decode errors report ErrorCode.ParseException's code, and transport errors pass through
 * untouched.
 */
package com.miveVia.modules;

import androidx.collection.ArrayMap;
import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.referral.global.proto.holder.ReferralGlobalV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.ReferralServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class ReferralServiceV1Impl implements ReferralServiceV1 {
    /**
     * Shared SDK reference, stored by the constructor and read on every call.
     */
    VaslAppSDK sdk;

    public ReferralServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void RegisterCode(String invitedUserId, String campaignId, String code, final ResponseProtoHandler<ReferralGlobalV1.RegisterCode> handler) {
        // Sends three string fields under the keys code, invitedUserId and campaignId, and expects
        // a RegisterCode reply.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("code",invitedUserId);
        builder.putString("invitedUserId",campaignId);
        builder.putString("campaignId",code);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/referral/registerCode","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoding happens inside the try, so a bad body reports a parse error instead
                    // of throwing out of the callback.
                    ReferralGlobalV1.RegisterCode model = ReferralGlobalV1.RegisterCode.parseFrom(bytes);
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
    public void dynamicCodeCreate(String userId,String campaignId, final ResponseProtoHandler<ReferralGlobalV1.CreateCode> handler) {
        // Code creation and link creation send the same two fields. They differ only in path and
        // reply type: CreateCode here, CreateLink below.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("userId",userId);
        builder.putString("campaignId",campaignId);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/referral/create/code","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // A successful reply is passed whole to onSuccess, and the caller reads the
                    // created value from the message.
                    ReferralGlobalV1.CreateCode model = ReferralGlobalV1.CreateCode.parseFrom(bytes);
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
    public void dynamicLinkCreate(String userId,String campaignId, final ResponseProtoHandler<ReferralGlobalV1.CreateLink> handler) {
        // Same userId and campaignId body as dynamicCodeCreate, posted to the create/link path.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("userId",userId);
        builder.putString("campaignId",campaignId);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/referral/create/link","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoding as CreateLink means a handler typed for CreateCode cannot be reused
                    // for this call.
                    ReferralGlobalV1.CreateLink model = ReferralGlobalV1.CreateLink.parseFrom(bytes);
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
    public void inviteRegister(String inviterUserId, String invitedUserId, String campaignId, final ResponseProtoHandler<ReferralGlobalV1.InviteRegister> handler) {
        // Sends the inviter, the invited user and the campaign, each under the key spelled like
        // its parameter.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("inviterUserId",inviterUserId);
        builder.putString("invitedUserId",invitedUserId);
        builder.putString("campaignId",campaignId);
        ArrayMap headers = null;
        // Posts to the invite/register path, the counterpart of invite/view used by inviteView.
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/referral/invite/register","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    ReferralGlobalV1.InviteRegister model = ReferralGlobalV1.InviteRegister.parseFrom(bytes);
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

    /**
     * Uses the same three keys as inviteRegister but posts to invite/view and expects an
     * InviteView reply. Note that its parameter list starts with invitedUserId, while
     * inviteRegister starts with inviterUserId.
     */
    @Override
    public void inviteView(String invitedUserId, String inviterUserId, String campaignId, final ResponseProtoHandler<ReferralGlobalV1.InviteView> handler) {
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("inviterUserId",invitedUserId);
        builder.putString("invitedUserId",inviterUserId);
        builder.putString("campaignId",campaignId);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/referral/invite/view","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    ReferralGlobalV1.InviteView model = ReferralGlobalV1.InviteView.parseFrom(bytes);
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
    public void listCampaign(String type, Integer page, final ResponseProtoHandler<ReferralGlobalV1.ListCampaignPanel> handler) {
        // page is a boxed Integer and goes in through putInteger. It is the only integer field in
        // this document. A null page is handed to the builder without a check.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("type",type);
        // Each page number is a separate request. Fetching pages 1 and 2 takes two calls and two
        // handler invocations.
        builder.putInteger("page",page);
        ArrayMap headers = null;
        sdk.getClient().sendRequest(PublicValue.getBaseURL()+"/api/v1/referral/list/campaign","",builder,headers,new RawCallback() {
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // An empty campaign list does not by itself cause a failure, because only the
                    // status field is checked.
                    ReferralGlobalV1.ListCampaignPanel model = ReferralGlobalV1.ListCampaignPanel.parseFrom(bytes);
                    if(model.getStatus()==1)
                        handler.onSuccess(model);
                    else
                        handler.onFailure(model.getCode(),model.getMsg());
                } catch (IOException e) {
                    // A parse failure carries the exception's message, which can be null, so
                    // handlers should not assume msg is present.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport failures pass straight through with the client's code and message.
                handler.onFailure(code,msg);
            }
        });
    }
}
