/*
 * Declares the calls for one product: mobile charging, leagues with questions and rewards, image
 * posts with likes and dislikes, and subscriber profiles. Every method returns void, takes the
 * caller's token first and takes a ResponseProtoHandler last. That handler is typed on the Pazh
 * proto message the call is meant to yield, so results reach the caller through it rather than
 * through a return value.
 */
package com.miveVia.modulesinterface;

import com.github.library.model.FileUpload;
import com.beltanor.vaslapp.products.pazh.proto.holder.Pazh;
import com.miveVia.utils.ResponseProtoHandler;

public interface PazhServiceV1 {
    /**
     * chargeCheckTransaction and chargeRequest share the Pazh.ChargeBuy result type, so a change
     * to that message affects both.
     */
    public void chargeCheckTransaction(String token,
 String transactionId,
 String gateway,
 String referenceCode,
 Integer amount,
ResponseProtoHandler<Pazh.ChargeBuy> response);

    /**
     * Pages by limit and page number, unlike postImageList and leagueRewardList, which move
     * through results with a cursor string.
     */
    public void chargeList(String token,
 String gateway,
 String sort,
 Integer limit,
 Integer page,
ResponseProtoHandler<Pazh.ChargeList> response);

    /**
     * Ten parameters precede the handler, and the two Longs pin and abc sit beside four Strings.
     * Arguments swapped within a type still compile, so callers must match this exact order.
     */
    public void chargeRequest(String token,
 String mobile,
 Integer amount,
 String gateway,
 Long pin,
 Long abc,
 String description,
 String cid,
 String id,
 String name,
ResponseProtoHandler<Pazh.ChargeBuy> response);

    public void helloWorld(String token,
 String message,
ResponseProtoHandler<Pazh.HelloWorld> response);

    public void leageAnswer(String token,
 String leagueId,
 String questionId,
 Integer controlId,
 String answer,
ResponseProtoHandler<Pazh.Answer> response);

    public void leagueGet(String token,
 String id,
ResponseProtoHandler<Pazh.LeagueGet> response);

    /**
     * leagueGetRegister, leagueRegister and leagueList all report through Pazh.LeagueList, so one
     * message shape serves both listing and registering.
     */
    public void leagueGetRegister(String token,
 String id,
ResponseProtoHandler<Pazh.LeagueList> response);

    /**
     * sort is an Integer here, whereas chargeList takes sort as a String.
     */
    public void leagueLeaderboard(String token,
 String id,
 Integer sort,
ResponseProtoHandler<Pazh.LeagueLeaderboardGet> response);

    public void leagueList(String token,
ResponseProtoHandler<Pazh.LeagueList> response);

    public void leagueQuestionNext(String token,
 String id,
ResponseProtoHandler<Pazh.QuestionGet> response);

    public void leagueRegister(String token,
 String id,
ResponseProtoHandler<Pazh.LeagueList> response);

    public void leagueRewardList(String token,
 String leagueId,
 String cursor,
ResponseProtoHandler<Pazh.RewardList> response);

    /**
     * postImageCreate and postImageUpdate take the same fields in the same order, except that
     * update inserts the post id right after the token. The image is a FileUpload, so the upload
     * travels with the call.
     */
    public void postImageCreate(String token,
 FileUpload image,
 String title,
 String description,
 String tags,
 String categoryId,
 String link,
 String status,
 String language,
ResponseProtoHandler<Pazh.PostImageCreate> response);

    public void postImageDelete(String token,
 String postId,
ResponseProtoHandler<Pazh.PostImageDelete> response);

    public void postImageDislikeAdd(String token,
 String postId,
ResponseProtoHandler<Pazh.PostImageDislikeAdd> response);

    public void postImageDislikeRemove(String token,
 String postId,
ResponseProtoHandler<Pazh.PostImageDislikeRemove> response);

    public void postImageGet(String token,
 String id,
ResponseProtoHandler<Pazh.PostImageGet> response);

    public void postImageLikeAdd(String token,
 String postId,
ResponseProtoHandler<Pazh.PostImageLikeAdd> response);

    public void postImageLikeRemove(String token,
 String postId,
ResponseProtoHandler<Pazh.PostImageLikeRemove> response);

    /**
     * postImageList and postImageMyList have identical parameters and both yield
     * Pazh.PostImageList; only the method chosen tells the two apart.
     */
    public void postImageList(String token,
 String categoryId,
 String cursor,
 Integer limit,
ResponseProtoHandler<Pazh.PostImageList> response);

    public void postImageMyList(String token,
 String categoryId,
 String cursor,
 Integer limit,
ResponseProtoHandler<Pazh.PostImageList> response);

    public void postImageUpdate(String token,
 String id,
 FileUpload image,
 String title,
 String description,
 String tags,
 String categoryId,
 String link,
 String status,
 String language,
ResponseProtoHandler<Pazh.PostImageUpdate> response);

    public void subscriberList(String token,
 String sort,
 String search,
 Integer limit,
ResponseProtoHandler<Pazh.SubscriberList> response);

    public void subscriberMyProfile(String token,
ResponseProtoHandler<Pazh.SubscriberGet> response);

    /**
     * The avatar arrives as a FileUpload while birthdate and gender are plain Strings, so their
     * format is left to the implementation.
     */
    public void subscriberUpdate(String token,
 String name,
 String bio,
 String city,
 FileUpload avatar,
 String website,
 String birthdate,
 String gender,
ResponseProtoHandler<Pazh.SubscriberUpdate> response);

    public void subscriberUserProfile(String token,
 String userId,
ResponseProtoHandler<Pazh.SubscriberGet> response);

}
