/*
 * Builds one configured client for a set of remote services and hands out service modules that all
 * share it. A caller fills in the nested Builder with the app id, credentials, site and nonce,
 * then calls build(). The private constructor copies every setting, records the site as the global
 * base URL and creates a single RestClient with basic auth, an OAuth2 token endpoint and an appid
 * header. Each service accessor creates its module on the first call, passing this object in, and
 * returns that same instance afterwards. getNonceHeaders builds a fresh set of signed headers on
 * each call from the client id and nonce given to the builder.
 */
package com.miveVia;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.github.library.RestClient;
import com.miveVia.modules.AnalyticServiceV1Impl;
import com.miveVia.modules.AppServicesImpl;
import com.miveVia.modules.AppVersionServiceV1Impl;
import com.miveVia.modules.AvatarServiceV1Impl;
import com.miveVia.modules.BillingInappServiceV1Impl;
import com.miveVia.modules.ChargeServiceV1Impl;
import com.miveVia.modules.ContentServiceV1Impl;
import com.miveVia.modules.DynamicLinkServiceV1Impl;
import com.miveVia.modules.DynamicTableServiceEndpointsV1Impl;
import com.miveVia.modules.DynamicTableServiceTablesV1Impl;
import com.miveVia.modules.EventManagerServiceImpl;
import com.miveVia.modules.EventServiceImpl;
import com.miveVia.modules.FileManagerServiceV1Impl;
import com.miveVia.modules.GameActionServiceV1Impl;
import com.miveVia.modules.GameActionServiceV2Impl;
import com.miveVia.modules.GameFeaturesServiceV1Impl;
import com.miveVia.modules.GameFeaturesServiceV2Impl;
import com.miveVia.modules.GameLeaderBoardServiceV1Impl;
import com.miveVia.modules.GameLeaderBoardServiceV2Impl;
import com.miveVia.modules.GamePointServiceV2Impl;
import com.miveVia.modules.GamePointTypeServiceV1Impl;
import com.miveVia.modules.GameUserServiceV2Impl;
import com.miveVia.modules.GameUsersServiceV1Impl;
import com.miveVia.modules.GatewayServiceV1Impl;
import com.miveVia.modules.GeoServiceV1Impl;
import com.miveVia.modules.HambaziServiceV1Impl;
import com.miveVia.modules.LeagueServiceV1Impl;
import com.miveVia.modules.MgsServiceV1Impl;
import com.miveVia.modules.NavazServiceV1Impl;
import com.miveVia.modules.OperatorsServiceV1Impl;
import com.miveVia.modules.PazhServiceV1Impl;
import com.miveVia.modules.PushFCMServiceV1Impl;
import com.miveVia.modules.ReferralServiceV1Impl;
import com.miveVia.modules.ShopServiceV1Impl;
import com.miveVia.modules.SubscriberServiceV1Impl;
import com.miveVia.modules.SubscriberServiceV1_1Impl;
import com.miveVia.modules.SubscriberServiceV2Impl;
import com.miveVia.modules.SupportServiceV1Impl;
import com.miveVia.modules.TaniyarServiceV1Impl;
import com.miveVia.modules.billingImpl;
import com.miveVia.requestid.General;
import com.miveVia.requestid.RandomString;
import com.miveVia.requestid.TimeBasedUUIDGenerator;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.Services;

import java.util.Date;

/**
 * Settings are fixed once the object is built. The service fields start null and are filled in by
 * their accessors, which override the methods declared in Services.
 */
public class VaslAppSDK implements Services {

    /**
     * Collects settings before construction. The constructor requires only context and appId;
     * every other field stays null unless its setter is called. Each call to build() makes a
     * separate SDK with its own RestClient.
     */
    public static class Builder {

        private String appId;
        private String clientId;
        private String clientSecret;
        /**
         * This is a boxed Boolean, so it is null rather than false when setNeedRequestId is never
         * called.
         */
        private Boolean needRequestId;
        /**
         * getNonceHeaders mixes this value into every signature, but it is never sent as a header
         * itself. If it is left unset, string concatenation puts the text null into the signed
         * string in its place.
         */
        private String nonce;
        private String password;
        private String site;
        private String userName;
        private Context context;

        /**
         * Context and appId are required here rather than set through setters. The context is
         * later passed to the RestClient builder.
         */
        public Builder(Context context,String appId) {
            this.appId = appId;
            this.context = context;
        }

