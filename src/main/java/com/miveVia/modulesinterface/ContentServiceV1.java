/*
 * Declares content and category browsing, per-content comments, like and favourite toggles,
 * rating, and single-content fetch. Every method is void and delivers a ContentGlobalV1 or
 * CommentGlobal message through its handler. The comment calls use CommentGlobal types shared with
 * ContentServiceV2, so a handler for those can serve either version.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.comment.proto.holder.CommentGlobal;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface ContentServiceV1 {

    /**
     * latitude, longitude, radius and count are primitives and cannot be null, whereas
     * geofenceFlag and page are boxed and may be.
     */
    void listContentByLocation(float latitude, float longitude, int radius, int count, Boolean geofenceFlag, Integer page, String ticket, ResponseProtoHandler<ContentGlobalV1.ContentsList> handler);

    void listCategory( Integer page, String contentID, ResponseProtoHandler<ContentGlobalV1.CategoryList> handler);

    void listCategoryRoots(ResponseProtoHandler<ContentGlobalV1.CategoryList> handler);

    void listCategoryByDepth(String ticket, int requestType, ResponseProtoHandler<ContentGlobalV1.CategoryList> handler);

    void listCategoryClustered(String ticket, Integer childrenLimit, String parentId, ResponseProtoHandler<ContentGlobalV1.CategoryListCllustered> handler);

    void contentCommentRemove( String ticket, String commentId, ResponseProtoHandler<CommentGlobal.CommentRemove> handler);

    void contentCommentAdd( String ticket, String contentId, String text, ResponseProtoHandler<CommentGlobal.CommentAdd> handler);

    void contentCommentUpdate( String ticket, String commentId, String text, ResponseProtoHandler<CommentGlobal.CommentUpdate> handler);

    /**
     * page and count are Strings while order is a boxed Integer, so callers holding numeric paging
     * values must convert them first.
     */
    void contentCommentsList( String ticket, String contentId, String page, String count, Integer order, ResponseProtoHandler<CommentGlobal.CommentList> handler);

    void toggleLikeContent( String ticket, String contentId, ResponseProtoHandler<ContentGlobalV1.ContentGet> handler);

    void toggleFavContent( String ticket, String contentId, ResponseProtoHandler<ContentGlobalV1.ContentGet> handler);

    void listContentRowTypes(ResponseProtoHandler<ContentGlobalV1.ContentRowTypeList> handler);

    void favContentList(String ticket, String type, Integer count, String contentType, ResponseProtoHandler<ContentGlobalV1.ContentsList> handler);

    /**
     * Eleven positional filter and ordering arguments precede the handler, most of them Strings.
     * ContentServiceV2.listContent adds isComment before order, so calls are not interchangeable
     * between the versions.
     */
    void listContent( String ticket, String filterType, String filterValue, Integer count, String orderBy, String orderType, String search, String id, String title, String isLocation, Integer order, ResponseProtoHandler<ContentGlobalV1.ContentsList> handler);

    /**
     * rateValue is a primitive double, and the result type is GetContentInfo rather than the
     * ContentGet used by the toggles and getContent.
     */
    void addDeleteContentRate(String ticket, String contentId, double rateValue, ResponseProtoHandler<ContentGlobalV1.GetContentInfo> handler);

    void getContent(String ticket, String contentId, ResponseProtoHandler<ContentGlobalV1.ContentGet> handler);

}
