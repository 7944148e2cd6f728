/*
 * Wraps the hambazi endpoints of the backend as callback-style methods of the HambaziServiceV1
 * interface. Each method puts its arguments into a fresh RequestBodyBuilder under fixed keys,
 * appends a fixed path to the base URL from PublicValue, and passes both to the client from the
 * shared VaslAppSDK together with an anonymous RawCallback. That callback parses the raw reply
 * bytes into the matching Hambazi protobuf message and reports to the caller's
 * ResponseProtoHandler: onSuccess only when the message's status equals 1, and onFailure for
 * transport errors, other statuses and unparsable bytes. No method here depends on an earlier call
 * to another method of this class; the only shared state is the SDK reference.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.model.FileUpload;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.products.hambazi.proto.holder.Hambazi;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.HambaziServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Each call builds its own body and callback, so requests issued through one instance share no
 * mutable data held in this class. The only member is the SDK reference.
 */
public class HambaziServiceV1Impl implements HambaziServiceV1 {

    /**
     * Used by every method through sdk.getClient() at call time, so requests go through whatever
     * client the SDK returns at that moment. The field is package-private and not final, so code
     * in the same package can replace it between calls.
     */
    VaslAppSDK sdk;

    /**
     * Stores the SDK without a check. A null argument only shows up later, as a
     * NullPointerException when a request method calls sdk.getClient().
     */
    public HambaziServiceV1Impl(VaslAppSDK vaslAppSDK) {
        this.sdk = vaslAppSDK;
    }

