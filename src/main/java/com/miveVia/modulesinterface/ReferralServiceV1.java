/*
 * Declares referral calls for registering and creating codes and links per campaign, viewing and
 * registering invites, and listing campaigns. Every method returns void and hands its
 * ReferralGlobalV1 result to the trailing handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.referral.global.proto.holder.ReferralGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface ReferralServiceV1 {
    public void RegisterCode(String token,
 String code,
 String campaignId,
ResponseProtoHandler<ReferralGlobalV1.RegisterCode> response);

    public void dynamicCodeCreate(String token,
 String campaignId,
ResponseProtoHandler<ReferralGlobalV1.CreateCode> response);

    public void dynamicLinkCreate(String token,
 String campaignId,
ResponseProtoHandler<ReferralGlobalV1.CreateLink> response);

    /**
     * inviteRegister and inviteView take the same token, code and campaignId arguments and differ
     * only in the handler's message type.
     */
    public void inviteRegister(String token,
 String code,
 String campaignId,
ResponseProtoHandler<ReferralGlobalV1.InviteRegister> response);

    public void inviteView(String token,
 String code,
 String campaignId,
ResponseProtoHandler<ReferralGlobalV1.InviteView> response);

    public void listCampaign(String token,
 Integer page,
ResponseProtoHandler<ReferralGlobalV1.ListCampaignPanel> response);

}
