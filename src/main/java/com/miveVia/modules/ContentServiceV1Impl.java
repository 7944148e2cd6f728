/*
 * Wraps the server's content, category and comment HTTP endpoints behind the ContentServiceV1
 * interface. Every method builds a new RequestParams from its arguments and joins the current base
 * URL from PublicValue with a fixed path. It then sends the request through the client held by the
 * shared VaslAppSDK. The reply bytes go to an anonymous BytesResponseHandler, which decodes them
 * into the protobuf message type that method expects and then calls the caller's handler:
 * onSuccess only when the decoded status is 1, onFailure otherwise. The sdk reference is the only
 * field, and the class itself imposes no order of calls.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.handler.BytesResponseHandler;
import com.github.library.params.RequestParams;
import com.beltanor.vaslapp.modules.comment.proto.holder.CommentGlobal;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.ContentServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Services related to content.
 */
public class ContentServiceV1Impl implements ContentServiceV1 {

    /**
     * The only state in the class, and every method reads it again to reach the HTTP client. It
     * must be set before any call: a null value here raises a NullPointerException only when a
     * request method runs, not in the constructor.
     */
    VaslAppSDK sdk;

    /**
     * Stores the given SDK reference as is; nothing is checked and no request is made here.
     */
    public ContentServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    /**
     * addDeleteContentRate
     *
     * @param sessionId user session id
     * @param contentId content id
     * @param score     score
     */
    @Override
    public void addDeleteContentRate(String sessionId, String contentId, double score, final ResponseProtoHandler<ContentGlobalV1.GetContentInfo> handler) {

        // A fresh RequestParams is built for each call, so parameters from one request never carry
        // into another. The three keys below must match the names the rating endpoint reads.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId", sessionId);
        klparams.put("contentId", contentId);
        // score is a double, so a value such as 4.5 is put as a number, while the two ids are put
        // as Strings.
        klparams.put("score", score);
        // The base URL is read from PublicValue at call time, so a changed base URL takes effect
        // on the next request. The empty string and null arguments are passed the same way by
        // every method in this class.
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/rating","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                // An error reported by the client before any body is decoded is forwarded
                // unchanged, with the client's own code and message.
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // parseFrom decodes the whole body as a GetContentInfo. A body that is not a
                    // valid message of that type throws IOException and lands in the catch below.
                    ContentGlobalV1.GetContentInfo obj = ContentGlobalV1.GetContentInfo.parseFrom(bytes);
                    // Status 1 is the only success value checked. For example, a decoded reply
                    // with status 0 or 2 goes to onFailure with that reply's code and msg and
                    // never reaches onSuccess.
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        // The server's own code and message are passed through, so callers can
                        // tell rejected requests apart by code.
                        handler.onFailure(obj.getCode(),obj.getMsg());
                    }
                } catch (IOException e) {
                    // Decoding errors are reported under ErrorCode.ParseException's code with the
                    // exception text. Transport errors, server-side failures and decoding errors
                    // all end in onFailure, so which callback fires does not reveal the source.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });

    }


    /**
     * contentCommentAdd
     *
     * @param sessionId user session id
     * @param refId     id of the commented item
     * @param content   comment text
     */
    @Override
    public void contentCommentAdd(String sessionId, String refId, String content , final ResponseProtoHandler<CommentGlobal.CommentAdd> handler) {

        // Same shape as the rating call. Here refId names the item being commented on and content
        // carries the comment text.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId", sessionId);
        klparams.put("refId", refId);
        klparams.put("content", content);
        // The reply is decoded as CommentGlobal.CommentAdd rather than a content message, matching
        // the handler's declared type.
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/comment/add","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                // Client errors skip decoding entirely and go straight to the caller's onFailure.
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    CommentGlobal.CommentAdd obj = CommentGlobal.CommentAdd.parseFrom(bytes);
                    // Same status rule as every other call: only status 1 reaches onSuccess, and
                    // any other value goes to onFailure.
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    // Same decoding-failure path as the rating call above.
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });

    }


    /**
     * contentCommentRemove
     *
     * @param sessionId user session id
     * @param commentId comment id
     */
    @Override
    public void contentCommentRemove(String sessionId, String commentId ,  final ResponseProtoHandler<CommentGlobal.CommentRemove> handler) {

        // Removal sends only the session and the commentId; no refId is sent, so the comment id
        // alone identifies what is removed.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId", sessionId);
        klparams.put("commentId", commentId);
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/comment/remove","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                // Forwarded as is, like every onError in this class.
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded as CommentRemove, the type the handler is declared for, so obj is
                    // handed to onSuccess without conversion.
                    CommentGlobal.CommentRemove obj = CommentGlobal.CommentRemove.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });


    }


    /**
     * contentCommentUpdate
     *
     * @param sessionId  user session id
     * @param commentId  comment id
     * @param content    comment text
     */
    @Override
    public void contentCommentUpdate(String sessionId, String commentId, String content ,  final ResponseProtoHandler<CommentGlobal.CommentUpdate> handler) {

        // Update sends the same commentId key as removal, plus the new content text. Nothing here
        // checks either value for null or emptiness before sending.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId", sessionId);
        klparams.put("commentId", commentId);
        klparams.put("content", content);
        // Posts to the comment update path and expects a CommentUpdate reply.
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/comment/update","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // A reply whose bytes decode but whose status is not 1 still produces a
                    // CommentUpdate object; it is only routed to onFailure, using its code and
                    // msg.
                    CommentGlobal.CommentUpdate obj = CommentGlobal.CommentUpdate.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });

    }


    /**
     * contentCommentsList
     *
     * @param sessionId  user session id
     * @param refId      id of the commented item
     * @param sort       sort field
     * @param order      sort order
     * @param page       page number
     */
    @Override
    public void contentCommentsList(String sessionId, String refId,String sort,String order, Integer page , final ResponseProtoHandler<CommentGlobal.CommentList> handler) {

        // Five keys are always put. page is an Integer, so a caller may pass null, which the int
        // page of listCategoryByDepth does not allow. How a null value is sent is left to
        // RequestParams.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId", sessionId);
        klparams.put("refId", refId);
        klparams.put("sort", sort);
        klparams.put("order", order);
        klparams.put("page", page);
        // Posts to the comment list path; the sort and order strings are passed through as given,
        // without checks here.
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/comment/list","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The whole page of comments arrives in a single CommentList message decoded
                    // from one body.
                    CommentGlobal.CommentList obj = CommentGlobal.CommentList.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });

    }


    /**
     * favContentList
     *
     * @param sessionId  user session id
     * @param sortType   sort type
     * @param page       page number
     * @param order      sort order
     */
    @Override
    public void favContentList(String sessionId, String sortType, Integer page, String order ,  final ResponseProtoHandler<ContentGlobalV1.ContentsList> handler) {

        // The signature takes page before order, unlike listContent, where page also comes before
        // order but after status. Call sites must follow each method's own order, because most of
        // these parameters are Strings and a swap would still compile.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId", sessionId);
        klparams.put("sortType", sortType);
        klparams.put("page", page);
        klparams.put("order", order);
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/fav/list","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // ContentsList is also the reply type of listContent and
                    // listContentByLocation, so one handler implementation can serve all three
                    // lists.
                    ContentGlobalV1.ContentsList obj = ContentGlobalV1.ContentsList.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    /**
     * getContent
     *
     * @param contentId  content id
     * @param sessionId  user session id
     */
    @Override
    public void getContent(String contentId, String sessionId , final ResponseProtoHandler<ContentGlobalV1.ContentGet> handler) {

        // contentId is the first parameter here, while toggleFavContent and toggleLikeContent take
        // sessionId first. Swapping the two arguments at a call site would compile, since both are
        // Strings, and send each value under the wrong key.
        RequestParams klparams = new RequestParams();
        klparams.put("contentId", contentId);
        klparams.put("sessionId", sessionId);
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/get","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // ContentGet is also the reply type of the two toggle calls, so the same
                    // handler type fits all three.
                    ContentGlobalV1.ContentGet obj = ContentGlobalV1.ContentGet.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });

    }


    /**
     * listCategory
     *
     * @param page     page number
     * @param keyWord  search keyword
     */
    @Override
    public void listCategory(Integer page, String keyWord , final ResponseProtoHandler<ContentGlobalV1.CategoryList> handler) {
        // No sessionId is sent for this category list, unlike listCategoryClustered, which sends
        // one alongside the same page and keyWord keys.
        RequestParams klparams = new RequestParams();
        klparams.put("page",page);
        klparams.put("keyWord",keyWord);
        // Posts to the plain category list path; the depth, clustered and root variants differ
        // only by suffix.
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/category/list","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decodes into CategoryList, the same type used by listCategoryByDepth and
                    // listCategoryRoots.
                    ContentGlobalV1.CategoryList obj = ContentGlobalV1.CategoryList.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    /**
     * listCategoryByDepth
     *
     * @param id    category id
     * @param page  page number
     */
    @Override
    public void listCategoryByDepth(String id,int page , final ResponseProtoHandler<ContentGlobalV1.CategoryList> handler) {
        // page is an int here, so it always carries a value. The category is sent under the key
        // id, not categoryKey as in listContent.
        RequestParams klparams = new RequestParams();
        klparams.put("id",id);
        klparams.put("page",page);
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/category/list/depth","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Same CategoryList type as listCategory, though the request posts to the
                    // depth path.
                    ContentGlobalV1.CategoryList obj = ContentGlobalV1.CategoryList.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    /**
     * listCategoryClustered
     *
     * @param sessionId  user session id
     * @param page       page number
     * @param keyWord    search keyword
     */
    @Override
    public void listCategoryClustered(String sessionId,Integer page , String keyWord , final ResponseProtoHandler<ContentGlobalV1.CategoryListCllustered> handler) {
        // Unlike listCategory, this call sends the session id along with page and keyWord.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId",sessionId);
        klparams.put("page",page);
        klparams.put("keyWord",keyWord);
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/category/list/clustered","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply type is CategoryListCllustered, not CategoryList, so a handler
                    // written for the other category calls cannot be reused for this one.
                    ContentGlobalV1.CategoryListCllustered obj = ContentGlobalV1.CategoryListCllustered.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    /**
     * listCategoryRoots
     *
     */
    @Override
    public void listCategoryRoots(final ResponseProtoHandler<ContentGlobalV1.CategoryList> handler) {
        // Sent with no parameters, yet an empty RequestParams is still passed rather than null, as
        // in listContentRowTypes.
        RequestParams klparams = new RequestParams();

        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/category/list/root","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Root categories come back in the same CategoryList message as the other
                    // category listings.
                    ContentGlobalV1.CategoryList obj = ContentGlobalV1.CategoryList.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    /**
     * listContent
     *
     * @param sessionId             user session id
     * @param sortType              sort type
     * @param status                content status
     * @param page                  page number
     * @param order                 sort order
     * @param beginDate             begin date
     * @param endDate               end date
     * @param tag                   tag
     * @param keyWord               search keyword
     * @param categoryKey           category key
     * @param contentsRandomNumber  number of random contents
     */
    @Override
    public void listContent(String sessionId ,String sortType,String status,Integer page,String order,String beginDate,String endDate,String tag,String keyWord,String categoryKey,Integer contentsRandomNumber, final ResponseProtoHandler<ContentGlobalV1.ContentsList> handler) {
        // All eleven keys are put unconditionally, with no check on whether a value was given.
        // Callers may pass null for filters they do not use, since every one of these parameters
        // is a String or a boxed Integer. What reaches the server then depends on how
        // RequestParams handles null.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId", sessionId);
        klparams.put("sortType", sortType);
        klparams.put("status", status);
        klparams.put("page", page);
        klparams.put("order", order);
        klparams.put("beginDate", beginDate);
        klparams.put("endDate", endDate);
        klparams.put("tag", tag);
        klparams.put("keyWord", keyWord);
        klparams.put("categoryKey", categoryKey);
        // contentsRandomNumber is also sent by listContentByLocation under the same key.
        klparams.put("contentsRandomNumber", contentsRandomNumber);

        // Posts to the general content list path; the location variant appends /location.
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/list","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Every filter combination yields the same ContentsList type, so handlers do
                    // not depend on which filters were set.
                    ContentGlobalV1.ContentsList obj = ContentGlobalV1.ContentsList.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    /**
     * listContentByLocation
     *
     * @param lat                   latitude
     * @param lng                   longitude
     * @param searchDiameter        search diameter
     * @param page                  page number
     * @param isRandom              whether to return random contents
     * @param contentsRandomNumber  number of random contents
     * @param sessionId             user session id
     */
    @Override
    public void listContentByLocation(float lat,float lng,int searchDiameter,int page,Boolean isRandom,Integer contentsRandomNumber,String sessionId, final ResponseProtoHandler<ContentGlobalV1.ContentsList> handler) {
        // lat and lng are floats, and searchDiameter and page are ints, so these four always carry
        // a value. isRandom and contentsRandomNumber are boxed and may be null.
        RequestParams klparams = new RequestParams();
        klparams.put("lat", lat);
        klparams.put("lng", lng);
        klparams.put("searchDiameter", searchDiameter);
        klparams.put("page", page);
        klparams.put("isRandom", isRandom);
        klparams.put("contentsRandomNumber", contentsRandomNumber);
        klparams.put("sessionId",sessionId);

        // Same decoding and status handling as listContent; only the path and parameters differ.
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/list/location","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded as ContentsList, like the other content lists, so location results
                    // are read the same way.
                    ContentGlobalV1.ContentsList obj = ContentGlobalV1.ContentsList.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    /**
     * listContentRowTypes
     *
     */
    @Override
    public void listContentRowTypes(final ResponseProtoHandler<ContentGlobalV1.ContentRowTypeList> handler) {
        // No parameters are added, so the request carries only the URL and the empty parameter
        // set.
        RequestParams klparams = new RequestParams();
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/contentrow/list","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Row types are decoded into their own ContentRowTypeList message, distinct
                    // from every other reply type here.
                    ContentGlobalV1.ContentRowTypeList obj = ContentGlobalV1.ContentRowTypeList.parseFrom(bytes);
                    if(obj.getStatus()==1){
                        handler.onSuccess(obj);
                    }else{
                        handler.onFailure(obj.getCode(), obj.getMsg());
                    }
                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                }
            }
        });
    }


    /**
     * toggleFavContent
     *
     * @param sessionId   user session id
     * @param contentId   content id
     */
    @Override
    public void toggleFavContent(String sessionId,String contentId, final ResponseProtoHandler<ContentGlobalV1.ContentGet> handler) {
        // Sends the same two keys as toggleLikeContent; only the path differs, fav versus like.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId",sessionId);
        klparams.put("contentId",contentId);
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/fav","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply is a ContentGet, so after a toggle the handler gets content data
                    // in the same form getContent returns.
                    ContentGlobalV1.ContentGet obj = ContentGlobalV1.ContentGet.parseFrom(bytes);
                    // The same status check as elsewhere, written on one line: only status 1
                    // reaches onSuccess.
                    if(obj.getStatus()==1){ handler.onSuccess(obj); }else{ handler.onFailure(obj.getCode(), obj.getMsg()); }
                } catch (IOException e) { handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage()); }
            }
        });
    }


    /**
     * toggleLikeContent
     *
     * @param sessionId   user session id
     * @param contentId   content id
     */
    @Override
    public void toggleLikeContent(String sessionId,String contentId, final ResponseProtoHandler<ContentGlobalV1.ContentGet> handler) {
        // Same parameter order and keys as toggleFavContent: sessionId first, then contentId.
        RequestParams klparams = new RequestParams();
        klparams.put("sessionId",sessionId);
        klparams.put("contentId",contentId);
        // Posts to the like path; the reply handling below matches toggleFavContent line for line.
        this.sdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/content/like","", klparams, null, new BytesResponseHandler() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    ContentGlobalV1.ContentGet obj = ContentGlobalV1.ContentGet.parseFrom(bytes);
                    // As in every method, exactly one of onSuccess or onFailure is called for a
                    // decoded body, chosen by the status field alone.
                    if(obj.getStatus()==1){ handler.onSuccess(obj); }else{ handler.onFailure(obj.getCode(), obj.getMsg()); }
                } catch (IOException e) { handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage()); }
            }
        });
    }

}
