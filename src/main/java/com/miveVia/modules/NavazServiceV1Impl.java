/*
 * Implements NavazServiceV1 as a set of remote calls. Each public method packs its arguments,
 * always starting with sessionId, into a fresh RequestBodyBuilder. It sends that body through the
 * client held by the VaslAppSDK instance to a path under PublicValue.getBaseURL() +
 * "/api/v1/navaz", and answers only through the ResponseProtoHandler it was given. The reply bytes
 * are decoded with the parseFrom of one Navaz protobuf message. A status of 1 sends the decoded
 * message to onSuccess; any other status, a client error or a decode failure goes to onFailure.
 * The SDK reference is the only state the methods share, and no method here requires another to be
 * called first. The three methods that send a FileUpload also forward upload progress to the
 * handler.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.type.ErrorCode;
import com.github.library.body.RequestBodyBuilder;
import com.github.library.model.FileUpload;
import com.beltanor.vaslapp.products.navaz.proto.holder.Navaz;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.NavazServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class NavazServiceV1Impl implements NavazServiceV1 {

    /**
     * Package-private and not final. Every method reads getClient() from it at call time, not at
     * construction, so all requests depend on this reference and on whatever client it returns
     * when the call is made.
     */
    VaslAppSDK vaslAppSdk;

    /**
     * Stores the SDK without checking it. If a null is passed in, nothing fails here; the first
     * request made through this object throws when getClient() is called on it.
     */
    public NavazServiceV1Impl(VaslAppSDK vaslAppSdk) {
        this.vaslAppSdk = vaslAppSdk;
    }

    /**
     * Pages through one artist's albums. It sends sessionId, artistId, page, sort and order to
     * /artist/album/list and delivers a Navaz.ArtistAlbumList. playlistArtistList decodes into the
     * same message type, so one handler type serves both. The method returns at once with no
     * value, and the outcome reaches the caller only through handler.
     */
    @Override
    public void artistAlbumList(String sessionId, String artistId, Integer page, String sort, String order, ResponseProtoHandler<Navaz.ArtistAlbumList> handler) {

        // A new builder on every call keeps the fields of one request out of any other, even when
        // several requests from this object are in flight together.
        RequestBodyBuilder builder = new RequestBodyBuilder();
        // sessionId is written first here and in every other method of this class. Arguments,
        // including nulls, go to the builder unchanged, since no method in this class checks them.
        builder.putString("sessionId", sessionId);
        builder.putString("artistId", artistId);
        builder.putInteger("page", page);
        builder.putString("sort", sort);
        builder.putString("order", order);


        // The URL is rebuilt from PublicValue.getBaseURL() on each call, so a base URL changed at
        // run time takes effect on the next request. The empty string and the null are passed in
        // exactly this form by every method in the class.
        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/artist/album/list", "", builder, null, new RawCallback() {

            // Codes the client reports here go to onFailure unchanged. Server rejections also
            // arrive through onFailure, so the handler can tell the two sources apart only by the
            // code values.
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // parseFrom decodes the whole byte array as one ArtistAlbumList. Malformed
                    // bytes raise InvalidProtocolBufferException, an IOException subclass, which
                    // the catch below handles.
                    Navaz.ArtistAlbumList data = Navaz.ArtistAlbumList.parseFrom(bytes);
                    // Status 1 is the only value treated as success. A reply with status 1 reaches
                    // onSuccess. A reply with, say, status 0 reaches onFailure with its own code
                    // and msg. Only one of the two handler methods runs per reply.
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        // The server's code and msg pass through unchanged, so the handler sees
                        // the server's own failure code rather than one from this layer.
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    // An undecodable body is reported with the library's ParseException code and
                    // the exception text. The handler therefore still gets a single failure call,
                    // and no exception escapes the callback.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists artists, ordered by sort and order and paged by page. The reply is decoded as
     * Navaz.SubscriberList, the same type that subscriberList and subscriberFollowingList deliver.
     * The parameters run sort, order, page, while the artist-scoped calls above take page before
     * sort, so positional call sites must follow each signature.
     */
    @Override
    public void artistList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.SubscriberList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        // The path /artist/list has no artistId in the body. Only the session, the ordering and
        // the page number select which artists come back.
        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/artist/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply is a SubscriberList even though the call lists artists, so code
                    // handling artistList results can reuse the subscriber list handling.
                    Navaz.SubscriberList data = Navaz.SubscriberList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through one artist's tracks at /artist/track/list and decodes Navaz.ArtistTrackList,
     * the message artistTrackListNoAlbum also returns. The body fields follow this method's
     * parameter order: artistId, page, sort, order.
     */
    @Override
    public void artistTrackList(String sessionId, String artistId, Integer page, String sort, String order, ResponseProtoHandler<Navaz.ArtistTrackList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("artistId", artistId);
        builder.putInteger("page", page);
        builder.putString("sort", sort);
        builder.putString("order", order);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/artist/track/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // A decode failure and a server status other than 1 both end in onFailure,
                    // with different codes: the ParseException code in the first case, the reply's
                    // own code in the second.
                    Navaz.ArtistTrackList data = Navaz.ArtistTrackList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same five fields as artistTrackList to the path ending in /noalbum and decodes the
     * same ArtistTrackList type. Here the arguments come in the order sort, order, page instead of
     * page, sort, order.
     */
    @Override
    public void artistTrackListNoAlbum(String sessionId, String artistId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.ArtistTrackList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("artistId", artistId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        // This path differs from artistTrackList's only by the trailing /noalbum segment. The
        // reply type and body keys are identical.
        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/artist/track/list/noalbum", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.ArtistTrackList data = Navaz.ArtistTrackList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through an artist's videos at /artist/video/list into Navaz.ArtistVideoList. It uses
     * the same five body keys, in the same order, as artistAlbumList and artistTrackList.
     */
    @Override
    public void artistVideoList(String sessionId, String artistId, Integer page, String sort, String order, ResponseProtoHandler<Navaz.ArtistVideoList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("artistId", artistId);
        builder.putInteger("page", page);
        builder.putString("sort", sort);
        builder.putString("order", order);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/artist/video/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // ArtistVideoList is decoded only here, so a change to that message affects no
                    // other method in this class.
                    Navaz.ArtistVideoList data = Navaz.ArtistVideoList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends only sessionId and the category id to /category/follow. categoryUnfollow sends an
     * identical body to its own path, so the two differ only in URL and reply type.
     */
    @Override
    public void categoryFollow(String sessionId, String id, ResponseProtoHandler<Navaz.CategoryFollow> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/category/follow", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply is a CategoryFollow message, and it counts as a success only when
                    // its status field is exactly 1.
                    Navaz.CategoryFollow data = Navaz.CategoryFollow.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists followed categories, ordered and paged like categoryList. It takes an extra
     * subscriberId, which is written last in the body. The reply type, Navaz.CategoryList, is the
     * one categoryList also decodes.
     */
    @Override
    public void categoryFollowingList(String sessionId, String sort, String order, Integer page, String subscriberId, ResponseProtoHandler<Navaz.CategoryList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);
        // subscriberId is the only field that separates this body from categoryList's apart from
        // the path. A null is passed to the builder unchanged.
        builder.putString("subscriberId", subscriberId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/category/following/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.CategoryList data = Navaz.CategoryList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through categories by sort, order and page. It matches categoryFollowingList except
     * for the path and the absence of subscriberId, and it decodes the same CategoryList message.
     */
    @Override
    public void categoryList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.CategoryList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/category/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Sharing CategoryList with categoryFollowingList lets one kind of handler
                    // receive both results.
                    Navaz.CategoryList data = Navaz.CategoryList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches categories by keyword, which is written right after sessionId, then ordered and
     * paged. It decodes Navaz.CategorySearchList, a type no other method in this class uses.
     */
    @Override
    public void categorySearchList(String sessionId, String keyword, String sort, String order, Integer page, ResponseProtoHandler<Navaz.CategorySearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        // The search path is /category/search, not a /list suffix like the other category calls.
        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/category/search", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.CategorySearchList data = Navaz.CategorySearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the tracks of the category named by id, ordered and paged, into
     * Navaz.CategoryTrackList. The id key is the same one categoryFollow and categoryUnfollow use
     * for the category itself.
     */
    @Override
    public void categoryTrackList(String sessionId, String id, String sort, String order, Integer page, ResponseProtoHandler<Navaz.CategoryTrackList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/category/track/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // A reply whose status is not 1 carries no tracks to the caller; only its code
                    // and msg are forwarded.
                    Navaz.CategoryTrackList data = Navaz.CategoryTrackList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Reverses categoryFollow. It sends the same sessionId and id keys to /category/unfollow and
     * decodes Navaz.CategoryUnfollow instead of CategoryFollow.
     */
    @Override
    public void categoryUnfollow(String sessionId, String id, ResponseProtoHandler<Navaz.CategoryUnfollow> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/category/unfollow", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // CategoryUnfollow is decoded and checked the same way as every other reply:
                    // status 1 means success.
                    Navaz.CategoryUnfollow data = Navaz.CategoryUnfollow.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Asks about the payment state of one orderId. The path /check/Order/Payment/Status contains
     * capital letters and is sent exactly as written. The reply message
     * Navaz.checkOrderPaymentStatus begins with a lower-case letter, as does Navaz.shopOrdersGet.
     */
    @Override
    public void checkOrderPaymentStatus(String sessionId, String orderId, ResponseProtoHandler<Navaz.checkOrderPaymentStatus> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("orderId", orderId);


        // orderId is the only value besides sessionId in the body, so the reply depends solely on
        // the session and that one order.
        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/check/Order/Payment/Status", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.checkOrderPaymentStatus data = Navaz.checkOrderPaymentStatus.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Follows the mood given by id through /mood/follow. The body is built the same way as
     * categoryFollow's, and moodUnfollow sends the same keys to its own path.
     */
    @Override
    public void moodFollow(String sessionId, String id, ResponseProtoHandler<Navaz.MoodFollow> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/mood/follow", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is MoodFollow. Any decoded message whose status is not 1 ends
                    // in onFailure even if it holds other data.
                    Navaz.MoodFollow data = Navaz.MoodFollow.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists followed moods with sort, order and page, plus a subscriberId written last. It decodes
     * the same Navaz.MoodList that moodList returns.
     */
    @Override
    public void moodFollowingList(String sessionId, String sort, String order, Integer page, String subscriberId, ResponseProtoHandler<Navaz.MoodList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);
        // As in categoryFollowingList, subscriberId comes last in the body and is the only key
        // that moodList does not send.
        builder.putString("subscriberId", subscriberId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/mood/following/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.MoodList data = Navaz.MoodList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through moods by sort, order and page at /mood/list into Navaz.MoodList. The body is
     * identical to moodFollowingList's minus subscriberId.
     */
    @Override
    public void moodList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.MoodList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/mood/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // MoodList is shared with moodFollowingList, so a change to that message
                    // affects both calls.
                    Navaz.MoodList data = Navaz.MoodList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches moods by keyword, written right after sessionId, then ordered and paged. It decodes
     * Navaz.MoodSearchList, which only this method uses.
     */
    @Override
    public void moodSearchList(String sessionId, String keyword, String sort, String order, Integer page, ResponseProtoHandler<Navaz.MoodSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        // The path is /mood/search, parallel to categorySearchList's /category/search.
        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/mood/search", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.MoodSearchList data = Navaz.MoodSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the tracks of the mood named by id, ordered and paged, into Navaz.MoodTrackList. It
     * mirrors categoryTrackList key for key.
     */
    @Override
    public void moodTrackList(String sessionId, String id, String sort, String order, Integer page, ResponseProtoHandler<Navaz.MoodTrackList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/mood/track/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // MoodTrackList is decoded only here. A reply with status 1 goes to onSuccess
                    // whole, and any other status is reduced to its code and msg.
                    Navaz.MoodTrackList data = Navaz.MoodTrackList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Reverses moodFollow by sending the same sessionId and id keys to /mood/unfollow, and decodes
     * Navaz.MoodUnfollow.
     */
    @Override
    public void moodUnfollow(String sessionId, String id, ResponseProtoHandler<Navaz.MoodUnfollow> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/mood/unfollow", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Like the other unfollow calls, this only reports the server's answer; this
                    // class keeps no record of what is followed.
                    Navaz.MoodUnfollow data = Navaz.MoodUnfollow.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Creates a playlist from a cover file plus title, titleEnglish and subType. Because the body
     * holds a FileUpload, the callback also overrides onProgress. myPlaylistUpdate and
     * subscriberUpdate are the only other methods here that do this.
     */
    @Override
    public void myPlaylistCreate(String sessionId, FileUpload cover, String title, String titleEnglish, String subType, ResponseProtoHandler<Navaz.MyPlaylistCreate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        // The cover goes through putFile rather than putString. This FileUpload is what the
        // progress overrides below report on, and a null is passed to the builder unchanged.
        builder.putFile("cover", cover);
        builder.putString("title", title);
        builder.putString("titleEnglish", titleEnglish);
        builder.putString("subType", subType);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/myplaylist/create", "", builder, null, new RawCallback() {
            @Override
            public void onProgress(double process, long currentSize, long totalSize) {
                // super.onProgress runs first, so the base callback's own handling still happens
                // before the handler is told.
                super.onProgress(process, currentSize, totalSize);
                // process, currentSize and totalSize are passed on exactly as received; this layer
                // does no scaling or rounding.
                handler.onProgress(process, currentSize, totalSize);
            }

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.MyPlaylistCreate data = Navaz.MyPlaylistCreate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Deletes the playlist named by id through /myplaylist/delete and decodes
     * Navaz.MyPlaylistDelete. The body has only sessionId and id.
     */
    @Override
    public void myPlaylistDelete(String sessionId, String id, ResponseProtoHandler<Navaz.MyPlaylistDelete> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/myplaylist/delete", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The outcome of the delete is known only from the decoded status. A transport
                    // error reported through onError says nothing about whether the server acted.
                    Navaz.MyPlaylistDelete data = Navaz.MyPlaylistDelete.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one playlist by id from /myplaylist/get into Navaz.MyPlaylistGet. It does not share
     * the PlaylistGet type that playlistGet and userPlaylistGet decode.
     */
    @Override
    public void myPlaylistGet(String sessionId, String id, ResponseProtoHandler<Navaz.MyPlaylistGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/myplaylist/get", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // MyPlaylistGet is decoded only here, so its fields can change without
                    // affecting the public playlist calls.
                    Navaz.MyPlaylistGet data = Navaz.MyPlaylistGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through the caller's playlists at /myplaylist/list. Its parameters put page before
     * sort and order, and the body keeps that order.
     */
    @Override
    public void myPlaylistList(String sessionId, Integer page, String sort, String order, ResponseProtoHandler<Navaz.MyPlaylistList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putInteger("page", page);
        builder.putString("sort", sort);
        builder.putString("order", order);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/myplaylist/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type MyPlaylistList is separate from the PlaylistList used by
                    // playlistList and the shop and user playlist calls.
                    Navaz.MyPlaylistList data = Navaz.MyPlaylistList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Adds the track trackId to the playlist id via /myplaylist/track/add. myPlaylistTrackRemove
     * sends the same three keys to its own path.
     */
    @Override
    public void myPlaylistTrackAdd(String sessionId, String id, String trackId, ResponseProtoHandler<Navaz.MyPlaylistTrackAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        // Both identifiers are plain strings, so swapping id and trackId at a call site compiles
        // and sends them under the wrong keys.
        builder.putString("trackId", trackId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/myplaylist/track/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.MyPlaylistTrackAdd data = Navaz.MyPlaylistTrackAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the tracks of the playlist id, ordered and paged, into Navaz.MyPlaylistTrackList. Here
     * sort and order precede page, unlike in myPlaylistList.
     */
    @Override
    public void myPlaylistTrackList(String sessionId, String id, String sort, String order, Integer page, ResponseProtoHandler<Navaz.MyPlaylistTrackList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/myplaylist/track/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // MyPlaylistTrackList is decoded only here. On status 1 the handler gets the
                    // whole message, otherwise just its code and msg.
                    Navaz.MyPlaylistTrackList data = Navaz.MyPlaylistTrackList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes trackId from the playlist id through /myplaylist/track/remove. It mirrors
     * myPlaylistTrackAdd key for key and differs only in path and reply type.
     */
    @Override
    public void myPlaylistTrackRemove(String sessionId, String id, String trackId, ResponseProtoHandler<Navaz.MyPlaylistTrackRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        builder.putString("trackId", trackId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/myplaylist/track/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is MyPlaylistTrackRemove, which only this method decodes.
                    Navaz.MyPlaylistTrackRemove data = Navaz.MyPlaylistTrackRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Updates the playlist id with a new cover file, title, titleEnglish and subType. It matches
     * myPlaylistCreate's body plus id, and it also forwards upload progress because the body holds
     * a FileUpload.
     */
    @Override
    public void myPlaylistUpdate(String sessionId, String id, FileUpload cover, String title, String titleEnglish, String subType, ResponseProtoHandler<Navaz.MyPlaylistUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        // cover goes through putFile just as in myPlaylistCreate. Whether a null cover is allowed
        // depends on the builder and the server, since this method does not check it.
        builder.putFile("cover", cover);
        builder.putString("title", title);
        builder.putString("titleEnglish", titleEnglish);
        builder.putString("subType", subType);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/myplaylist/update", "", builder, null, new RawCallback() {
            @Override
            public void onProgress(double process, long currentSize, long totalSize) {
                // The base callback is notified first, as in the other upload methods, and then
                // the handler gets the same three values.
                super.onProgress(process, currentSize, totalSize);
                handler.onProgress(process, currentSize, totalSize);
            }

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.MyPlaylistUpdate data = Navaz.MyPlaylistUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the page stored under key for the session at /page/get. pageGetSubscriber sends the
     * same key plus a subscriberId and decodes the same Navaz.PageGet.
     */
    @Override
    public void pageGet(String sessionId, String key, ResponseProtoHandler<Navaz.PageGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("key", key);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/page/get", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // PageGet is shared with pageGetSubscriber, so both calls reach the handler as
                    // the same message type.
                    Navaz.PageGet data = Navaz.PageGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Like pageGet but scoped to another subscriber. subscriberId is written before key, and the
     * request goes to /page/get/subscriber.
     */
    @Override
    public void pageGetSubscriber(String sessionId, String subscriberId, String key, ResponseProtoHandler<Navaz.PageGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("subscriberId", subscriberId);
        builder.putString("key", key);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/page/get/subscriber", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded into the same PageGet type as pageGet, with the same rule that only
                    // status 1 counts as success.
                    Navaz.PageGet data = Navaz.PageGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends sessionId, artistId, page, sort and order to /playlist/list/artist and decodes
     * Navaz.ArtistAlbumList. The body and reply type are the same as artistAlbumList's; only the
     * path differs.
     */
    @Override
    public void playlistArtistList(String sessionId, String artistId, Integer page, String sort, String order, ResponseProtoHandler<Navaz.ArtistAlbumList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("artistId", artistId);
        builder.putInteger("page", page);
        builder.putString("sort", sort);
        builder.putString("order", order);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/list/artist", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // ArtistAlbumList is the reply type here as well as in artistAlbumList, so
                    // changes to that message affect both calls.
                    Navaz.ArtistAlbumList data = Navaz.ArtistAlbumList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Posts a comment with content on the playlist playlistId through /playlist/comment/add,
     * decoding Navaz.PlaylistCommentAdd.
     */
    @Override
    public void playlistCommentAdd(String sessionId, String playlistId, String content, ResponseProtoHandler<Navaz.PlaylistCommentAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("playlistId", playlistId);
        // content is passed as given. Length limits or empty text are left to the server and
        // surface only as a non-1 status.
        builder.putString("content", content);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/comment/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.PlaylistCommentAdd data = Navaz.PlaylistCommentAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes the comment commentId through /playlist/comment/remove. No playlistId is sent, so
     * the comment id alone selects what is removed.
     */
    @Override
    public void playlistCommentRemove(String sessionId, String commentId, ResponseProtoHandler<Navaz.PlaylistCommentRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("commentId", commentId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/comment/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is PlaylistCommentRemove, which only this method decodes.
                    Navaz.PlaylistCommentRemove data = Navaz.PlaylistCommentRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the text of comment commentId with content. Like playlistCommentRemove, it
     * identifies the comment without its playlist.
     */
    @Override
    public void playlistCommentUpdate(String sessionId, String commentId, String content, ResponseProtoHandler<Navaz.PlaylistCommentUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("commentId", commentId);
        builder.putString("content", content);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/comment/update", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // PlaylistCommentUpdate is decoded here. A status other than 1 gives the
                    // handler only the server's code and msg.
                    Navaz.PlaylistCommentUpdate data = Navaz.PlaylistCommentUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the comments of playlistId, ordered and paged, at /playlist/comment/list into
     * Navaz.PlaylistCommentList.
     */
    @Override
    public void playlistCommentsList(String sessionId, String playlistId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.PlaylistCommentList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("playlistId", playlistId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        // page is written last here, after sort and order, matching this method's parameter order.
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/comment/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.PlaylistCommentList data = Navaz.PlaylistCommentList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Adds a dislike to playlist id through /playlist/dislike/add. playlistDislikeRemove sends the
     * same keys to its own path.
     */
    @Override
    public void playlistDislikeAdd(String sessionId, String id, ResponseProtoHandler<Navaz.PlaylistDislikeAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/dislike/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is PlaylistDislikeAdd. This layer does not relate it to the
                    // like calls in any way.
                    Navaz.PlaylistDislikeAdd data = Navaz.PlaylistDislikeAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes a dislike from playlist id through /playlist/dislike/remove and decodes
     * Navaz.PlaylistDislikeRemove.
     */
    @Override
    public void playlistDislikeRemove(String sessionId, String id, ResponseProtoHandler<Navaz.PlaylistDislikeRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/dislike/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Like every other callback here, a reply counts as a success only when its
                    // decoded status is 1.
                    Navaz.PlaylistDislikeRemove data = Navaz.PlaylistDislikeRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches playlist id together with an artistId at /playlist/get into Navaz.PlaylistGet.
     * userPlaylistGet decodes the same type but sends subscriberId instead of artistId.
     */
    @Override
    public void playlistGet(String sessionId, String id, String artistId, ResponseProtoHandler<Navaz.PlaylistGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        // artistId is written after id. A null is passed to the builder unchanged.
        builder.putString("artistId", artistId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/get", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.PlaylistGet data = Navaz.PlaylistGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Likes playlist id through /playlist/like/add, with the same body as playlistDislikeAdd, and
     * decodes Navaz.PlaylistLikeAdd.
     */
    @Override
    public void playlistLikeAdd(String sessionId, String id, ResponseProtoHandler<Navaz.PlaylistLikeAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/like/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // PlaylistLikeAdd is decoded only here, and success again means status 1.
                    Navaz.PlaylistLikeAdd data = Navaz.PlaylistLikeAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes a like from playlist id through /playlist/like/remove, decoding
     * Navaz.PlaylistLikeRemove.
     */
    @Override
    public void playlistLikeRemove(String sessionId, String id, ResponseProtoHandler<Navaz.PlaylistLikeRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/like/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Only the status decides success; any other field of the reply is ignored
                    // when choosing between onSuccess and onFailure.
                    Navaz.PlaylistLikeRemove data = Navaz.PlaylistLikeRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists playlists, filtered by featured and type, ordered and paged. It decodes
     * Navaz.PlaylistList, the type shared with playlistListUser, shopPlaylistList and
     * userPlaylistList.
     */
    @Override
    public void playlistList(String sessionId, Boolean featured, String type, String sort, String order, Integer page, ResponseProtoHandler<Navaz.PlaylistList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        // featured is a Boolean and goes through the general put, not putString or putInteger;
        // trackList and videoList send their Boolean flags the same way.
        builder.put("featured", featured);
        builder.putString("type", type);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // PlaylistList is decoded by four methods in this class, so a change to that
                    // message affects all of them.
                    Navaz.PlaylistList data = Navaz.PlaylistList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the playlists of subscriberId at /playlist/list/user. The parameters and body keys run
     * page, subscriberId, sort, order, an order found in no other method here.
     */
    @Override
    public void playlistListUser(String sessionId, Integer page, String subscriberId, String sort, String order, ResponseProtoHandler<Navaz.PlaylistList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putInteger("page", page);
        builder.putString("subscriberId", subscriberId);
        builder.putString("sort", sort);
        builder.putString("order", order);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/list/user", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded into the same PlaylistList type as playlistList.
                    Navaz.PlaylistList data = Navaz.PlaylistList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches playlists by keyword and type, then orders and pages them. It decodes
     * Navaz.PlaylistSearchList, shared with shopPlaylistSearchList and userPlaylistSearchList.
     */
    @Override
    public void playlistSearchList(String sessionId, String keyword, String type, String sort, String order, Integer page, ResponseProtoHandler<Navaz.PlaylistSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        // type sits between keyword and sort in the body, exactly as in shopPlaylistSearchList.
        builder.putString("type", type);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/search", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.PlaylistSearchList data = Navaz.PlaylistSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the tracks of playlist id, ordered and paged, at /playlist/track/list into
     * Navaz.PlaylistTrackList.
     */
    @Override
    public void playlistTrackList(String sessionId, String id, String sort, String order, Integer page, ResponseProtoHandler<Navaz.PlaylistTrackList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/playlist/track/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // PlaylistTrackList is decoded only here. MyPlaylistTrackList covers the
                    // caller's own playlists separately.
                    Navaz.PlaylistTrackList data = Navaz.PlaylistTrackList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Runs one keyword search at /search/all, with no sort, order or page, and decodes
     * Navaz.SearchAll.
     */
    @Override
    public void searchAll(String sessionId, String keyword, ResponseProtoHandler<Navaz.SearchAll> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/search/all", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // SearchAll is decoded only here. A reply with status 1 goes to the handler
                    // whole.
                    Navaz.SearchAll data = Navaz.SearchAll.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Clears the caller's cart. The body carries only sessionId, so the session alone decides
     * which cart is cleared.
     */
    @Override
    public void shopCartItemClear(String sessionId, ResponseProtoHandler<Navaz.ShopCartItemClear> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/item/clear", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is ShopCartItemClear, and a status other than 1 is reported
                    // as a failure.
                    Navaz.ShopCartItemClear data = Navaz.ShopCartItemClear.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends item id and count to /shop/cart/item/inc and decodes Navaz.ShopCartItemUpdate, the
     * same reply type as shopCartItemUpdate. This method passes count on unchanged.
     */
    @Override
    public void shopCartItemInc(String sessionId, String id, Integer count, ResponseProtoHandler<Navaz.ShopCartItemUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        // count is an Integer put with putInteger. A null is passed to the builder unchanged, as
        // is a zero or negative value.
        builder.putInteger("count", count);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/item/inc", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.ShopCartItemUpdate data = Navaz.ShopCartItemUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the caller's cart items from /shop/cart/item/list using only sessionId, and decodes
     * Navaz.ShopCartItemList, the type shopOrdersList also returns.
     */
    @Override
    public void shopCartItemList(String sessionId, ResponseProtoHandler<Navaz.ShopCartItemList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/item/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // ShopCartItemList is shared with shopOrdersList, so a change to that message
                    // affects both calls.
                    Navaz.ShopCartItemList data = Navaz.ShopCartItemList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes cart item id through /shop/cart/item/remove and decodes Navaz.ShopCartItemRemove.
     */
    @Override
    public void shopCartItemRemove(String sessionId, String id, ResponseProtoHandler<Navaz.ShopCartItemRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/item/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // ShopCartItemRemove is decoded only here.
                    Navaz.ShopCartItemRemove data = Navaz.ShopCartItemRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same id and count keys as shopCartItemInc, but to /shop/cart/item/update, and
     * decodes the same ShopCartItemUpdate type.
     */
    @Override
    public void shopCartItemUpdate(String sessionId, String id, Integer count, ResponseProtoHandler<Navaz.ShopCartItemUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        // The body is key-for-key identical to shopCartItemInc's. Only the path tells the server
        // which operation to apply.
        builder.putInteger("count", count);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/item/update", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.ShopCartItemUpdate data = Navaz.ShopCartItemUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Adds playlist id with a count to the cart through /shop/cart/playlist/add, decoding
     * Navaz.ShopCartPlaylistAdd.
     */
    @Override
    public void shopCartPlaylistAdd(String sessionId, String id, Integer count, ResponseProtoHandler<Navaz.ShopCartPlaylistAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        // count is sent as given. This method applies no lower or upper bound.
        builder.putInteger("count", count);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/playlist/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.ShopCartPlaylistAdd data = Navaz.ShopCartPlaylistAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes playlist id from the cart via /shop/cart/playlist/remove. Its body has no count,
     * unlike the add and update calls.
     */
    @Override
    public void shopCartPlaylistRemove(String sessionId, String id, ResponseProtoHandler<Navaz.ShopCartPlaylistRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/playlist/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is ShopCartPlaylistRemove, which only this method decodes.
                    Navaz.ShopCartPlaylistRemove data = Navaz.ShopCartPlaylistRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sets the count for playlist id in the cart via /shop/cart/playlist/update, with the same
     * body as shopCartPlaylistAdd, and decodes Navaz.ShopCartPlaylistUpdate.
     */
    @Override
    public void shopCartPlaylistUpdate(String sessionId, String id, Integer count, ResponseProtoHandler<Navaz.ShopCartPlaylistUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        builder.putInteger("count", count);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/playlist/update", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Unlike the cart item calls, the add and update calls for playlists each have
                    // their own reply type.
                    Navaz.ShopCartPlaylistUpdate data = Navaz.ShopCartPlaylistUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Submits the cart with addressId, phone, mobile, description and an Integer bankCode to
     * /shop/cart/register. It decodes Navaz.ShopCartRegister, the type shopSubscriptionRegister
     * also returns.
     */
    @Override
    public void shopCartRegister(String sessionId, String addressId, String phone, String mobile, String description, Integer bankCode, ResponseProtoHandler<Navaz.ShopCartRegister> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("addressId", addressId);
        builder.putString("phone", phone);
        builder.putString("mobile", mobile);
        builder.putString("description", description);
        // bankCode is the only Integer in this body and is written last. Every other value goes in
        // as a string.
        builder.putInteger("bankCode", bankCode);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/register", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.ShopCartRegister data = Navaz.ShopCartRegister.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Checks the cart against addressId at /shop/cart/validate and decodes Navaz.ShopCartValidate.
     * It sends the same addressId key that shopCartRegister uses, and nothing else.
     */
    @Override
    public void shopCartValidate(String sessionId, String addressId, ResponseProtoHandler<Navaz.ShopCartValidate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("addressId", addressId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/cart/validate", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // This call only reports the server's answer; it does not register the cart or
                    // change any state in this class.
                    Navaz.ShopCartValidate data = Navaz.ShopCartValidate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through the caller's album orders at /shop/myorders/album/list into
     * Navaz.ShopOrdersList. The same type comes back from shopMyOrdersList and
     * shopMyOrdersSubscriptionList.
     */
    @Override
    public void shopMyOrdersAlbumList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.ShopOrdersList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/myorders/album/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Three methods decode ShopOrdersList, so its layout must suit all three
                    // paths.
                    Navaz.ShopOrdersList data = Navaz.ShopOrdersList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through the caller's orders at /shop/myorders/list, with the same body as
     * shopMyOrdersAlbumList and only a different path.
     */
    @Override
    public void shopMyOrdersList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.ShopOrdersList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/myorders/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded into the shared ShopOrdersList type.
                    Navaz.ShopOrdersList data = Navaz.ShopOrdersList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through subscription orders at /shop/myorders/subscription/list. The body and reply
     * type match the other two myorders calls.
     */
    @Override
    public void shopMyOrdersSubscriptionList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.ShopOrdersList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/myorders/subscription/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Like the other myorders calls, a status of 1 is the only success.
                    Navaz.ShopOrdersList data = Navaz.ShopOrdersList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends orderId, factorId and transactionId to /shop/orders/complete and decodes
     * Navaz.ShopOrdersComplete. All three identifiers are strings, so their positions in the call
     * are not checked by type.
     */
    @Override
    public void shopOrdersComplete(String sessionId, String orderId, String factorId, String transactionId, ResponseProtoHandler<Navaz.ShopOrdersComplete> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("orderId", orderId);
        builder.putString("factorId", factorId);
        // transactionId is written last. A null is passed to the builder unchanged.
        builder.putString("transactionId", transactionId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/orders/complete", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.ShopOrdersComplete data = Navaz.ShopOrdersComplete.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one order by orderId from /shop/orders/get into Navaz.shopOrdersGet, whose name
     * begins with a lower-case letter.
     */
    @Override
    public void shopOrdersGet(String sessionId, String orderId, ResponseProtoHandler<Navaz.shopOrdersGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("orderId", orderId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/orders/get", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // shopOrdersGet is decoded only here.
                    Navaz.shopOrdersGet data = Navaz.shopOrdersGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through orders at /shop/orders/list, but the reply is decoded as
     * Navaz.ShopCartItemList, the same type shopCartItemList returns, not ShopOrdersList.
     */
    @Override
    public void shopOrdersList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.ShopCartItemList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/orders/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Because the reply type is ShopCartItemList, a change to that message affects
                    // this call as well as shopCartItemList.
                    Navaz.ShopCartItemList data = Navaz.ShopCartItemList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through shop playlists at /shop/playlist/list, decoding the PlaylistList type shared
     * with playlistList, playlistListUser and userPlaylistList.
     */
    @Override
    public void shopPlaylistList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.PlaylistList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/playlist/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // PlaylistList again. Only the path separates this result from the other
                    // playlist listings.
                    Navaz.PlaylistList data = Navaz.PlaylistList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches shop playlists by keyword and type. The body matches playlistSearchList's key for
     * key, and the reply is decoded as PlaylistSearchList.
     */
    @Override
    public void shopPlaylistSearchList(String sessionId, String keyword, String type, String sort, String order, Integer page, ResponseProtoHandler<Navaz.PlaylistSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        builder.putString("type", type);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/playlist/search", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Shares PlaylistSearchList with the two other playlist searches.
                    Navaz.PlaylistSearchList data = Navaz.PlaylistSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through subscription plans at /shop/subscription/list into Navaz.SubscriptionList, the
     * same type subscriptionList returns.
     */
    @Override
    public void shopSubscriptionList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.SubscriptionList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/subscription/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // SubscriptionList is shared with subscriptionList, so both calls must stay
                    // compatible with it.
                    Navaz.SubscriptionList data = Navaz.SubscriptionList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Registers subscription id through /shop/subscription/register and decodes
     * Navaz.ShopCartRegister, the same reply type as shopCartRegister.
     */
    @Override
    public void shopSubscriptionRegister(String sessionId, String id, ResponseProtoHandler<Navaz.ShopCartRegister> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/shop/subscription/register", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply is a ShopCartRegister even though no cart fields are sent, so
                    // handlers written for shopCartRegister also accept this result.
                    Navaz.ShopCartRegister data = Navaz.ShopCartRegister.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Adds a delivery address with fourteen request fields after sessionId: priority first, then
     * contact, location and recipient strings. It decodes Navaz.SubscriberAddressAdd. Latitude and
     * longitude go in as strings, not numbers.
     */
    @Override
    public void subscriberAddressAdd(String sessionId, Integer priority, String nickName, String mobile, String phone, String province, String city, String sector, String address, String postalCode, String recipientName, String recipientPhone, String locationLatitude, String locationLongitude, ResponseProtoHandler<Navaz.SubscriberAddressAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        // priority is the only Integer here. The remaining fields are strings written in parameter
        // order.
        builder.putInteger("priority", priority);
        builder.putString("nickName", nickName);
        builder.putString("mobile", mobile);
        builder.putString("phone", phone);
        builder.putString("province", province);
        builder.putString("city", city);
        builder.putString("sector", sector);
        builder.putString("address", address);
        builder.putString("postalCode", postalCode);
        builder.putString("recipientName", recipientName);
        builder.putString("recipientPhone", recipientPhone);
        // Coordinates are passed as strings, so the client does no numeric parsing or range
        // checking before sending them.
        builder.putString("locationLatitude", locationLatitude);
        builder.putString("locationLongitude", locationLongitude);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/address/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.SubscriberAddressAdd data = Navaz.SubscriberAddressAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Marks addressId as the default through /subscriber/address/default and decodes
     * Navaz.SubscriberAddressDefault.
     */
    @Override
    public void subscriberAddressDefault(String sessionId, String addressId, ResponseProtoHandler<Navaz.SubscriberAddressDefault> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("addressId", addressId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/address/default", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Success means status 1. This class keeps no record of which address is the
                    // default.
                    Navaz.SubscriberAddressDefault data = Navaz.SubscriberAddressDefault.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists addresses at /subscriber/address/list using only sessionId, but decodes
     * Navaz.SubscriberGet, the same type as subscriberMyProfile and subscriberUserProfile.
     */
    @Override
    public void subscriberAddressList(String sessionId, ResponseProtoHandler<Navaz.SubscriberGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/address/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // SubscriberGet is shared by three methods, so address data and profile data
                    // reach the handler as the same type.
                    Navaz.SubscriberGet data = Navaz.SubscriberGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Deletes addressId through /subscriber/address/remove and decodes
     * Navaz.SubscriberAddressRemove.
     */
    @Override
    public void subscriberAddressRemove(String sessionId, String addressId, ResponseProtoHandler<Navaz.SubscriberAddressRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("addressId", addressId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/address/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // SubscriberAddressRemove is decoded only here.
                    Navaz.SubscriberAddressRemove data = Navaz.SubscriberAddressRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Updates an address. It takes the same fields as subscriberAddressAdd plus addressId, which
     * is written right after priority, and decodes Navaz.SubscriberAddressUpdate.
     */
    @Override
    public void subscriberAddressUpdate(String sessionId, Integer priority, String addressId, String nickName, String mobile, String phone, String province, String city, String sector, String address, String postalCode, String recipientName, String recipientPhone, String locationLatitude, String locationLongitude, ResponseProtoHandler<Navaz.SubscriberAddressUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putInteger("priority", priority);
        // addressId selects the address to change. It sits between priority and nickName, so the
        // body order differs from subscriberAddressAdd's at this one spot.
        builder.putString("addressId", addressId);
        builder.putString("nickName", nickName);
        builder.putString("mobile", mobile);
        builder.putString("phone", phone);
        builder.putString("province", province);
        builder.putString("city", city);
        builder.putString("sector", sector);
        builder.putString("address", address);
        builder.putString("postalCode", postalCode);
        builder.putString("recipientName", recipientName);
        builder.putString("recipientPhone", recipientPhone);
        builder.putString("locationLatitude", locationLatitude);
        builder.putString("locationLongitude", locationLongitude);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/address/update", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.SubscriberAddressUpdate data = Navaz.SubscriberAddressUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends one string named data, holding contacts in whatever form the caller supplies, to
     * /subscriber/contacts/update, and decodes Navaz.SubscriberContactsUpdate.
     */
    @Override
    public void subscriberContactsUpdate(String sessionId, String data, ResponseProtoHandler<Navaz.SubscriberContactsUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        // data is passed as given. This method does not inspect or encode its content.
        builder.putString("data", data);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/contacts/update", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // This local data, declared inside the anonymous callback, shadows the String
                    // parameter of the same name. From here on data means the decoded reply, not
                    // the contacts sent.
                    Navaz.SubscriberContactsUpdate data = Navaz.SubscriberContactsUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Follows the subscriber subscriberId through /subscriber/follow. It uses the subscriberId key
     * instead of the id key that the category and mood follow calls use.
     */
    @Override
    public void subscriberFollow(String sessionId, String subscriberId, ResponseProtoHandler<Navaz.SubscriberFollow> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("subscriberId", subscriberId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/follow", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is SubscriberFollow, and status 1 is the only success.
                    Navaz.SubscriberFollow data = Navaz.SubscriberFollow.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists whom subscriberId follows, filtered by type, ordered and paged. It decodes
     * Navaz.SubscriberList, shared with artistList and subscriberList.
     */
    @Override
    public void subscriberFollowingList(String sessionId, String sort, String order, Integer page, String type, String subscriberId, ResponseProtoHandler<Navaz.SubscriberList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);
        builder.putString("type", type);
        // type and subscriberId are written after page, matching this method's parameter order.
        builder.putString("subscriberId", subscriberId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/following/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.SubscriberList data = Navaz.SubscriberList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through subscribers of subscriberType at /subscriber/list into the shared
     * SubscriberList type.
     */
    @Override
    public void subscriberList(String sessionId, String subscriberType, String sort, String order, Integer page, ResponseProtoHandler<Navaz.SubscriberList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        // subscriberType is written right after sessionId, before the ordering and paging keys.
        builder.putString("subscriberType", subscriberType);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.SubscriberList data = Navaz.SubscriberList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the caller's own profile from /subscriber/myprofile using only sessionId, decoded as
     * the SubscriberGet type shared with the address list and subscriberUserProfile.
     */
    @Override
    public void subscriberMyProfile(String sessionId, ResponseProtoHandler<Navaz.SubscriberGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/myprofile", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Shares SubscriberGet with subscriberAddressList and subscriberUserProfile.
                    Navaz.SubscriberGet data = Navaz.SubscriberGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches artist accounts by keyword at /subscriber/search/artist, ordered and paged. It
     * decodes Navaz.SubscriberSearchList, shared with subscriberSearchList and
     * subscriberSearchUserList.
     */
    @Override
    public void subscriberSearchArtistList(String sessionId, String keyword, String sort, String order, Integer page, ResponseProtoHandler<Navaz.SubscriberSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/search/artist", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // SubscriberSearchList is decoded by three methods, which differ only in path
                    // and, for subscriberSearchList, one extra key.
                    Navaz.SubscriberSearchList data = Navaz.SubscriberSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches subscribers by keyword and subscriberType at /subscriber/search. It is the only
     * subscriber search that sends subscriberType.
     */
    @Override
    public void subscriberSearchList(String sessionId, String keyword, String subscriberType, String sort, String order, Integer page, ResponseProtoHandler<Navaz.SubscriberSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        // subscriberType goes after keyword here, whereas subscriberList writes it right after
        // sessionId.
        builder.putString("subscriberType", subscriberType);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/search", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.SubscriberSearchList data = Navaz.SubscriberSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches user accounts by keyword at /subscriber/search/user. The body is the same as
     * subscriberSearchArtistList's, and only the path differs.
     */
    @Override
    public void subscriberSearchUserList(String sessionId, String keyword, String sort, String order, Integer page, ResponseProtoHandler<Navaz.SubscriberSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/search/user", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded into the shared SubscriberSearchList type.
                    Navaz.SubscriberSearchList data = Navaz.SubscriberSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Unfollows subscriberId through /subscriber/unfollow, with the same body as subscriberFollow,
     * and decodes Navaz.SubscriberUnfollow.
     */
    @Override
    public void subscriberUnfollow(String sessionId, String subscriberId, ResponseProtoHandler<Navaz.SubscriberUnfollow> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("subscriberId", subscriberId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/unfollow", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // SubscriberUnfollow is decoded only here.
                    Navaz.SubscriberUnfollow data = Navaz.SubscriberUnfollow.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Updates the caller's profile: names, gender, birthDate and email as strings, image as a
     * file, and an Integer defaultTrackQuality. Because image is a FileUpload, the callback
     * forwards upload progress like the playlist create and update calls.
     */
    @Override
    public void subscriberUpdate(String sessionId, String nickName, String firstName, String lastName, FileUpload image, String gender, String birthDate, String email, Integer defaultTrackQuality, String accountType, ResponseProtoHandler<Navaz.SubscriberUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("nickName", nickName);
        builder.putString("firstName", firstName);
        builder.putString("lastName", lastName);
        // image goes through putFile. A null is passed to the builder unchanged, and this method
        // does not check it.
        builder.putFile("image", image);
        builder.putString("gender", gender);
        builder.putString("birthDate", birthDate);
        builder.putString("email", email);
        builder.putInteger("defaultTrackQuality", defaultTrackQuality);
        builder.putString("accountType", accountType);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/update", "", builder, null, new RawCallback() {
            @Override
            public void onProgress(double process, long currentSize, long totalSize) {
                // The base callback is told first, then the handler receives the same process,
                // currentSize and totalSize values.
                super.onProgress(process, currentSize, totalSize);
                handler.onProgress(process, currentSize, totalSize);
            }

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.SubscriberUpdate data = Navaz.SubscriberUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches another subscriber's profile by subscriberId from /subscriber/userprofile into the
     * shared SubscriberGet type.
     */
    @Override
    public void subscriberUserProfile(String sessionId, String subscriberId, ResponseProtoHandler<Navaz.SubscriberGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("subscriberId", subscriberId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscriber/userprofile", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // This is the same reply type as subscriberMyProfile's, so one handler type
                    // can show either profile.
                    Navaz.SubscriberGet data = Navaz.SubscriberGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Asks /subscription/active about the caller's subscription using only sessionId, and decodes
     * Navaz.SubscriptionActive.
     */
    @Override
    public void subscriptionActive(String sessionId, ResponseProtoHandler<Navaz.SubscriptionActive> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscription/active", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // SubscriptionActive is decoded only here. A status other than 1 is forwarded
                    // as a failure with the server's code.
                    Navaz.SubscriptionActive data = Navaz.SubscriptionActive.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through subscriptions at /subscription/list, with the same body as
     * shopSubscriptionList, and decodes the same SubscriptionList type.
     */
    @Override
    public void subscriptionList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.SubscriptionList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/subscription/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Shares SubscriptionList with shopSubscriptionList.
                    Navaz.SubscriptionList data = Navaz.SubscriptionList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Posts content as a comment on trackId at /track/comment/add. It mirrors playlistCommentAdd
     * with trackId in place of playlistId.
     */
    @Override
    public void trackCommentAdd(String sessionId, String trackId, String content, ResponseProtoHandler<Navaz.TrackCommentAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("trackId", trackId);
        builder.putString("content", content);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/comment/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is TrackCommentAdd.
                    Navaz.TrackCommentAdd data = Navaz.TrackCommentAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes the track comment commentId through /track/comment/remove. The comment id alone
     * identifies it.
     */
    @Override
    public void trackCommentRemove(String sessionId, String commentId, ResponseProtoHandler<Navaz.TrackCommentRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("commentId", commentId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/comment/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // TrackCommentRemove is decoded only here.
                    Navaz.TrackCommentRemove data = Navaz.TrackCommentRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the text of the track comment commentId with content, decoding
     * Navaz.TrackCommentUpdate.
     */
    @Override
    public void trackCommentUpdate(String sessionId, String commentId, String content, ResponseProtoHandler<Navaz.TrackCommentUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("commentId", commentId);
        builder.putString("content", content);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/comment/update", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // As elsewhere, a reply whose status is not 1 reaches the handler only as its
                    // code and msg.
                    Navaz.TrackCommentUpdate data = Navaz.TrackCommentUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the comments on trackId, ordered and paged, at /track/comment/list into
     * Navaz.TrackCommentList.
     */
    @Override
    public void trackCommentsList(String sessionId, String trackId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.TrackCommentList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("trackId", trackId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        // page is written last, after sort and order, as in the other comment listings.
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/comment/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.TrackCommentList data = Navaz.TrackCommentList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Dislikes track id through /track/dislike/add and decodes Navaz.TrackDislikeAdd.
     */
    @Override
    public void trackDislikeAdd(String sessionId, String id, ResponseProtoHandler<Navaz.TrackDislikeAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/dislike/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // TrackDislikeAdd is decoded only here.
                    Navaz.TrackDislikeAdd data = Navaz.TrackDislikeAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes a dislike from track id via /track/dislike/remove, decoding
     * Navaz.TrackDislikeRemove.
     */
    @Override
    public void trackDislikeRemove(String sessionId, String id, ResponseProtoHandler<Navaz.TrackDislikeRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/dislike/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Status 1 is the only success; any other value is passed on as a failure with
                    // the reply's code.
                    Navaz.TrackDislikeRemove data = Navaz.TrackDislikeRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one track by id from /track/get into Navaz.TrackGet.
     */
    @Override
    public void trackGet(String sessionId, String id, ResponseProtoHandler<Navaz.TrackGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/get", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // TrackGet is decoded only here.
                    Navaz.TrackGet data = Navaz.TrackGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Likes track id through /track/like/add and decodes Navaz.TrackLikeAdd.
     */
    @Override
    public void trackLikeAdd(String sessionId, String id, ResponseProtoHandler<Navaz.TrackLikeAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/like/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // TrackLikeAdd is decoded only here.
                    Navaz.TrackLikeAdd data = Navaz.TrackLikeAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes a like from track id via /track/like/remove, decoding Navaz.TrackLikeRemove.
     */
    @Override
    public void trackLikeRemove(String sessionId, String id, ResponseProtoHandler<Navaz.TrackLikeRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/like/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // TrackLikeRemove is decoded only here.
                    Navaz.TrackLikeRemove data = Navaz.TrackLikeRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists tracks filtered by featured and disableAlbums, ordered and paged. It decodes
     * Navaz.TrackList, the type trackListNoAlbum also returns.
     */
    @Override
    public void trackList(String sessionId, Boolean featured, String sort, String order, Integer page, Boolean disableAlbums, ResponseProtoHandler<Navaz.TrackList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.put("featured", featured);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);
        // disableAlbums, like featured, is a Boolean sent through the general put. It is written
        // last, after page.
        builder.put("disableAlbums", disableAlbums);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.TrackList data = Navaz.TrackList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists an artist's tracks at /track/list/noalbum into the TrackList type that trackList uses.
     * The body is the same as artistTrackListNoAlbum's, but the path and reply type differ.
     */
    @Override
    public void trackListNoAlbum(String sessionId, String artistId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.TrackList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("artistId", artistId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/list/noalbum", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Sharing TrackList with trackList means both results reach the handler as one
                    // type.
                    Navaz.TrackList data = Navaz.TrackList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches tracks by keyword with a Boolean disableAlbums, ordered and paged. It decodes
     * Navaz.TrackSearchList.
     */
    @Override
    public void trackSearchList(String sessionId, String keyword, String sort, String order, Integer page, Boolean disableAlbums, ResponseProtoHandler<Navaz.TrackSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);
        // disableAlbums goes through put, as in trackList, and is the final key in the body.
        builder.put("disableAlbums", disableAlbums);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/search", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.TrackSearchList data = Navaz.TrackSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the videos tied to track id at /track/video/list, with no paging keys, and decodes
     * Navaz.TrackVideoList.
     */
    @Override
    public void trackVideoList(String sessionId, String id, ResponseProtoHandler<Navaz.TrackVideoList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/track/video/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // TrackVideoList is decoded only here.
                    Navaz.TrackVideoList data = Navaz.TrackVideoList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches playlist id owned by subscriberId from /userplaylist/get into the PlaylistGet type
     * that playlistGet also decodes.
     */
    @Override
    public void userPlaylistGet(String sessionId, String id, String subscriberId, ResponseProtoHandler<Navaz.PlaylistGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);
        // subscriberId takes the place of the artistId that playlistGet sends.
        builder.putString("subscriberId", subscriberId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/userplaylist/get", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.PlaylistGet data = Navaz.PlaylistGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through user playlists at /userplaylist/list into the shared PlaylistList type. Only
     * sort, order and page follow sessionId.
     */
    @Override
    public void userPlaylistList(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.PlaylistList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/userplaylist/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // One of four methods that decode PlaylistList.
                    Navaz.PlaylistList data = Navaz.PlaylistList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches user playlists by keyword, without the type key the other two playlist searches
     * send, and decodes PlaylistSearchList.
     */
    @Override
    public void userPlaylistSearchList(String sessionId, String keyword, String sort, String order, Integer page, ResponseProtoHandler<Navaz.PlaylistSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/userplaylist/search", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Shares PlaylistSearchList with playlistSearchList and
                    // shopPlaylistSearchList.
                    Navaz.PlaylistSearchList data = Navaz.PlaylistSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Posts content as a comment on videoId at /video/comment/add. It mirrors the track and
     * playlist comment calls with videoId as the key.
     */
    @Override
    public void videoCommentAdd(String sessionId, String videoId, String content, ResponseProtoHandler<Navaz.VideoCommentAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("videoId", videoId);
        builder.putString("content", content);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/comment/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoCommentAdd is decoded only here.
                    Navaz.VideoCommentAdd data = Navaz.VideoCommentAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes the video comment commentId through /video/comment/remove. No videoId is sent.
     */
    @Override
    public void videoCommentRemove(String sessionId, String commentId, ResponseProtoHandler<Navaz.VideoCommentRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("commentId", commentId);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/comment/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoCommentRemove is decoded only here.
                    Navaz.VideoCommentRemove data = Navaz.VideoCommentRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the text of the video comment commentId with content, decoding
     * Navaz.VideoCommentUpdate.
     */
    @Override
    public void videoCommentUpdate(String sessionId, String commentId, String content, ResponseProtoHandler<Navaz.VideoCommentUpdate> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("commentId", commentId);
        builder.putString("content", content);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/comment/update", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Status 1 gives onSuccess the whole message; anything else gives onFailure
                    // the reply's code and msg.
                    Navaz.VideoCommentUpdate data = Navaz.VideoCommentUpdate.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the comments on videoId, ordered and paged, at /video/comment/list into
     * Navaz.VideoCommentList.
     */
    @Override
    public void videoCommentsList(String sessionId, String videoId, String sort, String order, Integer page, ResponseProtoHandler<Navaz.VideoCommentList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("videoId", videoId);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/comment/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoCommentList is decoded only here.
                    Navaz.VideoCommentList data = Navaz.VideoCommentList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Dislikes video id through /video/dislike/add and decodes Navaz.VideoDislikeAdd.
     */
    @Override
    public void videoDislikeAdd(String sessionId, String id, ResponseProtoHandler<Navaz.VideoDislikeAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/dislike/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoDislikeAdd is decoded only here.
                    Navaz.VideoDislikeAdd data = Navaz.VideoDislikeAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes a dislike from video id via /video/dislike/remove, decoding
     * Navaz.VideoDislikeRemove.
     */
    @Override
    public void videoDislikeRemove(String sessionId, String id, ResponseProtoHandler<Navaz.VideoDislikeRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/dislike/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoDislikeRemove is decoded only here.
                    Navaz.VideoDislikeRemove data = Navaz.VideoDislikeRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one video by id from /video/get into Navaz.VideoGet.
     */
    @Override
    public void videoGet(String sessionId, String id, ResponseProtoHandler<Navaz.VideoGet> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/get", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoGet is decoded only here. A client error reported through onError skips
                    // parsing entirely.
                    Navaz.VideoGet data = Navaz.VideoGet.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Likes video id through /video/like/add and decodes Navaz.VideoLikeAdd.
     */
    @Override
    public void videoLikeAdd(String sessionId, String id, ResponseProtoHandler<Navaz.VideoLikeAdd> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/like/add", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoLikeAdd is decoded only here.
                    Navaz.VideoLikeAdd data = Navaz.VideoLikeAdd.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Removes a like from video id via /video/like/remove, decoding Navaz.VideoLikeRemove.
     */
    @Override
    public void videoLikeRemove(String sessionId, String id, ResponseProtoHandler<Navaz.VideoLikeRemove> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("id", id);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/like/remove", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoLikeRemove is decoded only here.
                    Navaz.VideoLikeRemove data = Navaz.VideoLikeRemove.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Lists videos filtered by featured, ordered and paged, at /video/list into Navaz.VideoList.
     * featured is handled as in playlistList and trackList.
     */
    @Override
    public void videoList(String sessionId, Boolean featured, String sort, String order, Integer page, ResponseProtoHandler<Navaz.VideoList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        // featured goes through the general put because it is a Boolean. A null is passed to the
        // builder unchanged.
        builder.put("featured", featured);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/list", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Navaz.VideoList data = Navaz.VideoList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Searches videos by keyword, ordered and paged, at /video/search into Navaz.VideoSearchList.
     * The body has the same shape as the other keyword searches without a type key.
     */
    @Override
    public void videoSearchList(String sessionId, String keyword, String sort, String order, Integer page, ResponseProtoHandler<Navaz.VideoSearchList> handler) {

        RequestBodyBuilder builder = new RequestBodyBuilder();
        builder.putString("sessionId", sessionId);
        builder.putString("keyword", keyword);
        builder.putString("sort", sort);
        builder.putString("order", order);
        builder.putInteger("page", page);


        vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/navaz/video/search", "", builder, null, new RawCallback() {

            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // VideoSearchList is decoded only here, and it follows the same status-1 rule
                    // as every other reply in this class.
                    Navaz.VideoSearchList data = Navaz.VideoSearchList.parseFrom(bytes);
                    if (data.getStatus() == 1) {
                        handler.onSuccess(data);
                    } else {
                        handler.onFailure(data.getCode(), data.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