        /**
         * Hands this builder to the private constructor, which reads its fields directly and
         * copies each one into final fields. Changing the builder after build() therefore does not
         * alter an SDK that already exists.
         */
        public VaslAppSDK build() {
            return new VaslAppSDK(this);
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        /**
         * Returns this so the calls can be chained, as every setter of this builder does.
         */
        public Builder setNeedRequestId(Boolean needRequestId) {
            this.needRequestId = needRequestId;
            return this;
        }

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * The site serves both as the global base URL and as the prefix of the OAuth2 token path,
         * which is built by appending "/oauth/token". A site ending in a slash would therefore
         * produce a double slash before oauth.
         */
        public Builder setSite(String site) {
            this.site = site;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }
    }

    /**
     * Creates a new RandomString of length ten on every call. getNonceHeaders uses it for the
     * per-request cNonce, so any two calls produce independent values.
     */
    public static String generateNonce() {
        return new RandomString(10).nextString();
    }
    /**
     * These fields are copied from the builder in the constructor and, being final, are never
     * reassigned.
     */
    final Context context;
    final String appId;
    final String clientId;
    final String clientSecret;
    final String userName;
    final String password;
    final String site;
    final Boolean needRequestId;
    final String nonce;
    /**
     * Created once in the constructor and returned by getClient, so everything that calls
     * getClient shares this one client.
     */
    private RestClient client;
    /**
     * Each service field from here on starts null. Its own accessor sets it on the first call, and
     * it then stays set for the life of this object.
     */
    private AnalyticServiceV1Impl analyticServiceV1;

    private AppServicesImpl appServices;
    private AppVersionServiceV1Impl appVersionServiceV1;
    private AvatarServiceV1Impl avatarServiceV1;
    private billingImpl billing;

    private BillingInappServiceV1Impl billingInappServiceV1;

    private ChargeServiceV1Impl chargeServiceV1;
    private ContentServiceV1Impl contentServiceV1;
    private DynamicLinkServiceV1Impl dynamicLinkServiceV1;
    private DynamicTableServiceEndpointsV1Impl dynamicTableServiceEndpointsV1;

    private DynamicTableServiceTablesV1Impl dynamicTableServiceTablesV1;
    private EventManagerServiceImpl eventManagerService;

    private EventServiceImpl eventService;
    private FileManagerServiceV1Impl fileManagerServiceV1;
    private GameActionServiceV1Impl gameActionServiceV1;
    private GameActionServiceV2Impl gameActionServiceV2;
    private GameFeaturesServiceV1Impl gameFeaturesServiceV1;
    private GameFeaturesServiceV2Impl gameFeaturesServiceV2;
    private GameLeaderBoardServiceV1Impl gameLeaderBoardServiceV1;
    private GameLeaderBoardServiceV2Impl gameLeaderBoardServiceV2;
    private GamePointServiceV2Impl gamePointServiceV2;
    private GamePointTypeServiceV1Impl gamePointTypeServiceV1;
    private GameUserServiceV2Impl gameUserServiceV2;
    private GameUsersServiceV1Impl gameUsersServiceV1;
    private GatewayServiceV1Impl gatewayServiceV1;
    private GeoServiceV1Impl geoServiceV1;
    private HambaziServiceV1Impl hambaziServiceV1;
    private LeagueServiceV1Impl leagueServiceV1;
    private MgsServiceV1Impl mgsServiceV1;
    private NavazServiceV1Impl navazServiceV1;
    private OperatorsServiceV1Impl operatorsServiceV1;
    private PazhServiceV1Impl pazhServiceV1;
    private PushFCMServiceV1Impl pushFCMServiceV1;
    private ReferralServiceV1Impl referralServiceV1;
    private ShopServiceV1Impl shopServiceV1;
    private SubscriberServiceV1Impl subscriberServiceV1;
    private SubscriberServiceV1_1Impl subscriberServiceV1_1;
    private SubscriberServiceV2Impl subscriberServiceV2;
    private SupportServiceV1Impl supportServiceV1;

    private TaniyarServiceV1Impl taniyarServiceV1;

