/*
 * Declares account calls: several register variants, activation, login by email, mobile, username
 * or an identity provider, password and username changes, and reading and saving profiles. It also
 * covers validation checks and a MobileConnect token and client pair. Every method returns void
 * and hands its SubscriberV1 or MobileConnect result to the trailing handler. Fourteen methods
 * take no token parameter, among them loginByEmail, loginByMobile, register and
 * saveProfileInfoJson.
 */
package com.miveVia.modulesinterface;

import com.github.library.model.FileUpload;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.MobileConnect;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.List;
import java.util.Map;

public interface SubscriberServiceV1 {
    /**
     * activate, activateAndLogin and activateAndLoginForNationalId share one signature and the
     * SubscriberV1.Activate result, so only the method name selects the behaviour.
     */
    public void activate(String token,
 String code,
ResponseProtoHandler<SubscriberV1.Activate> response);

    public void activateAndLogin(String token,
 String code,
ResponseProtoHandler<SubscriberV1.Activate> response);

    public void activateAndLoginForNationalId(String token,
 String code,
ResponseProtoHandler<SubscriberV1.Activate> response);

    public void changePassword(String token,
 String oldPassword,
 String newPassword,
ResponseProtoHandler<SubscriberV1.ChangePassword> response);

    public void changeUsername(String token,
 String username,
ResponseProtoHandler<SubscriberV1.ChangeUsername> response);

    /**
     * Four String identity fields follow the token in a fixed order; nationalCode and mobile can
     * be swapped without a compile error.
     */
    public void checkShahkarSubscriber(String token,
 String nationalCode,
 String mobile,
 String birthDate,
 String subscriberType,
ResponseProtoHandler<SubscriberV1.CheckShahkarSubscriber> response);

    public void forgotPasswordByEmail(String email,
ResponseProtoHandler<SubscriberV1.ForgotPassword> response);

    public void forgotPasswordByMobile(String mobile,
ResponseProtoHandler<SubscriberV1.ForgotPassword> response);

    public void getProfileInfo(String token,
ResponseProtoHandler<SubscriberV1.GetProfileInfoModel> response);

    public void getProfileInfoJson(String token,
ResponseProtoHandler<SubscriberV1.GetProfileInfoJsonModel> response);

    /**
     * The four login methods all yield SubscriberV1.Login; loginByGoogle alone takes a token
     * together with idProvider instead of a credential pair.
     */
    public void loginByEmail(String email,
 String password,
ResponseProtoHandler<SubscriberV1.Login> response);

    public void loginByGoogle(String token,
 String idProvider,
ResponseProtoHandler<SubscriberV1.Login> response);

    public void loginByMobile(String mobile,
 String password,
ResponseProtoHandler<SubscriberV1.Login> response);

    public void loginByUsername(String username,
 String password,
ResponseProtoHandler<SubscriberV1.Login> response);

    public void logout(String token,
ResponseProtoHandler<SubscriberV1.Logout> response);

    /**
     * mobileconnectAuthToken and mobileconnectClientCreate are the only methods here typed on
     * MobileConnect messages rather than SubscriberV1.
     */
    public void mobileconnectAuthToken(String aut,
ResponseProtoHandler<MobileConnect.AuthToken> response);

    public void mobileconnectClientCreate(String token,
 String clientToken,
 String clientSecret,
 String clientName,
 String logourl,
 String clientUrl,
 String policyUrl,
 String termUrl,
ResponseProtoHandler<MobileConnect.ClientCreate> response);

    /**
     * register, registerWithNationalId and registerWithoutSubscriberType all yield
     * SubscriberV1.Register. The last swaps subscriberType for a trailing username, and
     * registerWithNationalId takes only mobile and email.
     */
    public void register(String mobile,
 String email,
 String name,
 String password,
 String subscriberType,
ResponseProtoHandler<SubscriberV1.Register> response);

    public void registerOperatorSubscriber(String token,
ResponseProtoHandler<SubscriberV1.RegisterOperatorSubscriber> response);

    public void registerWithNationalId(String mobile,
 String email,
ResponseProtoHandler<SubscriberV1.Register> response);

    public void registerWithoutSubscriberType(String mobile,
 String email,
 String name,
 String password,
 String username,
ResponseProtoHandler<SubscriberV1.Register> response);

    /**
     * removeProfilePic reports through GetProfileInfoModel, the same type getProfileInfo uses.
     */
    public void removeProfilePic(String token,
ResponseProtoHandler<SubscriberV1.GetProfileInfoModel> response);

    public void resend(String token,
ResponseProtoHandler<SubscriberV1.Resend> response);

    public void resendByUsername(String username,
ResponseProtoHandler<SubscriberV1.Resend> response);

    /**
     * Eleven values follow the token. The avatar is a FileUpload and extras is a list of
     * String-keyed maps, so further fields can ride in that list without a signature change.
     */
    public void saveProfileInfo(String token,
 String name,
 String family,
 String nationalCode,
 String birthDate,
 String gender,
 String email,
 FileUpload avatar,
 String cityCode,
 String provinceCode,
 String address,
 List<Map<String, Object>> extras,
ResponseProtoHandler<SubscriberV1.SaveProfileInfoModel> response);

    /**
     * Takes the whole profile as one raw Map and no token, unlike saveProfileInfo, which spells
     * each field out.
     */
    public void saveProfileInfoJson(Map profileInfo,
ResponseProtoHandler<SubscriberV1.SaveProfileInfoJsonModel> response);

    public void validateEmail(String validateEmail,
ResponseProtoHandler<SubscriberV1.ValidateEmail> response);

    public void validateMobile(String validateMobile,
ResponseProtoHandler<SubscriberV1.ValidateMobile> response);

    public void validateOperatorSubscriber(String token,
 String code,
ResponseProtoHandler<SubscriberV1.ValidateOperatorSubscriber> response);

    public void validateUsername(String username,
ResponseProtoHandler<SubscriberV1.ValidateUsername> response);

}
