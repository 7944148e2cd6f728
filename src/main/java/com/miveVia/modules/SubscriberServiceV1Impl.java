/*
 * Wraps the subscriber HTTP endpoints as callback-style calls. Each public method packs its
 * arguments into a new RequestBodyBuilder under fixed form keys and posts them through
 * sdk.getClient() to PublicValue.getBaseURL() plus a path under /api/v1/subscriber. An anonymous
 * RawCallback then passes client errors straight to the ResponseProtoHandler and parses the raw
 * reply bytes into that endpoint's protobuf message, reporting success only when its status is 1.
 * The sdk reference is the only shared state, and no session is kept, so calls taking a sessionId
 * need one from the caller. Only registerOperatorSubscriber sends headers, and only
 * saveProfileInfo uploads a file, flattens nested data and relays progress.
 */
package com.miveVia.modules;

import androidx.collection.ArrayMap;

import com.github.library.type.ErrorCode;
import com.github.library.model.FileUpload;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.MobileConnect;
import com.beltanor.vaslapp.modules.subscriber.global.proto.holder.SubscriberV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.SubscriberServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class SubscriberServiceV1Impl implements SubscriberServiceV1 {

   /**
    * Source of the HTTP client for every request and, in registerOperatorSubscriber, of the nonce
    * headers. It is read at each call rather than cached, and this class assigns it only in the
    * constructor.
    */
   VaslAppSDK sdk;

   /**
    * Stores the given SDK without checking it. A null sdk shows up only at the first request, when
    * sdk.getClient() throws a NullPointerException.
    */
   public SubscriberServiceV1Impl(VaslAppSDK sdk) {
      this.sdk = sdk;
   }

   /**
    * Posts username and activationKey and reports a SubscriberV1.Activate. The two activation
    * calls below repeat this reply handling and differ only in path and, for the national-id one,
    * in sending mobile instead of username.
    */
   @Override
   public void activate(String username, String activationKey, ResponseProtoHandler<SubscriberV1.Activate> handler) {
      // A new builder per call, so fields from one request never carry into another, even when
      // calls overlap.
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("username", username);
      params.putString("activationKey", activationKey);
      // The URL is rebuilt from PublicValue.getBaseURL() on every call, so a changed base URL
      // applies from the next request on. The header argument is null because this endpoint sends
      // no extra headers.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/activate",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    // Failures reported by the client itself are forwarded with their code and
                    // message unchanged. No parsing is tried, so onSuccess is never reached on
                    // this path.
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       // Decodes the whole body as this endpoint's message. Bytes that are not a
                       // valid encoding throw InvalidProtocolBufferException, an IOException
                       // subtype, which the catch below handles.
                       SubscriberV1.Activate model = SubscriberV1.Activate.parseFrom(rawBytes);
                       // Only a status of exactly 1 counts as success. Any other value, for
                       // example 0 or 2, sends the server's own code and msg to onFailure, so each
                       // decoded reply ends in exactly one handler call.
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       // Decoding errors are reported under ErrorCode.ParseException's code with
                       // the exception text, so callers can tell a malformed reply from a
                       // server-side refusal carrying its own code.
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Sends the same two fields as activate to a different path. The reply is parsed into the same
    * SubscriberV1.Activate type, so one handler implementation can serve both calls.
    */
   @Override
   public void activateAndLogin(String username, String activationKey, ResponseProtoHandler<SubscriberV1.Activate> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("username", username);
      params.putString("activationKey", activationKey);
      // This path is all lowercase while the national-id variant is camel-case. Each path string
      // is posted exactly as written.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/activateandlogin",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Activate model = SubscriberV1.Activate.parseFrom(rawBytes);
                       // The same status rule as activate: a reply that decodes but carries any
                       // status other than 1 becomes a failure with the server's code and msg.
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Identifies the subscriber by mobile rather than username. The activationKey key keeps the
    * same name used by the other two activation calls.
    */
   @Override
   public void activateAndLoginForNationalId(String mobile, String activationKey, ResponseProtoHandler<SubscriberV1.Activate> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("mobile", mobile);
      params.putString("activationKey", activationKey);
      // The reply type is still SubscriberV1.Activate despite the different path, so handlers from
      // the other activation calls fit here unchanged.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/activateAndLoginForNationalId",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Activate model = SubscriberV1.Activate.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Sends the caller's sessionId with both the old and new passwords. Nothing here compares or
    * checks them, so any rule on password content is enforced by the server and returns through
    * the status check.
    */
   @Override
   public void changePassword(String sessionId, String oldPassword, String newPassword, ResponseProtoHandler<SubscriberV1.ChangePassword> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("sessionId", sessionId);
      params.putString("oldPassword", oldPassword);
      params.putString("newPassword", newPassword);
      // A session the server no longer accepts is not detected locally; it can only appear as a
      // non-1 status or as a client error.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/changepassword",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.ChangePassword model = SubscriberV1.ChangePassword.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Renames the subscriber of the given session. The result type is SubscriberV1.ChangeUsername,
    * and the "username" key is the same one validateUsername and the login calls use.
    */
   @Override
   public void changeUsername(String sessionId, String username, ResponseProtoHandler<SubscriberV1.ChangeUsername> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("sessionId", sessionId);
      params.putString("username", username);
      // An empty or duplicate username is passed through as is; whether it is accepted is decided
      // only by the reply's status.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/changeusername",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.ChangeUsername model = SubscriberV1.ChangeUsername.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Forwards five caller-supplied identifiers verbatim under camel-case keys. Nothing here
    * generates or records requestId, so the caller owns its value and any reuse of it.
    */
   @Override
   public void checkShahkarSubscriber(String requestId, String serviceNumber, String serviceType, String identificationType, String identificationNo, ResponseProtoHandler<SubscriberV1.CheckShahkarSubscriber> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("requestId", requestId);
      params.putString("serviceNumber", serviceNumber);
      params.putString("serviceType", serviceType);
      params.putString("identificationType", identificationType);
      params.putString("identificationNo", identificationNo);
      // The posted path ends in checkShahkar, not in the method's own name. Someone searching by
      // endpoint must look for this string rather than the method name.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/checkShahkar",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       // The reply is parsed as SubscriberV1.CheckShahkarSubscriber and passes
                       // through the same status-1 rule as every other call.
                       SubscriberV1.CheckShahkarSubscriber model = SubscriberV1.CheckShahkarSubscriber.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Starts password recovery from an email address. It shares the SubscriberV1.ForgotPassword
    * reply type with forgotPasswordByMobile, so one handler can serve both.
    */
   @Override
   public void forgotPasswordByEmail(String email, ResponseProtoHandler<SubscriberV1.ForgotPassword> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("email", email);
      // The email string is not validated locally. A malformed address reaches the server and
      // comes back as whatever status it returns.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/forgotpasswordbyemail",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.ForgotPassword model = SubscriberV1.ForgotPassword.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * The mobile counterpart of forgotPasswordByEmail. It sends only the "mobile" key to its own
    * lowercase path.
    */
   @Override
   public void forgotPasswordByMobile(String mobile, ResponseProtoHandler<SubscriberV1.ForgotPassword> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("mobile", mobile);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/forgotpasswordbymobile",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.ForgotPassword model = SubscriberV1.ForgotPassword.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Fetches the profile of the session's subscriber as SubscriberV1.GetProfileInfoModel.
    * removeProfilePic also replies with this model.
    */
   @Override
   public void getProfileInfo(String sessionId, ResponseProtoHandler<SubscriberV1.GetProfileInfoModel> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("sessionId", sessionId);
      // This lookup is keyed only by sessionId, so an expired session fails here rather than
      // returning another subscriber's data.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/getprofileinfo",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.GetProfileInfoModel model = SubscriberV1.GetProfileInfoModel.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Unlike getProfileInfo, this is keyed by subscriberId and needs no session. The reply is
    * parsed as SubscriberV1.GetProfileInfoJsonModel.
    */
   @Override
   public void getProfileInfoJson(String subscriberId, ResponseProtoHandler<SubscriberV1.GetProfileInfoJsonModel> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("subscriberId", subscriberId);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/getprofileinfojson",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.GetProfileInfoJsonModel model = SubscriberV1.GetProfileInfoJsonModel.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * One of four login calls that all parse SubscriberV1.Login and differ only in credential keys
    * and path. This class keeps nothing from the reply, so the caller must take any value needed
    * by later sessionId calls from the message given to onSuccess.
    */
   @Override
   public void loginByEmail(String email, String password, ResponseProtoHandler<SubscriberV1.Login> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("email", email);
      params.putString("password", password);
      // Email and password are sent as plain form fields in the request body; nothing here
      // transforms them.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/loginbyemail",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Login model = SubscriberV1.Login.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Sends the caller-supplied id and idToken as received. No token is obtained or refreshed here,
    * so an expired token only fails through the server's status.
    */
   @Override
   public void loginByGoogle(String id, String idToken, ResponseProtoHandler<SubscriberV1.Login> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("id", id);
      params.putString("idToken", idToken);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/loginbygoogle",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Login model = SubscriberV1.Login.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Mobile-and-password form of login. The keys "mobile" and "password" match those of register
    * and registerWithoutSubscriberType.
    */
   @Override
   public void loginByMobile(String mobile, String password, ResponseProtoHandler<SubscriberV1.Login> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("mobile", mobile);
      params.putString("password", password);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/loginbymobile",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Login model = SubscriberV1.Login.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Username-and-password form of login. Its reply handling is the same as the other three
    * variants, so switching between them changes only the request.
    */
   @Override
   public void loginByUsername(String username, String password, ResponseProtoHandler<SubscriberV1.Login> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("username", username);
      params.putString("password", password);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/loginbyusername",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Login model = SubscriberV1.Login.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Posts only the sessionId. Because no session is cached here, nothing local is cleared on
    * success or failure, and the caller decides what to drop.
    */
   @Override
   public void logout(String sessionId, ResponseProtoHandler<SubscriberV1.Logout> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("sessionId", sessionId);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/logout",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Logout model = SubscriberV1.Logout.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Exchanges an authorization code under the snake-case key authorization_code, unlike the
    * camel-case keys most other calls use. The reply type comes from MobileConnect rather than
    * SubscriberV1 but exposes the same status, code and msg accessors.
    */
   @Override
   public void mobileconnectAuthToken(String authorizationCode, ResponseProtoHandler<MobileConnect.AuthToken> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("authorization_code", authorizationCode);
      // The path has two extra segments below /api/v1/subscriber and must be posted exactly in
      // this form.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/mobileconnect/auth/token",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       MobileConnect.AuthToken model = MobileConnect.AuthToken.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Creates a client record from eight caller-supplied strings. The keys mix styles: sessionId
    * and clientName are camel-case, while first_name, last_name and national_id are snake-case, so
    * renaming any of them changes what the server receives.
    */
   @Override
   public void mobileconnectClientCreate(String sessionId, String mobile, String firstName, String lastName, String email, String nationalId, String password, String clientName, ResponseProtoHandler<MobileConnect.ClientCreate> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("sessionId", sessionId);
      params.putString("mobile", mobile);
      params.putString("first_name", firstName);
      params.putString("last_name", lastName);
      params.putString("email", email);
      params.putString("national_id", nationalId);
      params.putString("password", password);
      params.putString("clientName", clientName);
      // Like the other calls it passes null headers, even though it carries a sessionId.
      // Authentication travels only as the body field.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/mobileconnect/client/create",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       MobileConnect.ClientCreate model = MobileConnect.ClientCreate.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Full registration with username, password, email, mobile and registrationType.
    * registerWithoutSubscriberType sends the identical five keys and reply type and differs only
    * in path.
    */
   @Override
   public void register(String username, String password, String email, String mobile, String registrationType, ResponseProtoHandler<SubscriberV1.Register> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("username", username);
      params.putString("password", password);
      params.putString("email", email);
      params.putString("mobile", mobile);
      params.putString("registrationType", registrationType);
      // The registrationType string is forwarded unchanged. Its accepted values are decided by the
      // server, not checked here.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/register",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Register model = SubscriberV1.Register.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Registers a subscriber by mobile alone and replies with
    * SubscriberV1.RegisterOperatorSubscriber. validateOperatorSubscriber shares the operators path
    * prefix.
    */
   @Override
   public void registerOperatorSubscriber(String mobile, ResponseProtoHandler<SubscriberV1.RegisterOperatorSubscriber> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("mobile", mobile);
      // The only header map passed anywhere in this class. It is fetched from the SDK at call
      // time, right before posting, so each request carries whatever getNonceHeaders returns at
      // that moment.
      ArrayMap headerParam = sdk.getNonceHeaders();
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/operators/register",
              "", params, headerParam, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.RegisterOperatorSubscriber model = SubscriberV1.RegisterOperatorSubscriber.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Registers with mobile and national id, using the snake-case key national_id. saveProfileInfo
    * sends the same value under nationalId, so the two keys cannot be unified without changing the
    * request.
    */
   @Override
   public void registerWithNationalId(String mobile, String nationalId, ResponseProtoHandler<SubscriberV1.Register> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("mobile", mobile);
      params.putString("national_id", nationalId);
      // The reply reuses SubscriberV1.Register, the same type as register and
      // registerWithoutSubscriberType.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/registerWithNationalId",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Register model = SubscriberV1.Register.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Identical request fields and reply type to register; only the posted path differs. A change
    * to one field list usually has to be mirrored in the other.
    */
   @Override
   public void registerWithoutSubscriberType(String username, String password, String email, String mobile, String registrationType, ResponseProtoHandler<SubscriberV1.Register> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("username", username);
      params.putString("password", password);
      params.putString("email", email);
      params.putString("mobile", mobile);
      params.putString("registrationType", registrationType);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/registerWithoutSubscriberType",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Register model = SubscriberV1.Register.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Deletes the session's profile picture and parses the reply as
    * SubscriberV1.GetProfileInfoModel. The handler therefore gets the same model type as
    * getProfileInfo.
    */
   @Override
   public void removeProfilePic(String sessionId, ResponseProtoHandler<SubscriberV1.GetProfileInfoModel> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("sessionId", sessionId);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/removeProfilePic",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.GetProfileInfoModel model = SubscriberV1.GetProfileInfoModel.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Asks for a resend by subscriberId. resendByUsername reaches the same SubscriberV1.Resend
    * reply type through a different key and path.
    */
   @Override
   public void resend(String subscriberId, ResponseProtoHandler<SubscriberV1.Resend> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("subscriberId", subscriberId);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/resend",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Resend model = SubscriberV1.Resend.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Username-keyed form of resend. It needs no session or subscriberId, only the "username"
    * field.
    */
   @Override
   public void resendByUsername(String username, ResponseProtoHandler<SubscriberV1.Resend> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("username", username);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/resendbyusername",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.Resend model = SubscriberV1.Resend.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Saves the session's profile as a multipart-style body. It combines fixed string fields, an
    * optional picture and a flattened dataList, and it is the only call that relays upload
    * progress to the handler.
    */
   @Override
   public void saveProfileInfo(String sessionId, String nickName, String firstName, String lastName, String fatherName, String shenasnamehNo, String deathStatus, FileUpload picture, String gender, String birthDate, String nationalId, List<Map<String, Object>> dataList, ResponseProtoHandler<SubscriberV1.SaveProfileInfoModel> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("sessionId", sessionId);
      params.putString("nickName", nickName);
      params.putString("firstName", firstName);
      params.putString("lastName", lastName);
      params.putString("fatherName", fatherName);
      params.putString("shenasnamehNo", shenasnamehNo);
      params.putString("deathStatus", deathStatus);
      // The picture goes through putFile, unlike every other field, which is what makes progress
      // reporting meaningful for this request.
      params.putFile("picture", picture);
      params.putString("gender", gender);
      params.putString("birthDate", birthDate);
      params.putString("nationalId", nationalId);
      // flatten the list into form keys like data[i].key or data[i].key[j].field
      if (dataList != null){
         // Starts at -1 and is raised before use, so the first map gets index 0. An empty map
         // still takes an index: for [{}, {"a":1}], the second map yields data[1].a.
         int outIndex=-1;
         for (Map<String, Object> maps:dataList
              ) {
            outIndex++;
            for (Map.Entry<String, Object> map :maps.entrySet()
                 ) {
                    // Reset for every entry, so each list-valued key numbers its elements from 0,
                    // independent of other keys in the same map.
                    int inIndex=-1;
               // A null value fails instanceof and falls through to the plain put below. Only List
               // values are expanded, and only one level deep.
               if (map.getValue() instanceof List){
                  // Each element of a list-valued entry must be a Map<String, Object>; any other
                  // element type throws ClassCastException as the loop reads it.
                  for (Map<String, Object> inmap:(List<Map<String, Object>>)map.getValue()
                       ) {
                     inIndex++;
                    for (Map.Entry<String,Object> data:inmap.entrySet()) {
                       // For example, {"items": [{"f":1}, {"f":2,"g":3}]} as the first map yields
                       // data[0].items[0].f=1, data[0].items[1].f=2 and data[0].items[1].g=3. Key
                       // order within a map follows that map's iteration order.
                       params.put("data["+outIndex+"]."+map.getKey()+"["+inIndex+"]."+data.getKey(),data.getValue());
                    }
                  }
                  // Skips the plain put, so a list-valued entry is sent only as its indexed
                  // sub-keys and never also as data[i].key.
                  continue;
               }
               // Non-list values, including nested maps, are passed as they are to params.put. For
               // example, {"a":"x"} in the first map becomes data[0].a=x.
               params.put("data["+outIndex+"]."+map.getKey(),map.getValue());
            }
         }
      }
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/saveprofileinfo",
              "", params, null, new RawCallback() {
                 // Only here is progress overridden. The superclass hook runs first, and then the
                 // handler receives the same percent, bytes written and content length.
                 @Override
                 public void onProgress(double percent, long bytesWrit, long contentLength) {
                    super.onProgress(percent, bytesWrit, contentLength);
                    handler.onProgress(percent, bytesWrit, contentLength);
                 }

                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       // A successful save is reported as SubscriberV1.SaveProfileInfoModel under
                       // the same status-1 rule as every other call.
                       SubscriberV1.SaveProfileInfoModel model = SubscriberV1.SaveProfileInfoModel.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Sends the whole map under the single key "data" through put, instead of flattening it as
    * saveProfileInfo does. Its encoding is left entirely to RequestBodyBuilder.
    */
   @Override
   public void saveProfileInfoJson(Map data, ResponseProtoHandler<SubscriberV1.SaveProfileInfoJsonModel> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.put("data", data);
      // No sessionId is added here, so any identifying field has to be inside the supplied map.
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/saveprofileinfojson",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.SaveProfileInfoJsonModel model = SubscriberV1.SaveProfileInfoJsonModel.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Checks an email through the server and reports SubscriberV1.ValidateEmail. Nothing is
    * validated locally before posting.
    */
   @Override
   public void validateEmail(String email, ResponseProtoHandler<SubscriberV1.ValidateEmail> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("email", email);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/validateemail",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.ValidateEmail model = SubscriberV1.ValidateEmail.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Mobile counterpart of validateEmail, with its own reply type SubscriberV1.ValidateMobile.
    */
   @Override
   public void validateMobile(String mobile, ResponseProtoHandler<SubscriberV1.ValidateMobile> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("mobile", mobile);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/validatemobile",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.ValidateMobile model = SubscriberV1.ValidateMobile.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Sends activationKey and mobile to the operators validate path. Unlike
    * registerOperatorSubscriber on the same prefix, it passes null headers.
    */
   @Override
   public void validateOperatorSubscriber(String activationKey, String mobile, ResponseProtoHandler<SubscriberV1.ValidateOperatorSubscriber> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("activationKey", activationKey);
      params.putString("mobile", mobile);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/operators/validate",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.ValidateOperatorSubscriber model = SubscriberV1.ValidateOperatorSubscriber.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }

   /**
    * Posts only the username and reports SubscriberV1.ValidateUsername. It shares the "username"
    * key with changeUsername and the registration calls.
    */
   @Override
   public void validateUsername(String username, ResponseProtoHandler<SubscriberV1.ValidateUsername> handler) {
      RequestBodyBuilder params = new RequestBodyBuilder();
      params.putString("username", username);
      sdk.getClient().post(PublicValue.getBaseURL() + "/api/v1/subscriber/validateusername",
              "", params, null, new RawCallback() {
                 @Override
                 public void onError(int code, String message) {
                    handler.onFailure(code, message);
                 }

                 @Override
                 protected void onBytes(byte[] rawBytes) {
                    try {
                       SubscriberV1.ValidateUsername model = SubscriberV1.ValidateUsername.parseFrom(rawBytes);
                       if (model.getStatus() == 1)
                          handler.onSuccess(model);
                       else handler.onFailure(model.getCode(), model.getMsg());
                    } catch (IOException e) {
                       handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                    }
                 }
              });
   }
}