    /**
     * Reached only through Builder.build(). It copies the settings first and then configures the
     * network client. PublicValue.setBaseURL is a static call, so its effect is not tied to this
     * instance.
     */
    private VaslAppSDK(Builder builder) {
        context = builder.context;
        this.appId = builder.appId;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.userName = builder.userName;
        this.password = builder.password;
        this.site = builder.site;
        this.needRequestId = builder.needRequestId;
        this.nonce = builder.nonce;

        // The only header fixed here is appid. It is handed to the RestClient builder together
        // with the credentials.
        ArrayMap headers = new ArrayMap<>();
        headers.put("appid", builder.appId);
        PublicValue.setBaseURL(builder.site);
        // Basic auth receives the user name and password, and OAuth2 receives the site plus
        // "/oauth/token" with the client id and secret; the timeout value is 15000. Builder fields
        // that were never set are passed through as null. The token URL is the exception: an unset
        // site makes it the text null/oauth/token through string concatenation.
        client = new RestClient.Builder(builder.context)
                .withBasicAuth(builder.userName, builder.password)
                .withOAuth2(builder.site+"/oauth/token", builder.clientId, builder.clientSecret)
                .withHeaders(headers)
                .withTimeout(15000)
                .build();
    }


    /**
     * On the first call this accessor builds the module with this SDK as its argument, and every
     * later call returns that same instance. Each accessor below follows the same pattern with its
     * own field.
     */
    @Override
    public AnalyticServiceV1Impl analyticServiceV1() {
        if (analyticServiceV1 == null) {
            analyticServiceV1 = new AnalyticServiceV1Impl(this);
        }
        return analyticServiceV1;
    }

    @Override
    public AppServicesImpl appServices() {
        if (appServices == null) {
            appServices = new AppServicesImpl(this);
        }
        return appServices;
    }

    @Override
    public AppVersionServiceV1Impl appVersionServiceV1() {
        if (appVersionServiceV1 == null) {
            appVersionServiceV1 = new AppVersionServiceV1Impl(this);
        }
        return appVersionServiceV1;
    }

    @Override
    public AvatarServiceV1Impl avatarServiceV1() {
        if (avatarServiceV1 == null) {
            avatarServiceV1 = new AvatarServiceV1Impl(this);
        }
        return avatarServiceV1;
    }

    /**
     * Follows the same lazy pattern as the other accessors, backed by the billing field.
     */
    @Override
    public billingImpl billing() {
        if (billing == null) {
            billing = new billingImpl(this);
        }
        return billing;
    }

    @Override
    public BillingInappServiceV1Impl billingInappServiceV1() {
        if (billingInappServiceV1 == null) {
            billingInappServiceV1 = new BillingInappServiceV1Impl(this);
        }
        return billingInappServiceV1;
    }

    @Override
    public ChargeServiceV1Impl chargeServiceV1() {
        if (chargeServiceV1 == null) {
            chargeServiceV1 = new ChargeServiceV1Impl(this);
        }
        return chargeServiceV1;
    }

    @Override
    public ContentServiceV1Impl contentServiceV1() {
        if (contentServiceV1 == null) {
            contentServiceV1 = new ContentServiceV1Impl(this);
        }
        return contentServiceV1;
    }

    @Override
    public DynamicLinkServiceV1Impl dynamicLinkServiceV1() {
        if (dynamicLinkServiceV1 == null) {
            dynamicLinkServiceV1 = new DynamicLinkServiceV1Impl(this);
        }
        return dynamicLinkServiceV1;
    }

    @Override
    public DynamicTableServiceEndpointsV1Impl dynamicTableServiceEndpointsV1() {
        if (dynamicTableServiceEndpointsV1 == null) {
            dynamicTableServiceEndpointsV1 = new DynamicTableServiceEndpointsV1Impl(this);
        }
        return dynamicTableServiceEndpointsV1;
    }

    @Override
    public DynamicTableServiceTablesV1Impl dynamicTableServiceTablesV1() {
        if (dynamicTableServiceTablesV1 == null) {
            dynamicTableServiceTablesV1 = new DynamicTableServiceTablesV1Impl(this);
        }
        return dynamicTableServiceTablesV1;
    }

    @Override
    public EventManagerServiceImpl eventManagerService() {
        if (eventManagerService == null) {
            eventManagerService = new EventManagerServiceImpl(this);
        }
        return eventManagerService;
    }

    @Override
    public EventServiceImpl eventService() {
        if (eventService == null) {
            eventService = new EventServiceImpl(this);
        }
        return eventService;
    }

    @Override
    public FileManagerServiceV1Impl fileManagerServiceV1() {
        if (fileManagerServiceV1 == null) {
            fileManagerServiceV1 = new FileManagerServiceV1Impl(this);
        }
        return fileManagerServiceV1;
    }

