/*
 * Declares artist, category, mood, playlist, track, video, comment, like and dislike operations.
 * It also covers a shopping cart with orders and subscriptions, and subscriber profiles, addresses
 * and follows. Every method takes the authorization String first, returns void, and hands its
 * result to a ResponseProtoHandler typed to a message nested in Navaz. Paging uses a String
 * offset, a String sort and a boxed Integer limit, but their positions differ from method to
 * method. Same-typed arguments copied between calls can therefore be swapped without any compile
 * error.
 */
package com.miveVia.modulesinterface;

import com.github.library.model.FileUpload;
import com.beltanor.vaslapp.products.navaz.proto.holder.Navaz;
import com.miveVia.utils.ResponseProtoHandler;

public interface NavazServiceV1 {
    /**
     * limit comes before offset and sort here, as in artistTrackList and artistVideoList, for
     * example artistTrackList(token, id, 20, offsetValue, sortValue, handler). artistList and
     * artistTrackListNoAlbum put offset and sort first instead.
     */
    public void artistAlbumList(String authorization,String artist,Integer limit,String offset,String sort
            ,final ResponseProtoHandler<Navaz.ArtistAlbumList> callback);
    public void artistList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.SubscriberList> callback);
    public void artistTrackList(String authorization,String artist,Integer limit,String offset,String sort
            ,final ResponseProtoHandler<Navaz.ArtistTrackList> callback);
    /**
     * Same artist input and result type as artistTrackList, but offset and sort come before limit.
     * Code switching between the two must reorder its arguments.
     */
    public void artistTrackListNoAlbum(String authorization,String artist,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.ArtistTrackList> callback);
    public void artistVideoList(String authorization,String artist,Integer limit,String offset,String sort
            ,final ResponseProtoHandler<Navaz.ArtistVideoList> callback);
    public void categoryFollow(String authorization,String categoryId,final ResponseProtoHandler<Navaz.CategoryFollow> callback);
    /**
     * exclude_id is the last String, placed after the Integer limit, so by position it is kept
     * apart from offset and sort.
     */
    public void categoryFollowingList(String authorization,String offset,String sort,Integer limit,String exclude_id
            ,final ResponseProtoHandler<Navaz.CategoryList> callback);
    public void categoryList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.CategoryList> callback);
    public void categorySearchList(String authorization,String q,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.CategorySearchList> callback);
    /**
     * An assignedAt String sits in the second slot, where the other category list methods take
     * offset.
     */
    public void categoryTrackList(String authorization,String categoryId,String assignedAt,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.CategoryTrackList> callback);
    public void categoryUnfollow(String authorization,String userId,final ResponseProtoHandler<Navaz.CategoryUnfollow> callback);
    public void checkOrderPaymentStatus(String authorization,String subscriptionId,final ResponseProtoHandler<Navaz.checkOrderPaymentStatus> callback);
    public void moodFollow(String authorization,String userId,final ResponseProtoHandler<Navaz.MoodFollow> callback);
    public void moodFollowingList(String authorization,String offset,String sort,Integer limit,String exclude_id
            ,final ResponseProtoHandler<Navaz.MoodList> callback);
    public void moodList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.MoodList> callback);
    public void moodSearchList(String authorization,String q,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.MoodSearchList> callback);
    public void moodTrackList(String authorization,String moodID,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.MoodTrackList> callback);
    public void moodUnfollow(String authorization,String userId,final ResponseProtoHandler<Navaz.MoodUnfollow> callback);
    /**
     * fileUpload comes before title, description and visibility. myPlaylistUpdate takes the same
     * fields with a playlistId placed before the FileUpload.
     */
    public void myPlaylistCreate(String authorization,FileUpload fileUpload,String title,String description
            ,String visibility,final ResponseProtoHandler<Navaz.MyPlaylistCreate> callback);
    public void myPlaylistDelete(String authorization,String playlistId,final ResponseProtoHandler<Navaz.MyPlaylistDelete> callback);
    public void myPlaylistGet(String authorization,String playlistId,final ResponseProtoHandler<Navaz.MyPlaylistGet> callback);
    public void myPlaylistList(String authorization,Integer limit,String offset,String sort
            ,final ResponseProtoHandler<Navaz.MyPlaylistList> callback);
    public void myPlaylistTrackAdd(String authorization,String playlistId,String trackId,final ResponseProtoHandler<Navaz.MyPlaylistTrackAdd> callback);
    /**
     * Takes the playlist and track as Strings in the same positions as myPlaylistTrackAdd's
     * playlistId and trackId.
     */
    public void myPlaylistTrackList(String authorization,String playlist,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.MyPlaylistTrackList> callback);
    public void myPlaylistTrackRemove(String authorization,String playlist,String track
            ,final ResponseProtoHandler<Navaz.MyPlaylistTrackRemove> callback);
    public void myPlaylistUpdate(String authorization,String playlistId,FileUpload fileUpload,String title,String description
            ,String visibility,final ResponseProtoHandler<Navaz.MyPlaylistUpdate> callback);
    public void pageGet(String authorization,String pageId,final ResponseProtoHandler<Navaz.PageGet> callback);
    /**
     * Adds a subscriberId in front of pageId. pageGet(token, id) and pageGetSubscriber(token, sub,
     * id) differ only by that leading String.
     */
    public void pageGetSubscriber(String authorization,String subscriberId,String pageId,final ResponseProtoHandler<Navaz.PageGet> callback);
    public void playlistArtistList(String authorization,String playlist,Integer limit,String offset,String sort
            ,final ResponseProtoHandler<Navaz.ArtistAlbumList> callback);
    public void playlistCommentAdd(String authorization,String playlistId,String text
            ,final ResponseProtoHandler<Navaz.PlaylistCommentAdd> callback);
    public void playlistCommentRemove(String authorization,String id,final ResponseProtoHandler<Navaz.PlaylistCommentRemove> callback);
    public void playlistCommentUpdate(String authorization,String commentId,String text
            ,final ResponseProtoHandler<Navaz.PlaylistCommentUpdate> callback);
    /**
     * offset and id are adjacent Strings, so passing them reversed still compiles.
     */
    public void playlistCommentsList(String authorization,String playlistId,String offset,String id,Integer limit
            ,final ResponseProtoHandler<Navaz.PlaylistCommentList> callback);
    public void playlistDislikeAdd(String authorization,String id,final ResponseProtoHandler<Navaz.PlaylistDislikeAdd> callback);
    public void playlistDislikeRemove(String authorization,String id,final ResponseProtoHandler<Navaz.PlaylistDislikeRemove> callback);
    /**
     * myPf is a third String after playlistId. A caller with nothing to send still has to fill
     * that slot, for example with null.
     */
    public void playlistGet(String authorization,String playlistId,String myPf,final ResponseProtoHandler<Navaz.PlaylistGet> callback);
    public void playlistLikeAdd(String authorization,String id,final ResponseProtoHandler<Navaz.PlaylistLikeAdd> callback);
    public void playlistLikeRemove(String authorization,String id,final ResponseProtoHandler<Navaz.PlaylistLikeRemove> callback);
    /**
     * shop is a Boolean object, so it may be true, false or null. category follows sort and comes
     * before limit.
     */
    public void playlistList(String authorization,Boolean shop,String offset,String sort,String category,Integer limit
            ,final ResponseProtoHandler<Navaz.PlaylistList> callback);
    public void playlistListUser(String authorization,Integer limit,String offset,String sort,String creator
            ,final ResponseProtoHandler<Navaz.PlaylistList> callback);
    /**
     * offset comes before q here, whereas categorySearchList and moodSearchList take q first. A
     * search call copied from one to the other will mix up the query and the offset.
     */
    public void playlistSearchList(String authorization,String offset,String q,String sort
            ,String category,Integer limit,final ResponseProtoHandler<Navaz.PlaylistSearchList> callback);
    public void playlistTrackList(String authorization,String playlist,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.PlaylistTrackList> callback);
    public void searchAll(String authorization,String q,final ResponseProtoHandler<Navaz.SearchAll> callback);
    /**
     * Needs nothing beyond the token and the callback.
     */
    public void shopCartItemClear(String authorization,final ResponseProtoHandler<Navaz.ShopCartItemClear> callback);
    /**
     * Has exactly the same signature and result type as shopCartItemUpdate, so only the method
     * name tells the two apart at a call site. The count is a boxed Integer and may be null.
     */
    public void shopCartItemInc(String authorization,String productId,Integer count
            ,final ResponseProtoHandler<Navaz.ShopCartItemUpdate> callback);
    public void shopCartItemList(String authorization,final ResponseProtoHandler<Navaz.ShopCartItemList> callback);
    public void shopCartItemRemove(String authorization,String productId,final ResponseProtoHandler<Navaz.ShopCartItemRemove> callback);
    public void shopCartItemUpdate(String authorization,String productId,Integer count
            ,final ResponseProtoHandler<Navaz.ShopCartItemUpdate> callback);
    /**
     * The playlist cart methods mirror the item ones, with productId and an Integer count.
     * shopCartPlaylistRemove takes no count.
     */
    public void shopCartPlaylistAdd(String authorization,String productId,Integer count
            ,final ResponseProtoHandler<Navaz.ShopCartPlaylistAdd> callback);
    public void shopCartPlaylistRemove(String authorization,String productId
            ,final ResponseProtoHandler<Navaz.ShopCartPlaylistRemove> callback);
    public void shopCartPlaylistUpdate(String authorization,String productId,Integer count
            ,final ResponseProtoHandler<Navaz.ShopCartPlaylistUpdate> callback);
    /**
     * Of the five inputs, only the trailing id is an Integer. addressId, paymentMethod, type and
     * variables are Strings the compiler cannot tell apart.
     */
    public void shopCartRegister(String authorization,String addressId,String paymentMethod,String type,String variables,Integer id
            ,final ResponseProtoHandler<Navaz.ShopCartRegister> callback);
    public void shopCartValidate(String authorization,String id,final ResponseProtoHandler<Navaz.ShopCartValidate> callback);
    public void shopMyOrdersAlbumList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.ShopOrdersList> callback);
    public void shopMyOrdersList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.ShopOrdersList> callback);
    public void shopMyOrdersSubscriptionList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.ShopOrdersList> callback);
    /**
     * orderId, paymentId and saleReferenceId are three consecutive Strings, so their order is not
     * checked by the compiler.
     */
    public void shopOrdersComplete(String authorization,String orderId,String paymentId,String saleReferenceId
            ,final ResponseProtoHandler<Navaz.ShopOrdersComplete> callback);
    public void shopOrdersGet(String authorization,String orderId,final ResponseProtoHandler<Navaz.shopOrdersGet> callback);
    public void shopOrdersList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.ShopCartItemList> callback);
    public void shopPlaylistList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.PlaylistList> callback);
    public void shopPlaylistSearchList(String authorization,String offset,String q,String sort
            ,String category,Integer limit,final ResponseProtoHandler<Navaz.PlaylistSearchList> callback);
    public void shopSubscriptionList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.SubscriptionList> callback);
    /**
     * Shares the ShopCartRegister result type with shopCartRegister but takes only a
     * subscriptionId.
     */
    public void shopSubscriptionRegister(String authorization,String subscriptionId,final ResponseProtoHandler<Navaz.ShopCartRegister> callback);
    /**
     * Thirteen inputs follow the token: an Integer type, then twelve Strings. Latitude and
     * longitude are among them, so coordinates are passed as text.
     */
    public void subscriberAddressAdd(String authorization,Integer type,String title,String province,String city
            ,String district,String street,String postalCode,String phone,String latitude
            ,String longitude,String building,String floor,String detail,final ResponseProtoHandler<Navaz.SubscriberAddressAdd> callback);
    public void subscriberAddressDefault(String authorization,String addressId,final ResponseProtoHandler<Navaz.SubscriberAddressDefault> callback);
    /**
     * Delivers its result as a SubscriberGet message, the same type subscriberMyProfile and
     * subscriberUserProfile use.
     */
    public void subscriberAddressList(String authorization,final ResponseProtoHandler<Navaz.SubscriberGet> callback);
    public void subscriberAddressRemove(String authorization,String addressId,final ResponseProtoHandler<Navaz.SubscriberAddressRemove> callback);
    /**
     * Takes the same thirteen fields in the same order as subscriberAddressAdd, then addressId
     * last before the callback. A call to the add method becomes an update call by appending one
     * String.
     */
    public void subscriberAddressUpdate(String authorization,Integer type,String title,String province,String city
            ,String district,String street,String postalCode,String phone,String latitude
            ,String longitude,String building,String floor,String detail,String addressId
            ,final ResponseProtoHandler<Navaz.SubscriberAddressUpdate> callback);
    public void subscriberContactsUpdate(String authorization,String contacts,final ResponseProtoHandler<Navaz.SubscriberContactsUpdate> callback);
    public void subscriberFollow(String authorization,String userId,final ResponseProtoHandler<Navaz.SubscriberFollow> callback);
    public void subscriberFollowingList(String authorization,String offset,String sort,Integer limit,String exclude_id
            ,String q,final ResponseProtoHandler<Navaz.SubscriberList> callback);
    public void subscriberList(String authorization,String offset,String sort,String filter,Integer limit
            ,final ResponseProtoHandler<Navaz.SubscriberList> callback);
    public void subscriberMyProfile(String authorization,final ResponseProtoHandler<Navaz.SubscriberGet> callback);
    public void subscriberSearchArtistList(String authorization,String q,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.SubscriberSearchList> callback);
    public void subscriberSearchList(String authorization,String offset,String q,String sort,String category,Integer limit
            ,final ResponseProtoHandler<Navaz.SubscriberSearchList> callback);
    public void subscriberSearchUserList(String authorization,String q,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.SubscriberSearchList> callback);
    public void subscriberUnfollow(String authorization,String userId,final ResponseProtoHandler<Navaz.SubscriberUnfollow> callback);
    /**
     * Mixes a FileUpload coverImage with a String avatar and an Integer id placed among the
     * Strings. All nine inputs must follow this exact order.
     */
    public void subscriberUpdate(String authorization,String fullName,String bio,String email
            ,FileUpload coverImage,String avatar,String mobile,String birthDate,Integer id,String mood,final ResponseProtoHandler<Navaz.SubscriberUpdate> callback);
    public void subscriberUserProfile(String authorization,String userId,final ResponseProtoHandler<Navaz.SubscriberGet> callback);
    public void subscriptionActive(String authorization,final ResponseProtoHandler<Navaz.SubscriptionActive> callback);
    public void subscriptionList(String authorization,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.SubscriptionList> callback);
    public void trackCommentAdd(String authorization,String trackId,String text,final ResponseProtoHandler<Navaz.TrackCommentAdd> callback);
    public void trackCommentRemove(String authorization,String commentId,final ResponseProtoHandler<Navaz.TrackCommentRemove> callback);
    public void trackCommentUpdate(String authorization,String commentId,String text,final ResponseProtoHandler<Navaz.TrackCommentUpdate> callback);
    /**
     * offset sits third, before category. videoCommentsList puts sort before offset, so the two
     * comment lists do not take arguments in the same order.
     */
    public void trackCommentsList(String authorization,String trackId,String offset,String category,Integer limit
            ,final ResponseProtoHandler<Navaz.TrackCommentList> callback);
    public void trackDislikeAdd(String authorization,String trackId,final ResponseProtoHandler<Navaz.TrackDislikeAdd> callback);
    public void trackDislikeRemove(String authorization,String trackId,final ResponseProtoHandler<Navaz.TrackDislikeRemove> callback);
    public void trackGet(String authorization,String trackId,final ResponseProtoHandler<Navaz.TrackGet> callback);
    public void trackLikeAdd(String authorization,String trackId,final ResponseProtoHandler<Navaz.TrackLikeAdd> callback);
    public void trackLikeRemove(String authorization,String trackId,final ResponseProtoHandler<Navaz.TrackLikeRemove> callback);
    /**
     * shop and me are both Boolean objects, at the two ends of the list, and either may be null.
     * limit sits between sort and me.
     */
    public void trackList(String authorization,Boolean shop,String offset,String sort ,Integer limit,Boolean me
            ,final ResponseProtoHandler<Navaz.TrackList> callback);
    public void trackListNoAlbum(String authorization,String category,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.TrackList> callback);
    /**
     * recent is a nullable Boolean placed after limit. As in videoSearchList, offset comes before
     * q.
     */
    public void trackSearchList(String authorization,String offset,String q,String sort,Integer limit,Boolean recent
            ,final ResponseProtoHandler<Navaz.TrackSearchList> callback);
    public void trackVideoList(String authorization,String track,final ResponseProtoHandler<Navaz.TrackVideoList> callback);
    /**
     * Takes a user id and a playlistId as two adjacent Strings, so their order is not
     * type-checked.
     */
    public void userPlaylistGet(String authorization,String id,String playlistId,final ResponseProtoHandler<Navaz.PlaylistGet> callback);
    public void userPlaylistList(String authorization,String id,String offset,Integer limit
            ,final ResponseProtoHandler<Navaz.PlaylistList> callback);
    public void userPlaylistSearchList(String authorization,String id,String offset,String q,Integer limit
            ,final ResponseProtoHandler<Navaz.PlaylistSearchList> callback);
    public void videoCommentAdd(String authorization,String videoId,String text,final ResponseProtoHandler<Navaz.VideoCommentAdd> callback);
    public void videoCommentRemove(String authorization,String commentId,final ResponseProtoHandler<Navaz.VideoCommentRemove> callback);
    public void videoCommentUpdate(String authorization,String commentId,String text,final ResponseProtoHandler<Navaz.VideoCommentUpdate> callback);
    /**
     * Here sort comes before offset, the reverse of most list methods in this interface.
     */
    public void videoCommentsList(String authorization,String videoId,String sort,String offset,Integer limit
            ,final ResponseProtoHandler<Navaz.VideoCommentList> callback);
    public void videoDislikeAdd(String authorization,String videoId,final ResponseProtoHandler<Navaz.VideoDislikeAdd> callback);
    public void videoDislikeRemove(String authorization,String videoId,final ResponseProtoHandler<Navaz.VideoDislikeRemove> callback);
    public void videoGet(String authorization,String videoId,final ResponseProtoHandler<Navaz.VideoGet> callback);
    public void videoLikeAdd(String authorization,String videoId,final ResponseProtoHandler<Navaz.VideoLikeAdd> callback);
    public void videoLikeRemove(String authorization,String videoId,final ResponseProtoHandler<Navaz.VideoLikeRemove> callback);
    /**
     * Unlike trackList there is no me flag, but shop is still a nullable Boolean placed ahead of
     * the paging inputs.
     */
    public void videoList(String authorization,Boolean shop,String offset,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.VideoList> callback);
    /**
     * Same order as trackSearchList without the trailing recent flag.
     */
    public void videoSearchList(String authorization,String offset,String q,String sort,Integer limit
            ,final ResponseProtoHandler<Navaz.VideoSearchList> callback);
}