    /**
     * Asks for a page of actors, filtered by catId and ordered by sort and order, and delivers
     * them as a SubscriberList. That is the same message type subscriberList returns, so one
     * handler type can serve both screens.
     */
    @Override
    public void actorList(String sessionId, String sort, String order, Integer page, String catId,
                          ResponseProtoHandler<Hambazi.SubscriberList> handler) {
        // A new builder per call keeps the fields of one request out of the next; the keys below
        // are sent exactly as spelled, and the server side matches on them.
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putInteger("page", page);
        requestBody.putString("catId", catId);
        // The base URL is read again on every call, so a change to PublicValue's base URL applies
        // from the next request on. The empty string and null arguments are passed in the same
        // positions by every method in this class.
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/actor/list", "", requestBody, null, new RawCallback() {
            // Transport-level failures reach the handler with the client's code and message
            // unchanged. This is the only failure path whose code does not come from the reply
            // body or from ErrorCode.
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            // Receives the full reply body. Parsing comes first and the status check second,
            // because status, code and msg are fields of the parsed message itself.
            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.SubscriberList response = Hambazi.SubscriberList.parseFrom(bytes);
                    // Only status 1 counts as success. A reply that parses with status 0, code 7
                    // and msg "denied" becomes onFailure(7, "denied"), so callers see server
                    // rejections through the same onFailure as network errors.
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    // Protobuf reports malformed input as InvalidProtocolBufferException, a
                    // subclass of IOException. A truncated or non-protobuf body is therefore
                    // mapped to ErrorCode.ParseException's code and never reaches onSuccess.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one page of videos for the actor named by artistId. The reply type ActorVideoList is
     * shared with hambaziVideos and scenarioVideos; those three endpoints differ only in path and
     * in which id key they send.
     */
    @Override
    public void actorVideoList(String sessionId, String artistId, Integer page, String sort, String order,
                               ResponseProtoHandler<Hambazi.ActorVideoList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        // The key here is artistId, while hambaziVideos sends the similar value under actorId.
        // Keep each key as it is, because the two endpoints read different names.
        requestBody.putString("artistId", artistId);
        requestBody.putInteger("page", page);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/actor/video/list", "", requestBody, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.ActorVideoList response = Hambazi.ActorVideoList.parseFrom(bytes);
                    // Same status rule as the other methods: ActorVideoList carries its own
                    // status, code and msg, and only status 1 is passed on as data.
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches a single banner by its id. The reply is BannerGet, not an element of BannerList, so
     * list and detail handlers are typed differently.
     */
    @Override
    public void getBanner(String sessionId, String id,
                          ResponseProtoHandler<Hambazi.BannerGet> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("id", id);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/banner/get", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // A reply body that cannot be read as a BannerGet goes to the catch below, not
                    // to the status check.
                    Hambazi.BannerGet response = Hambazi.BannerGet.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Same body shape as actorVideoList but with the id under actorId, and it posts to the
     * actor/hambazivideo path. Results share the ActorVideoList type, so a caller can feed both
     * into one list adapter.
     */
    @Override
    public void hambaziVideos(String sessionId, String actorId, String sort, String order, Integer page,
                              ResponseProtoHandler<Hambazi.ActorVideoList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("actorId", actorId);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putInteger("page", page);
        // The path differs from scenarioVideos only in its middle segment (actor versus scenario),
        // and both parse into ActorVideoList.
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/actor/hambazivideo", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.ActorVideoList response = Hambazi.ActorVideoList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through banners of one category; page and catId are the only filters besides the
     * session.
     */
    @Override
    public void listBanner(String sessionId, Integer page, String catId,
                           ResponseProtoHandler<Hambazi.BannerList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        // page is a boxed Integer, so a caller may pass null; how the builder encodes a null value
        // is decided by RequestBodyBuilder, not here.
        requestBody.putInteger("page", page);
        requestBody.putString("catId", catId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/banner/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);

            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.BannerList response = Hambazi.BannerList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists categories matching keyWord with paging and ordering. Unlike most methods here it
     * sends no sessionId, so it can be called before a session exists.
     */
    @Override
    public void listCategory(Integer page, String keyWord, String sort, String order,
                             ResponseProtoHandler<Hambazi.CategoryList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putInteger("page", page);
        // Note the camel-cased key keyWord; videoSearchList sends its search text under keyword.
        // Don't make one spelling match the other, since each endpoint reads its own key.
        requestBody.putString("keyWord", keyWord);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/category/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.CategoryList response = Hambazi.CategoryList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the categories under the category given by id, one page at a time. page is a primitive
     * int here, so unlike the other paged methods a caller cannot pass null and an omitted page
     * must be an explicit number.
     */
    @Override
    public void listCategoryByDepth(String id, int page, ResponseProtoHandler<Hambazi.CategoryList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("id", id);
        requestBody.putInteger("page", page);
        // The reply uses the same CategoryList type as listCategory and listCategoryRoots, so all
        // three results can go into one handler type.
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/category/list/depth", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.CategoryList response = Hambazi.CategoryList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches categories by keyWord and returns them grouped, as CategoryListCllustered. That
     * type name is spelled as declared on the message class and must be kept when referring to it.
     */
    @Override
    public void listCategoryClustered(String sessionId, Integer page, String keyWord,
                                      ResponseProtoHandler<Hambazi.CategoryListCllustered> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putInteger("page", page);
        requestBody.putString("keyWord", keyWord);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/category/list/clustered", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // pageList parses its replies into this same message type, so code handling
                    // clustered categories must accept replies from both endpoints.
                    Hambazi.CategoryListCllustered response = Hambazi.CategoryListCllustered.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the top-level categories. It takes no arguments, so the body is empty.
     */
    @Override
    public void listCategoryRoots(ResponseProtoHandler<Hambazi.CategoryList> handler) {
        // An empty builder is still created and passed instead of null, which keeps the execute
        // call identical in shape to every other method.
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/category/list/root", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.CategoryList response = Hambazi.CategoryList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the current session's own videos, optionally narrowed by artistId and hambaziStatus.
     * The key set is that of subscriberVideoList minus subscriberId, and the reply type is
     * MyVideoList rather than SubscriberVideoList.
     */
    @Override
    public void myVideoList(String sessionId, String artistId, Integer page, String sort, String order, String hambaziStatus,
                            ResponseProtoHandler<Hambazi.MyVideoList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("artistId", artistId);
        requestBody.putInteger("page", page);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        // hambaziStatus is sent as a plain string; which values the server accepts is not checked
        // on this side.
        requestBody.putString("hambaziStatus", hambaziStatus);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/my/video/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.MyVideoList response = Hambazi.MyVideoList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one page definition selected by key, within the category catId and for the
     * subscriber subscriberId. All four values are strings and go out under keys of the same
     * names.
     */
    @Override
    public void pageGet(String sessionId, String key, String catId, String subscriberId,
                        ResponseProtoHandler<Hambazi.PageGet> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("key", key);
        requestBody.putString("catId", catId);
        requestBody.putString("subscriberId", subscriberId);
        // The reply is PageGet; pageList, by contrast, returns CategoryListCllustered, so the two
        // page endpoints are not handled by the same handler type.
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/page/get", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.PageGet response = Hambazi.PageGet.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through the defined pages, sorted and ordered as requested. The reply is parsed as
     * CategoryListCllustered, the same type listCategoryClustered yields.
     */
    @Override
    public void pageList(String sessionId, String sort, String order, Integer page,
                         ResponseProtoHandler<Hambazi.CategoryListCllustered> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putInteger("page", page);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/page/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // Both list-style page results arrive in this type, so success handling for
                    // pageList looks like that for clustered categories.
                    Hambazi.CategoryListCllustered response = Hambazi.CategoryListCllustered.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Like hambaziVideos, but keyed on videoId and posted to the scenario/hambazivideo path. It
     * yields the videos for a scenario video as an ActorVideoList.
     */
    @Override
    public void scenarioVideos(String sessionId, String videoId, String sort, String order, Integer page,
                               ResponseProtoHandler<Hambazi.ActorVideoList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        // videoId is also the key that the comment endpoints send, so the same id value can be
        // reused across these calls.
        requestBody.putString("videoId", videoId);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putInteger("page", page);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/scenario/hambazivideo", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.ActorVideoList response = Hambazi.ActorVideoList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Adds an address for the subscriber of the session. Nine strings are sent, from nickName to
     * recipientPhone, and each goes under a key equal to its parameter name.
     */
    @Override
    public void subscriberAddressAdd(String sessionId, String nickName, String mobile, String phone, String province, String city,
                                     String address, String recipientName, String recipientPhone,
                                     ResponseProtoHandler<Hambazi.SubscriberAddressAdd> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("nickName", nickName);
        requestBody.putString("mobile", mobile);
        requestBody.putString("phone", phone);
        requestBody.putString("province", province);
        requestBody.putString("city", city);
        requestBody.putString("address", address);
        requestBody.putString("recipientName", recipientName);
        requestBody.putString("recipientPhone", recipientPhone);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/address/add", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // Replies are SubscriberAddressAdd messages; with status 1 the whole message,
                    // not just a flag, is handed to onSuccess.
                    Hambazi.SubscriberAddressAdd response = Hambazi.SubscriberAddressAdd.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Makes the session's subscriber follow subscriberId. subscriberUnfollow sends the same two
     * keys to a different path, so the pair differs only in the endpoint and the reply type.
     */
    @Override
    public void subscriberFollow(String sessionId, String subscriberId,
                                 ResponseProtoHandler<Hambazi.SubscriberFollow> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("subscriberId", subscriberId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/follow", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // The reply type is SubscriberFollow, whereas the unfollow endpoint answers
                    // with SubscriberUnfollow.
                    Hambazi.SubscriberFollow response = Hambazi.SubscriberFollow.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through a following list of the subscriber given by subscriberId, with type chosen by
     * the caller. It sends six fields, the most of any list here except videoList.
     */
    @Override
    public void subscriberFollowingList(String sessionId, String sort, String order, Integer page, String type, String subscriberId,
                                        ResponseProtoHandler<Hambazi.SubscriberUnfollow> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putInteger("page", page);
        requestBody.putString("type", type);
        requestBody.putString("subscriberId", subscriberId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/following/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // Replies are parsed as SubscriberUnfollow, the same message type
                    // subscriberUnfollow returns. A handler for this call must be typed on that
                    // message.
                    Hambazi.SubscriberUnfollow response = Hambazi.SubscriberUnfollow.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists subscribers of a category without any session; only sort, order, page and catId are
     * sent. The reply type matches actorList's, SubscriberList.
     */
    @Override
    public void subscriberList(String sort, String order, Integer page, String catId,
                               ResponseProtoHandler<Hambazi.SubscriberList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putInteger("page", page);
        requestBody.putString("catId", catId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // A body that parses but fails the status check still carries the server's
                    // code and msg, and these are forwarded as they are.
                    Hambazi.SubscriberList response = Hambazi.SubscriberList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the profile of whoever owns sessionId. It sends only that one key;
     * subscriberUserProfile fetches another subscriber's profile by subscriberId and sends no
     * session, and both yield SubscriberGet.
     */
    @Override
    public void subscriberMyProfile(String sessionId, ResponseProtoHandler<Hambazi.SubscriberGet> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/myprofile", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // Because both profile endpoints parse into SubscriberGet, one handler can
                    // render either own or foreign profiles.
                    Hambazi.SubscriberGet response = Hambazi.SubscriberGet.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void subscriberUnfollow(String sessionId, String subscriberId,
                                   ResponseProtoHandler<Hambazi.SubscriberUnfollow> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("subscriberId", subscriberId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/unfollow", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.SubscriberUnfollow response = Hambazi.SubscriberUnfollow.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Updates the profile fields and uploads an image in one request. No sessionId key is added to
     * the body, unlike most other methods here.
     */
    @Override
    public void subscriberUpdate(String nickName, String firstName, String lastName, FileUpload image, String gender,
                                 String birthDate, String email, ResponseProtoHandler<Hambazi.SubscriberUpdate> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("nickName", nickName);
        requestBody.putString("firstName", firstName);
        requestBody.putString("lastName", lastName);
        // The image goes in through putFile rather than putString, which makes this one of the two
        // methods in this class that send a file; the other is videoCreate.
        requestBody.putFile("image", image);
        requestBody.putString("gender", gender);
        requestBody.putString("birthDate", birthDate);
        requestBody.putString("email", email);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/update", "", requestBody, null,new RawCallback() {
            // Only the two file-sending methods override this. The super call comes first so
            // RawCallback's own progress handling still runs, and only then are the same three
            // values relayed to the caller.
            @Override
            public void dispatchProgress( double progress, long downloaded, long total ) {
                super.dispatchProgress(progress, downloaded, total);
                // progress, downloaded and total are passed through untouched, so their meaning
                // and scale are those the client reports.
                handler.onProgress( progress, downloaded, total );
            }

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    Hambazi.SubscriberUpdate response = Hambazi.SubscriberUpdate.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches any subscriber's public profile by subscriberId alone, with no session key in the
     * body.
     */
    @Override
    public void subscriberUserProfile(String subscriberId,
                                      ResponseProtoHandler<Hambazi.SubscriberGet> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("subscriberId", subscriberId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/userprofile", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // A reply that cannot be read as SubscriberGet ends up in the catch below as a
                    // ParseException failure, not as an empty profile.
                    Hambazi.SubscriberGet response = Hambazi.SubscriberGet.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the videos of the subscriber given by subscriberId, optionally filtered by artistId
     * and hambaziStatus. This is myVideoList's key set plus subscriberId, but the reply type
     * differs: SubscriberVideoList.
     */
    @Override
    public void subscriberVideoList(String sessionId, String subscriberId, String artistId, Integer page, String sort, String order,
                                    String hambaziStatus, ResponseProtoHandler<Hambazi.SubscriberVideoList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("subscriberId", subscriberId);
        requestBody.putString("artistId", artistId);
        requestBody.putInteger("page", page);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putString("hambaziStatus", hambaziStatus);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/subscriber/video/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // The reply type is specific to this endpoint; a MyVideoList handler cannot be
                    // reused here.
                    Hambazi.SubscriberVideoList response = Hambazi.SubscriberVideoList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Posts a comment with the text content on the video videoId for the session's subscriber.
     * videoCommentUpdate sends the same content key but identifies the comment by commentId.
     */
    @Override
    public void videoCommentAdd(String sessionId, String videoId, String content,
                                ResponseProtoHandler<Hambazi.VideoCommentAdd> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("videoId", videoId);
        requestBody.putString("content", content);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/comment/add", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // On status 1 the handler receives the whole VideoCommentAdd message as
                    // parsed.
                    Hambazi.VideoCommentAdd response = Hambazi.VideoCommentAdd.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through the comments of the video videoId; the key set equals scenarioVideos' but goes
     * to the comment list path.
     */
    @Override
    public void videoCommentList(String sessionId, String videoId, String sort, String order, Integer page,
                                 ResponseProtoHandler<Hambazi.VideoCommentList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("videoId", videoId);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putInteger("page", page);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/comment/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // VideoCommentList carries its own status, code and msg, and any status other
                    // than 1 is reported through onFailure with them.
                    Hambazi.VideoCommentList response = Hambazi.VideoCommentList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Deletes a comment by commentId within the session. It sends no videoId, so the comment id
     * alone identifies the target.
     */
    @Override
    public void videoCommentRemove(String sessionId, String commentId,
                                   ResponseProtoHandler<Hambazi.VideoCommentRemove> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("commentId", commentId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/comment/remove", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // The reply is VideoCommentRemove; only status 1 counts as success.
                    Hambazi.VideoCommentRemove response = Hambazi.VideoCommentRemove.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the text of comment commentId with content. Sending commentId rather than videoId
     * is what tells the endpoint which comment to change.
     */
    @Override
    public void videoCommentUpdate(String sessionId, String commentId, String content,
                                   ResponseProtoHandler<Hambazi.VideoCommentUpdate> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("commentId", commentId);
        requestBody.putString("content", content);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/comment/update", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // Parse errors and non-1 statuses are reported here the same way as for adding
                    // a comment.
                    Hambazi.VideoCommentUpdate response = Hambazi.VideoCommentUpdate.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Uploads a new video file together with title and description, linked to the actor video
     * actorVideoId. Because a file is sent, progress is forwarded to the handler as in
     * subscriberUpdate.
     */
    @Override
    public void videoCreate(String sessionId, FileUpload multipartFile, String title, String description, String actorVideoId,
                            ResponseProtoHandler<Hambazi.VideoCreate> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        // The file travels under the key multipartFile, while subscriberUpdate uses image; each
        // key is what its endpoint reads.
        requestBody.putFile("multipartFile", multipartFile);
        requestBody.putString("title", title);
        requestBody.putString("description", description);
        requestBody.putString("actorVideoId", actorVideoId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/create", "", requestBody, null,new RawCallback() {
            @Override
            public void dispatchProgress( double progress, long downloaded, long total ) {
                super.dispatchProgress(progress, downloaded, total);
                handler.onProgress( progress, downloaded, total );
            }

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // The final reply is only parsed after the transfer completes and the full
                    // body arrives in onBytes.
                    Hambazi.VideoCreate response = Hambazi.VideoCreate.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one video by id under the session; the key is id, not videoId as used by the comment
     * and scenario calls.
     */
    @Override
    public void videoGet(String sessionId, String id,
                         ResponseProtoHandler<Hambazi.VideoGet> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("id", id);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/get", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // Parsed as VideoGet; with status 1 the whole message goes to onSuccess.
                    Hambazi.VideoGet response = Hambazi.VideoGet.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Likes the video given by id for the session's subscriber; videoLikeRemove sends the same two
     * keys to the remove path.
     */
    @Override
    public void videoLikeAdd(String sessionId, String id,
                             ResponseProtoHandler<Hambazi.VideoLikeAdd> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("id", id);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/like/add", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // The reply type is VideoLikeAdd, distinct from VideoLikeRemove, so each call
                    // needs its own handler type.
                    Hambazi.VideoLikeAdd response = Hambazi.VideoLikeAdd.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Withdraws a like from the video given by id; it mirrors videoLikeAdd apart from the path and
     * the reply type.
     */
    @Override
    public void videoLikeRemove(String sessionId, String id,
                                ResponseProtoHandler<Hambazi.VideoLikeRemove> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("id", id);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/like/remove", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // A non-1 status is reported through onFailure with the code and msg from the
                    // message.
                    Hambazi.VideoLikeRemove response = Hambazi.VideoLikeRemove.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * The broadest video query here: besides paging and ordering it filters by subscriberType,
     * catId, hambaziStatus and actorId, all sent as strings under their own names.
     */
    @Override
    public void videoList(String sessionId, Integer page, String sort, String order, String subscriberType,
                          String catId, String hambaziStatus, String actorId, ResponseProtoHandler<Hambazi.VideoList> handler) {
        // Eight parameters go into one body; several adjacent ones are Strings, so a mix-up at a
        // call site compiles and sends a value under the wrong key.
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putInteger("page", page);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putString("subscriberType", subscriberType);
        requestBody.putString("catId", catId);
        requestBody.putString("hambaziStatus", hambaziStatus);
        requestBody.putString("actorId", actorId);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // Results come back as VideoList, not as the ActorVideoList used by the actor-
                    // and scenario-scoped video calls.
                    Hambazi.VideoList response = Hambazi.VideoList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches videos by text under the lowercase key keyword, with sort, order and page, and
     * yields a VideoSearchList.
     */
    @Override
    public void videoSearchList(String sessionId, String keyword, String sort, String order, Integer page,
                                ResponseProtoHandler<Hambazi.VideoSearchList> handler) {
        RequestBodyBuilder requestBody = new RequestBodyBuilder();
        requestBody.putString("sessionId", sessionId);
        requestBody.putString("keyword", keyword);
        requestBody.putString("sort", sort);
        requestBody.putString("order", order);
        requestBody.putInteger("page", page);
        sdk.getClient().execute(PublicValue.getBaseURL() + "/api/v1/hambazi/video/search/list", "", requestBody, null,new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes( byte[] bytes) {
                try {
                    // The search reply goes through the same parse, status and error mapping as
                    // every other endpoint in this class.
                    Hambazi.VideoSearchList response = Hambazi.VideoSearchList.parseFrom(bytes);
                    if (response.getStatus() == 1) {
                        handler.onSuccess(response);
                    } else handler.onFailure(response.getCode(), response.getMsg());
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
