/*
 * Runs VaslAppSDK over HTTP against a StandInServer started before and stopped after each test. It
 * covers token auth, content paging, login, likes, registration with activation, SMS password
 * reset and failures. call makes each callback-based request blocking: it passes a
 * ResponseProtoHandler that fills a Reply and sets a flag, then idles the main looper until the
 * flag is set or ten seconds pass. On success only value is set; on failure code and message are
 * set and value stays null, which is what the asserts check.
 */
package com.miveVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.beltanor.vaslapp.modules.appversion.global.proto.holder.AppVersion;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.github.library.type.ErrorCode;
import com.miveVia.utils.ResponseProtoHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import standin.StandInServer;

/** The SDK as MyApplication builds it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class VaslAppSDKTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Built as MyApplication.onCreate does, from the settings the native getters return. */
    private VaslAppSDK sdk(String clientSecret) {
        // System properties can override each setting, and the defaults must be ones the server
        // accepts, since the default-built SDK is expected to succeed. The client id goes both to
        // the Builder and to setClientId.
        String clientId = System.getProperty("vasltime.clientId", "local-client");
        return new VaslAppSDK.Builder(RuntimeEnvironment.getApplication(), clientId)
                .setClientId(clientId)
                .setClientSecret(clientSecret)
                .setUserName(System.getProperty("vasltime.user", "local-user"))
                .setPassword(System.getProperty("vasltime.password", "local-password"))
                .setSite(server.url())
                .setNonce(System.getProperty("vasltime.nonce", "local-nonce"))
                .build();
    }

    private VaslAppSDK sdk() {
        return sdk(System.getProperty("vasltime.clientSecret", "local-secret"));
    }

    /**
     * code is an Integer, so null tells apart a reply that never failed.
     */
    static class Reply<T> {
        T value;
        Integer code;
        String message;
    }

    /** Sends the request and waits for its callback, which may be posted to the main looper. */
    private <T> Reply<T> call(Consumer<ResponseProtoHandler<T>> request) throws InterruptedException {
        final Reply<T> reply = new Reply<>();
        // A one-element array lets the anonymous handler set the flag while the local stays
        // effectively final.
        final boolean[] done = {false};
        request.accept(new ResponseProtoHandler<T>() {
            @Override
            public void onSuccess(T response) {
                reply.value = response;
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String message) {
                reply.code = code;
                reply.message = message;
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Each turn idles the main looper in case the callback was posted there, then sleeps 5 ms
        // so the network thread can progress.
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Fails when neither callback arrives before the ten-second deadline.
        assertTrue("no callback", done[0]);
        return reply;
    }

    private Reply<ContentGlobalV1.ContentsList> listContent(VaslAppSDK sdk, int page, String key) throws InterruptedException {
        // Only the page, the category key and 0 are given; every other filter is null.
        return call(h -> sdk.contentServiceV1().listContent(null, null, null, page, null, null, null, null, null, key, 0, h));
    }

    private String login(VaslAppSDK sdk, String username, String password) throws InterruptedException {
        Reply<SubscriberV1.Login> login = call(h -> sdk.subscriberServiceV1().loginByUsername(username, password, h));
        // Only for credentials expected to succeed: on failure value is null and the dereference
        // throws.
        return login.value.getLoginInfo().getSessionId();
    }

    @Test
    public void aTokenIsFetchedAndSentAsBearer() throws Exception {
        VaslAppSDK sdk = sdk();
        Reply<AppVersion.ListAppVersionApi> versions = call(h -> sdk.appVersionServiceV1().listAppVersion(35, h));
        assertEquals("6.2.0", versions.value.getData(0).getLatestVersion());

        // the backend refuses the token to a wrong client secret, so the call never goes out
        VaslAppSDK wrong = sdk("not-the-secret");
        Reply<ContentGlobalV1.ContentsList> refused = listContent(wrong, 1, "ziyarat");
        assertNull(refused.value);
        assertEquals(ErrorCode.AuthorizationException.getCode(), (int) refused.code);
    }

    @Test
    public void listContentReturnsTheCategoryPageByPage() throws Exception {
        VaslAppSDK sdk = sdk();
        ContentGlobalV1.ContentsList first = listContent(sdk, 1, "today-image-fa").value;
        ContentGlobalV1.ContentsList second = listContent(sdk, 2, "today-image-fa").value;
        // The category holds 12 items at 10 per page, so page 1 has 10, page 2 has 2 and page 3 is
        // empty. Items come newest first, so ti-fa-12 leads page 1 and ti-fa-1 ends page 2.
        assertEquals(10, first.getDataCount());
        assertEquals(2, second.getDataCount());
        assertEquals("ti-fa-12", first.getData(0).getContentId());
        assertEquals("ti-fa-1", second.getData(1).getContentId());
        assertEquals(3, listContent(sdk, 1, "ziyarat").value.getDataCount());
        assertEquals(0, listContent(sdk, 3, "today-image-fa").value.getDataCount());
    }

    @Test
    public void loginByUsernameChecksThePassword() throws Exception {
        VaslAppSDK sdk = sdk();
        Reply<SubscriberV1.Login> wrong = call(h -> sdk.subscriberServiceV1().loginByUsername("09120000000", "guess", h));
        assertNull(wrong.value);
        // A wrong password fails with code 1003 and a readable message, not with a transport
        // error.
        assertEquals(1003, (int) wrong.code);
        assertEquals("Wrong username or password", wrong.message);

        String session = login(sdk, "09120000000", "vasl-1234");
        assertFalse(session.isEmpty());
        Reply<SubscriberV1.GetProfileInfoModel> profile = call(h -> sdk.subscriberServiceV1().getProfileInfo(session, h));
        assertEquals("کاربر آزمایشی", profile.value.getProfileInfo().getNickName());
    }

    @Test
    public void likesNeedASessionAndToggle() throws Exception {
        VaslAppSDK sdk = sdk();
        Reply<ContentGlobalV1.ContentGet> anonymous = call(h -> sdk.contentServiceV1().toggleLikeContent(null, "zy-1", h));
        // ErrorCode.Parse maps the numeric code back to an ErrorCode, so a null session must map
        // to SessionExpire.
        assertEquals(ErrorCode.SessionExpire, ErrorCode.Parse(anonymous.code));

        String session = login(sdk, "09120000000", "vasl-1234");
        Reply<ContentGlobalV1.ContentGet> liked = call(h -> sdk.contentServiceV1().toggleLikeContent(session, "zy-1", h));
        // Each toggle flips the like state and the count moves with it, 0 to 1 and back. Each
        // test's fresh server makes the first toggle a like.
        assertTrue(liked.value.getData().getIsLiked());
        assertEquals(1, liked.value.getData().getLikes());
        Reply<ContentGlobalV1.ContentGet> unliked = call(h -> sdk.contentServiceV1().toggleLikeContent(session, "zy-1", h));
        assertFalse(unliked.value.getData().getIsLiked());
        assertEquals(0, unliked.value.getData().getLikes());
    }

    @Test
    public void registrationThenActivationAndANewPasswordBySms() throws Exception {
        VaslAppSDK sdk = sdk();
        Reply<SubscriberV1.ValidateUsername> taken = call(h -> sdk.subscriberServiceV1().validateUsername("09120000000", h));
        // An existing username fails validation with 1016, and a new one passes.
        assertEquals(1016, (int) taken.code);
        Reply<SubscriberV1.ValidateUsername> free = call(h -> sdk.subscriberServiceV1().validateUsername("09350000000", h));
        assertNotNull(free.value);

        // as the registration screen does: ACTIVE_LATER, then activated with the chosen password
        Reply<SubscriberV1.Register> registered = call(h -> sdk.subscriberServiceV1()
                .registerWithoutSubscriberType("09350000000", "pass-1", "", "09350000000", "ACTIVE_LATER", h));
        assertNotNull(registered.value);
        // Activation takes the registration password as its key, so any other key fails with 1005.
        Reply<SubscriberV1.Activate> wrongKey = call(h -> sdk.subscriberServiceV1().activateAndLogin("09350000000", "other", h));
        assertEquals(1005, (int) wrongKey.code);
        Reply<SubscriberV1.Activate> activated = call(h -> sdk.subscriberServiceV1().activateAndLogin("09350000000", "pass-1", h));
        assertFalse(activated.value.getLoginInfo().getSessionId().isEmpty());

        Reply<SubscriberV1.ForgotPassword> forgot = call(h -> sdk.subscriberServiceV1().forgotPasswordByMobile("09350000000", h));
        assertNotNull(forgot.value);
        // The server records the SMS it would send; its text is the new password, which replaces
        // the old one.
        String sent = server.store().lastSms("09350000000");
        Reply<SubscriberV1.Login> oldPassword = call(h -> sdk.subscriberServiceV1().loginByMobile("09350000000", "pass-1", h));
        assertEquals(1003, (int) oldPassword.code);
        Reply<SubscriberV1.Login> newPassword = call(h -> sdk.subscriberServiceV1().loginByMobile("09350000000", sent, h));
        assertFalse(newPassword.value.getLoginInfo().getSessionId().isEmpty());
    }

    @Test
    public void aRequestTheServerCannotServeEndsInOnFailure() throws Exception {
        VaslAppSDK sdk = sdk();
        // The server does not serve this request, so the SDK reports ServerError.
        Reply<ContentGlobalV1.CategoryList> unknown = call(h -> sdk.contentServiceV1().listCategoryRoots(h));
        assertNull(unknown.value);
        assertEquals(ErrorCode.ServerError.getCode(), (int) unknown.code);

        // With the server down only a non-null code is checked, since the code depends on how the
        // connection fails.
        server.stop();
        Reply<ContentGlobalV1.ContentsList> down = listContent(sdk, 1, "ziyarat");
        assertNull(down.value);
        assertNotNull(down.code);
        // A new server is started so the @After method has a running server to stop.
        server = StandInServer.start();
    }
}
