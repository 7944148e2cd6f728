/*
 * Declares one accessor per backend module, so code reaches any module through a single Services
 * reference. Each method takes no arguments and returns the module interface of the matching name.
 * Where a module comes in several versions, such as SubscriberServiceV1, SubscriberServiceV1_1 and
 * SubscriberServiceV2, each version is a separate interface with its own accessor, and the caller
 * picks the version by the method it calls.
 */
package com.miveVia.utils;

import com.miveVia.modulesinterface.AnalyticServiceV1;
import com.miveVia.modulesinterface.AppServices;
import com.miveVia.modulesinterface.AppVersionServiceV1;
import com.miveVia.modulesinterface.AvatarServiceV1;
import com.miveVia.modulesinterface.BillingInappServiceV1;
import com.miveVia.modulesinterface.ChargeServiceV1;
import com.miveVia.modulesinterface.ContentServiceV1;
import com.miveVia.modulesinterface.DynamicLinkServiceV1;
import com.miveVia.modulesinterface.DynamicTableServiceEndpointsV1;
import com.miveVia.modulesinterface.DynamicTableServiceTablesV1;
import com.miveVia.modulesinterface.EventManagerService;
import com.miveVia.modulesinterface.EventService;
import com.miveVia.modulesinterface.FileManagerServiceV1;
import com.miveVia.modulesinterface.GameActionServiceV1;
import com.miveVia.modulesinterface.GameActionServiceV2;
import com.miveVia.modulesinterface.GameFeaturesServiceV1;
import com.miveVia.modulesinterface.GameFeaturesServiceV2;
import com.miveVia.modulesinterface.GameLeaderBoardServiceV1;
import com.miveVia.modulesinterface.GameLeaderBoardServiceV2;
import com.miveVia.modulesinterface.GamePointServiceV2;
import com.miveVia.modulesinterface.GamePointTypeServiceV1;
import com.miveVia.modulesinterface.GameUserServiceV2;
import com.miveVia.modulesinterface.GameUsersServiceV1;
import com.miveVia.modulesinterface.GatewayServiceV1;
import com.miveVia.modulesinterface.GeoServiceV1;
import com.miveVia.modulesinterface.HambaziServiceV1;
import com.miveVia.modulesinterface.LeagueServiceV1;
import com.miveVia.modulesinterface.MgsServiceV1;
import com.miveVia.modulesinterface.NavazServiceV1;
import com.miveVia.modulesinterface.OperatorsServiceV1;
import com.miveVia.modulesinterface.PazhServiceV1;
import com.miveVia.modulesinterface.PushFCMServiceV1;
import com.miveVia.modulesinterface.ReferralServiceV1;
import com.miveVia.modulesinterface.ShopServiceV1;
import com.miveVia.modulesinterface.SubscriberServiceV1;
import com.miveVia.modulesinterface.SubscriberServiceV1_1;
import com.miveVia.modulesinterface.SubscriberServiceV2;
import com.miveVia.modulesinterface.SupportServiceV1;
import com.miveVia.modulesinterface.TaniyarServiceV1;
import com.miveVia.modulesinterface.billing;

/**
 * The modules VaslAppSDK hands out, each made on first use.
 */
public interface Services {

    /**
     * Each accessor's name is its interface name with a lower-case first letter; billing keeps its
     * lower-case type name unchanged.
     */
    AnalyticServiceV1 analyticServiceV1();

    AppServices appServices();

    AppVersionServiceV1 appVersionServiceV1();

    AvatarServiceV1 avatarServiceV1();

    billing billing();

    BillingInappServiceV1 billingInappServiceV1();

    ChargeServiceV1 chargeServiceV1();

    ContentServiceV1 contentServiceV1();

    DynamicLinkServiceV1 dynamicLinkServiceV1();

    DynamicTableServiceEndpointsV1 dynamicTableServiceEndpointsV1();

    DynamicTableServiceTablesV1 dynamicTableServiceTablesV1();

    EventManagerService eventManagerService();

    EventService eventService();

    FileManagerServiceV1 fileManagerServiceV1();

    /**
     * The game action, features and leaderboard modules each have a V1 and a V2 accessor that
     * return different interfaces.
     */
    GameActionServiceV1 gameActionServiceV1();

    GameActionServiceV2 gameActionServiceV2();

    GameFeaturesServiceV1 gameFeaturesServiceV1();

    GameFeaturesServiceV2 gameFeaturesServiceV2();

    GameLeaderBoardServiceV1 gameLeaderBoardServiceV1();

    GameLeaderBoardServiceV2 gameLeaderBoardServiceV2();

    GamePointServiceV2 gamePointServiceV2();

    GamePointTypeServiceV1 gamePointTypeServiceV1();

    /**
     * The version 2 accessor is gameUserServiceV2, while the version 1 one is gameUsersServiceV1,
     * so the noun differs as well as the version.
     */
    GameUserServiceV2 gameUserServiceV2();

    GameUsersServiceV1 gameUsersServiceV1();

    GatewayServiceV1 gatewayServiceV1();

    GeoServiceV1 geoServiceV1();

    HambaziServiceV1 hambaziServiceV1();

    LeagueServiceV1 leagueServiceV1();

    MgsServiceV1 mgsServiceV1();

    NavazServiceV1 navazServiceV1();

    OperatorsServiceV1 operatorsServiceV1();

    PazhServiceV1 pazhServiceV1();

    PushFCMServiceV1 pushFCMServiceV1();

    ReferralServiceV1 referralServiceV1();

    ShopServiceV1 shopServiceV1();

    SubscriberServiceV1 subscriberServiceV1();

    SubscriberServiceV1_1 subscriberServiceV1_1();

    SubscriberServiceV2 subscriberServiceV2();

    SupportServiceV1 supportServiceV1();

    TaniyarServiceV1 taniyarServiceV1();
}
