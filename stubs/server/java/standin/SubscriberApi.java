/*
 * Maps each subscriber path to a handler that reads the request's parameters, finds or adds a
 * Store.User in the shared seed user list, and answers with a protobuf message or throws ApiError
 * with a code. Logging in, signing in with Google, activating and validating an operator all end
 * in loginInfo, which opens a new Store session; the profile calls find their user through that
 * sessionId. A new user's id is "s" plus the list size plus one, so with 3 users the next is "s4".
 * Codes are six digits from Store.newCode, and sendSms keeps them in the Store's outbox for
 * lastSms to read.
 */
package standin;

import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;

import java.util.Map;

/**
 * Stand-in of the subscriber module (/api/v1/subscriber/...): registration, activation, login by
 * username, mobile or Google account, a new password by SMS and the profile. A registration of type ACTIVE_LATER
 * is activated with its own password; other types are sent an activation code (Store.lastSms).
 */
class SubscriberApi {

    private final Store store;

    SubscriberApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("/api/v1/subscriber/validateusername", this::validateUsername);
        routes.put("/api/v1/subscriber/loginbyusername", p -> login(store.userByUsername(p.require("username")), p));
        routes.put("/api/v1/subscriber/loginbymobile", p -> login(store.userByMobile(p.require("mobile")), p));
        routes.put("/api/v1/subscriber/loginbygoogle", this::loginByGoogle);
        routes.put("/api/v1/subscriber/registerWithoutSubscriberType", this::registerUser);
        routes.put("/api/v1/subscriber/activateandlogin", this::activateAndLogin);
        routes.put("/api/v1/subscriber/forgotpasswordbymobile", this::forgotPassword);
        routes.put("/api/v1/subscriber/operators/register", this::registerOperator);
        routes.put("/api/v1/subscriber/operators/validate", this::validateOperator);
        routes.put("/api/v1/subscriber/getprofileinfo", this::getProfileInfo);
        routes.put("/api/v1/subscriber/saveprofileinfo", this::saveProfileInfo);
    }

    /** Succeeds for a name that is free; a registered one answers USERNAME_TAKEN. */
    private SubscriberV1.ValidateUsername validateUsername(StandInServer.Params p) throws StandInServer.ApiError {
        if (store.userByUsername(p.require("username")) != null)
            throw new StandInServer.ApiError(StandInServer.ApiError.USERNAME_TAKEN, "This username is registered, enter its password");
        return SubscriberV1.ValidateUsername.getDefaultInstance();
    }

    private SubscriberV1.Login login(Store.User user, StandInServer.Params p) throws StandInServer.ApiError {
        if (user == null)
            throw new StandInServer.ApiError(StandInServer.ApiError.USER_NOT_FOUND, "User not found");
        if (!user.password.equals(p.get("password")))
            throw new StandInServer.ApiError(StandInServer.ApiError.WRONG_PASSWORD, "Wrong username or password");
        if (!user.active)
            throw new StandInServer.ApiError(StandInServer.ApiError.NOT_ACTIVATED, "The account is not activated");
        return SubscriberV1.Login.newBuilder().setLoginInfo(loginInfo(user)).build();
    }

    /**
     * A Google account (its id, with the ID token of its sign-in) logs in; its first sign-in
     * registers it. The token's signature is Google's, which this stand-in cannot check.
     */
    private SubscriberV1.Login loginByGoogle(StandInServer.Params p) throws StandInServer.ApiError {
        String username = "google:" + p.require("id");
        p.require("idToken");
        Store.User user = store.userByUsername(username);
        if (user == null) {
            user = new Store.User();
            user.id = "s" + (store.seed.users.size() + 1);
            user.username = username;
            user.password = "";
            user.active = true;
            store.seed.users.add(user);
        }
        return SubscriberV1.Login.newBuilder().setLoginInfo(loginInfo(user)).build();
    }

    private SubscriberV1.Register registerUser(StandInServer.Params p) throws StandInServer.ApiError {
        String username = p.require("username");
        if (store.userByUsername(username) != null)
            throw new StandInServer.ApiError(StandInServer.ApiError.USERNAME_TAKEN, "This username is registered, enter its password");
        Store.User user = new Store.User();
        user.id = "s" + (store.seed.users.size() + 1);
        user.username = username;
        user.password = p.require("password");
        user.mobile = p.get("mobile");
        user.email = p.get("email");
        user.registrationType = p.get("registrationType");
        user.active = "NO_ACTIVATION_REQUIRED".equals(user.registrationType);
        if (!user.active && !"ACTIVE_LATER".equals(user.registrationType) && user.mobile != null) {
            user.activationCode = store.newCode();
            store.sendSms(user.mobile, user.activationCode);
        }
        store.seed.users.add(user);
        return SubscriberV1.Register.getDefaultInstance();
    }

    private SubscriberV1.Activate activateAndLogin(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.userByUsername(p.require("username"));
        if (user == null)
            throw new StandInServer.ApiError(StandInServer.ApiError.USER_NOT_FOUND, "User not found");
        String key = p.require("activationKey");
        boolean valid = "ACTIVE_LATER".equals(user.registrationType) ? key.equals(user.password) : key.equals(user.activationCode);
        if (!valid)
            throw new StandInServer.ApiError(StandInServer.ApiError.WRONG_ACTIVATION_CODE, "Wrong activation code");
        user.active = true;
        user.activationCode = null;
        return SubscriberV1.Activate.newBuilder().setLoginInfo(loginInfo(user)).build();
    }

    /** Sends a new password to the mobile number; it replaces the old one. */
    private SubscriberV1.ForgotPassword forgotPassword(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.userByMobile(p.require("mobile"));
        if (user == null)
            throw new StandInServer.ApiError(StandInServer.ApiError.USER_NOT_FOUND, "User not found");
        user.password = store.newCode();
        store.sendSms(user.mobile, user.password);
        return SubscriberV1.ForgotPassword.getDefaultInstance();
    }

    /** Sends a one-time code to the mobile number, registering it on first use. */
    private SubscriberV1.RegisterOperatorSubscriber registerOperator(StandInServer.Params p) throws StandInServer.ApiError {
        String mobile = p.require("mobile");
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            user = new Store.User();
            user.id = "s" + (store.seed.users.size() + 1);
            user.username = mobile;
            user.mobile = mobile;
            user.password = "";
            store.seed.users.add(user);
        }
        user.activationCode = store.newCode();
        store.sendSms(mobile, user.activationCode);
        return SubscriberV1.RegisterOperatorSubscriber.getDefaultInstance();
    }

    private SubscriberV1.ValidateOperatorSubscriber validateOperator(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.userByMobile(p.require("mobile"));
        if (user == null)
            throw new StandInServer.ApiError(StandInServer.ApiError.USER_NOT_FOUND, "User not found");
        if (user.activationCode == null || !user.activationCode.equals(p.get("activationKey")))
            throw new StandInServer.ApiError(StandInServer.ApiError.WRONG_ACTIVATION_CODE, "Wrong activation code");
        user.active = true;
        user.activationCode = null;
        return SubscriberV1.ValidateOperatorSubscriber.newBuilder().setLoginInfo(loginInfo(user)).build();
    }

    private SubscriberV1.GetProfileInfoModel getProfileInfo(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        SubscriberV1.ProfileInfo.Builder info = SubscriberV1.ProfileInfo.newBuilder()
                .setNickName(text(user.nickName)).setFirstName(text(user.firstName))
                .setLastName(text(user.lastName)).setBirthDate(text(user.birthDate))
                .setGender(text(user.gender)).setImageUrl(store.media(user.picture));
        if (user.picture != null)
            info.addPicture(SubscriberV1.Picture.newBuilder().setUrl(store.media(user.picture)));
        String[][] identifiers = {{"username", user.username}, {"mobile", user.mobile}, {"email", user.email}};
        for (String[] identifier : identifiers)
            if (identifier[1] != null)
                info.addData(SubscriberV1.KeyValue.newBuilder().setKey(identifier[0]).setValue(identifier[1]));
        return SubscriberV1.GetProfileInfoModel.newBuilder().setProfileInfo(info).build();
    }

    /** Fields the request leaves out keep their values. */
    private SubscriberV1.SaveProfileInfoModel saveProfileInfo(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        if (p.get("nickName") != null) user.nickName = p.get("nickName");
        if (p.get("firstName") != null) user.firstName = p.get("firstName");
        if (p.get("lastName") != null) user.lastName = p.get("lastName");
        if (p.get("gender") != null) user.gender = p.get("gender");
        if (p.get("birthDate") != null) user.birthDate = p.get("birthDate");
        if (p.files.containsKey("picture")) user.picture = store.saveUpload(p.files.get("picture"));
        return SubscriberV1.SaveProfileInfoModel.getDefaultInstance();
    }

    private SubscriberV1.LoginInfo loginInfo(Store.User user) {
        return SubscriberV1.LoginInfo.newBuilder().setSessionId(store.newSession(user)).build();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
