/*
 * Declares video, category, banner, page, comment, like and subscriber operations. Every method
 * returns void and hands its result to a ResponseProtoHandler typed to a message nested in
 * Hambazi. Callers therefore get results only through the callback. Inputs are positional, and
 * many of them are Strings, so argument order is the main thing the compiler cannot check. Most
 * methods take an authorization String first; listCategory, listCategoryRoots and
 * subscriberUserProfile do not.
 */
package com.miveVia.modulesinterface;

import com.github.library.model.FileUpload;
import com.beltanor.vaslapp.products.hambazi.proto.holder.Hambazi;
import com.miveVia.utils.ResponseProtoHandler;

public interface HambaziServiceV1 {
    /**
     * Here an Integer limit comes before a String offset, while subscriberList puts offset before
     * limit. Offset, sort and the ids are all Strings, so swapping them still compiles.
     */
    public void actorList(String authorization, String actorId, String subcategory, Integer limit, String offset,
                          final ResponseProtoHandler<Hambazi.SubscriberList> callback);

    public void actorVideoList(String authorization, String actorId, Integer limit, String offset, String sort
            , final ResponseProtoHandler<Hambazi.ActorVideoList> callback);

    public void getBanner(String authorization, String bannerID, final ResponseProtoHandler<Hambazi.BannerGet> callback);

    public void listBanner(String authorization, Integer limit, String offset
            , final ResponseProtoHandler<Hambazi.BannerList> callback);

    /**
     * Takes no authorization argument, unlike most of its neighbours. Its type and parentId are
     * adjacent Strings, so their order matters at each call site.
     */
    public void listCategory(Integer limit, String offset, String type, String parentId, final ResponseProtoHandler<Hambazi.CategoryList> callback);
    /**
     * depth is a primitive int, so unlike the boxed Integer limits elsewhere it cannot be null,
     * and callers must always supply a number.
     */
    public void listCategoryByDepth(String authorization,int depth, final ResponseProtoHandler<Hambazi.CategoryList> callback);

    public void listCategoryClustered(String authorization, Integer limit, String offset,
                                      final ResponseProtoHandler<Hambazi.CategoryListCllustered> callback);

    /**
     * Takes only the callback, so there is no token, limit or offset to pass.
     */
    public void listCategoryRoots(final ResponseProtoHandler<Hambazi.CategoryList> callback);

    public void myVideoList(String authorization, String aID, Integer limit, String offset, String sort, String categoryId
            , final ResponseProtoHandler<Hambazi.MyVideoList> callback);

    /**
     * limit comes last here, after offset and sort, as in scenarioVideos(token, scenario, offset,
     * sort, 10, handler). Passing arguments in actorVideoList's order would still compile.
     */
    public void scenarioVideos(String authorization, String scenario, String offset, String sort, Integer limit
            , final ResponseProtoHandler<Hambazi.ActorVideoList> callback);

    /**
     * All eight address inputs are plain Strings, postalCode and phone included, so the compiler
     * cannot catch a shifted argument.
     */
    public void subscriberAddressAdd(String authorization, String title, String province, String city, String district
            , String street, String postalCode, String phone, String detail, final ResponseProtoHandler<Hambazi.SubscriberAddressAdd> callback);

    public void subscriberFollow(String authorization, String userId, final ResponseProtoHandler<Hambazi.SubscriberFollow> callback);

    public void subscriberFollowingList(String authorization, String offset, String sort, Integer limit, String exclude_id
            , String q, final ResponseProtoHandler<Hambazi.SubscriberUnfollow> callback);

    public void subscriberList(String authorization, String offset, Integer limit, String sort, final ResponseProtoHandler<Hambazi.SubscriberList> callback);

    public void subscriberMyProfile(String authorization, final ResponseProtoHandler<Hambazi.SubscriberGet> callback);

    /**
     * image is a FileUpload, while birthDate and gender stay Strings, so the types impose no date
     * or gender format.
     */
    public void subscriberUpdate(String authorization, String fullName, String email, FileUpload image, String birthDate
            , String gender, String bio, final ResponseProtoHandler<Hambazi.SubscriberUpdate> callback);

    public void subscriberUnfollow(String authorization, String userId, final ResponseProtoHandler<Hambazi.SubscriberUnfollow> callback);

    /**
     * Fetches a profile by userId without an authorization argument, whereas subscriberMyProfile
     * takes only the token.
     */
    public void subscriberUserProfile(String userId, final ResponseProtoHandler<Hambazi.SubscriberGet> callback);

    public void subscriberVideoList(String authorization, String subscriberId, String offset, Integer limit, String sort
            , String categoryId, String actorId, final ResponseProtoHandler<Hambazi.SubscriberVideoList> callback);

    public void videoCommentAdd(String authorization, String videoId, String text, final ResponseProtoHandler<Hambazi.VideoCommentAdd> callback);

    public void videoCommentList(String authorization, String videoId, String offset, String id, Integer limit
            , final ResponseProtoHandler<Hambazi.VideoCommentList> callback);

    public void videoCommentRemove(String authorization, String id, final ResponseProtoHandler<Hambazi.VideoCommentRemove> callback);

    public void videoCommentUpdate(String authorization, String id, String text, final ResponseProtoHandler<Hambazi.VideoCommentUpdate> callback);

    /**
     * Takes the FileUpload second, with title, description and categoryID following as three
     * consecutive Strings.
     */
    public void videoCreate(String authorization, FileUpload fileUpload, String title, String description, String categoryID,
                            final ResponseProtoHandler<Hambazi.VideoCreate> callback);

    public void videoGet(String authorization,String videoID, final ResponseProtoHandler<Hambazi.VideoGet> callback);

    public void videoLikeAdd(String authorization,String audioId, final ResponseProtoHandler<Hambazi.VideoLikeAdd> callback);

    public void videoLikeRemove(String authorization,String videoId, final ResponseProtoHandler<Hambazi.VideoLikeRemove> callback);

    /**
     * Here me, shop and exclude_id are Strings, whereas NavazServiceV1's videoList takes shop as a
     * Boolean. The same kind of filter is passed differently in the two interfaces.
     */
    public void videoList(String authorization, Integer limit, String offset, String sort, String category,
                          String me , String shop, String exclude_id, final ResponseProtoHandler<Hambazi.VideoList> callback);

    public void videoSearchList(String authorization, String offset, String q, String sort, Integer limit
            , final ResponseProtoHandler<Hambazi.VideoSearchList> callback);

    public void hambaziVideos(String authorization, String category, String sort, String offset, Integer limit
            , final ResponseProtoHandler<Hambazi.ActorVideoList> callback);

    /**
     * isMiniPage is typed as a String rather than a Boolean, both here and in pageList.
     */
    public void pageGet(String authorization, String pageID, String category, String isMiniPage
            , final ResponseProtoHandler<Hambazi.PageGet> callback);

    public void pageList(String authorization, String category, String isMiniPage, Integer limit
            , final ResponseProtoHandler<Hambazi.CategoryListCllustered> callback);
}