    /**
     * The V1 and V2 game action modules have separate fields. Each keeps its own instance, and
     * creating one does not create the other.
     */
    @Override
    public GameActionServiceV1Impl gameActionServiceV1() {
        if (gameActionServiceV1 == null) {
            gameActionServiceV1 = new GameActionServiceV1Impl(this);
        }
        return gameActionServiceV1;
    }

    @Override
    public GameActionServiceV2Impl gameActionServiceV2() {
        if (gameActionServiceV2 == null) {
            gameActionServiceV2 = new GameActionServiceV2Impl(this);
        }
        return gameActionServiceV2;
    }

    @Override
    public GameFeaturesServiceV1Impl gameFeaturesServiceV1() {
        if (gameFeaturesServiceV1 == null) {
            gameFeaturesServiceV1 = new GameFeaturesServiceV1Impl(this);
        }
        return gameFeaturesServiceV1;
    }

    @Override
    public GameFeaturesServiceV2Impl gameFeaturesServiceV2() {
        if (gameFeaturesServiceV2 == null) {
            gameFeaturesServiceV2 = new GameFeaturesServiceV2Impl(this);
        }
        return gameFeaturesServiceV2;
    }

    @Override
    public GameLeaderBoardServiceV1Impl gameLeaderBoardServiceV1() {
        if (gameLeaderBoardServiceV1 == null) {
            gameLeaderBoardServiceV1 = new GameLeaderBoardServiceV1Impl(this);
        }
        return gameLeaderBoardServiceV1;
    }

    @Override
    public GameLeaderBoardServiceV2Impl gameLeaderBoardServiceV2() {
        if (gameLeaderBoardServiceV2 == null) {
            gameLeaderBoardServiceV2 = new GameLeaderBoardServiceV2Impl(this);
        }
        return gameLeaderBoardServiceV2;
    }

    @Override
    public GamePointServiceV2Impl gamePointServiceV2() {
        if (gamePointServiceV2 == null) {
            gamePointServiceV2 = new GamePointServiceV2Impl(this);
        }
        return gamePointServiceV2;
    }

    @Override
    public GamePointTypeServiceV1Impl gamePointTypeServiceV1() {
        if (gamePointTypeServiceV1 == null) {
            gamePointTypeServiceV1 = new GamePointTypeServiceV1Impl(this);
        }
        return gamePointTypeServiceV1;
    }

    @Override
    public GameUserServiceV2Impl gameUserServiceV2() {
        if (gameUserServiceV2 == null) {
            gameUserServiceV2 = new GameUserServiceV2Impl(this);
        }
        return gameUserServiceV2;
    }

    @Override
    public GameUsersServiceV1Impl gameUsersServiceV1() {
        if (gameUsersServiceV1 == null) {
            gameUsersServiceV1 = new GameUsersServiceV1Impl(this);
        }
        return gameUsersServiceV1;
    }

    @Override
    public GatewayServiceV1Impl gatewayServiceV1() {
        if (gatewayServiceV1 == null) {
            gatewayServiceV1 = new GatewayServiceV1Impl(this);
        }
        return gatewayServiceV1;
    }

    @Override
    public GeoServiceV1Impl geoServiceV1() {
        if (geoServiceV1 == null) {
            geoServiceV1 = new GeoServiceV1Impl(this);
        }
        return geoServiceV1;
    }

    /**
     * Returns the RestClient built in the constructor. If the field is null, it throws a
     * RuntimeException whose message asks the caller to initialise the SDK first.
     */
    public RestClient getClient() {
        if (client == null) {
            throw new RuntimeException("you should initial VaslAppSDK first");
        }
        return client;
    }

    // Signed per-request headers: the signature is the MD5 of cNonce|nonce|clientId|requestId.
    public ArrayMap<String, String> getNonceHeaders() {
        // A new map is created on every call, so a caller can add entries to it without affecting
        // later calls.
        ArrayMap<String, String> headers = new ArrayMap<>();
        // cNonce is new on every call, which makes the requestId and the signature differ between
        // calls even for the same clientId.
        final String cNonce = VaslAppSDK.generateNonce();
        // This is milliseconds since the epoch. The same value feeds both the cTime header and the
        // id generator, so the two always agree.
        final long time = new Date().getTime();
        final String cTime = String.valueOf(time);
        // Dashes are removed from the text of the generated id. For a standard UUID string this
        // turns 36 characters into 32.
        final String requestId = TimeBasedUUIDGenerator.generateId(clientId, cNonce, time).toString().replace("-", "");
        // The parts are joined with "|" in the order cNonce, nonce, clientId, requestId, and a
        // receiver must rebuild the same string in the same order to check it. cTime is sent as a
        // header but is not part of the signed text.
        final String signature = General.md5(cNonce + "|" + nonce + "|" + clientId + "|" + requestId);
        // Five headers are set in all: cNonce, clientId, cTime, requestId and signature. The
        // shared nonce is not among them, so the receiver must already know it.
        headers.put("cNonce", cNonce);
        headers.put("clientId", clientId);
        headers.put("cTime", cTime);
        headers.put("requestId", requestId);
        headers.put("signature", signature);
        return headers;
    }

    /**
     * Follows the same lazy pattern, keeping one instance in hambaziServiceV1.
     */
    @Override
    public HambaziServiceV1Impl hambaziServiceV1() {
        if (hambaziServiceV1 == null) {
            hambaziServiceV1 = new HambaziServiceV1Impl(this);
        }
        return hambaziServiceV1;
    }

    @Override
    public LeagueServiceV1Impl leagueServiceV1() {
        if (leagueServiceV1 == null) {
            leagueServiceV1 = new LeagueServiceV1Impl(this);
        }
        return leagueServiceV1;
    }

    /**
     * Follows the same lazy pattern, keeping one instance in mgsServiceV1.
     */
    @Override
    public MgsServiceV1Impl mgsServiceV1() {
        if (mgsServiceV1 == null) {
            mgsServiceV1 = new MgsServiceV1Impl(this);
        }
        return mgsServiceV1;
    }

    @Override
    public NavazServiceV1Impl navazServiceV1() {
        if (navazServiceV1 == null) {
            navazServiceV1 = new NavazServiceV1Impl(this);
        }
        return navazServiceV1;
    }

    @Override
    public OperatorsServiceV1Impl operatorsServiceV1() {
        if (operatorsServiceV1 == null) {
            operatorsServiceV1 = new OperatorsServiceV1Impl(this);
        }
        return operatorsServiceV1;
    }

    @Override
    public PazhServiceV1Impl pazhServiceV1() {
        if (pazhServiceV1 == null) {
            pazhServiceV1 = new PazhServiceV1Impl(this);
        }
        return pazhServiceV1;
    }

    @Override
    public PushFCMServiceV1Impl pushFCMServiceV1() {
        if (pushFCMServiceV1 == null) {
            pushFCMServiceV1 = new PushFCMServiceV1Impl(this);
        }
        return pushFCMServiceV1;
    }

    @Override
    public ReferralServiceV1Impl referralServiceV1() {
        if (referralServiceV1 == null) {
            referralServiceV1 = new ReferralServiceV1Impl(this);
        }
        return referralServiceV1;
    }

    @Override
    public ShopServiceV1Impl shopServiceV1() {
        if (shopServiceV1 == null) {
            shopServiceV1 = new ShopServiceV1Impl(this);
        }
        return shopServiceV1;
    }

    /**
     * The V1, V1_1 and V2 subscriber modules each have their own field, so each is created
     * independently on its own first call.
     */
    @Override
    public SubscriberServiceV1Impl subscriberServiceV1() {
        if (subscriberServiceV1 == null) {
            subscriberServiceV1 = new SubscriberServiceV1Impl(this);
        }
        return subscriberServiceV1;
    }

    @Override
    public SubscriberServiceV1_1Impl subscriberServiceV1_1() {
        if (subscriberServiceV1_1 == null) {
            subscriberServiceV1_1 = new SubscriberServiceV1_1Impl(this);
        }
        return subscriberServiceV1_1;
    }

    @Override
    public SubscriberServiceV2Impl subscriberServiceV2() {
        if (subscriberServiceV2 == null) {
            subscriberServiceV2 = new SubscriberServiceV2Impl(this);
        }
        return subscriberServiceV2;
    }

    @Override
    public SupportServiceV1Impl supportServiceV1() {
        if (supportServiceV1 == null) {
            supportServiceV1 = new SupportServiceV1Impl(this);
        }
        return supportServiceV1;
    }

    /**
     * The last accessor, following the same lazy pattern: taniyarServiceV1 is built on the first
     * call and reused afterwards.
     */
    @Override
    public TaniyarServiceV1Impl taniyarServiceV1() {
        if (taniyarServiceV1 == null) {
            taniyarServiceV1 = new TaniyarServiceV1Impl(this);
        }
        return taniyarServiceV1;
    }
}
