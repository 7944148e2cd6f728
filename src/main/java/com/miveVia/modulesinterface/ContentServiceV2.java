/*
 * Mirrors ContentServiceV1 method for method, but binds content and category results to
 * ContentGlobalV2 messages while the comment calls keep CommentGlobal. The only signature
 * difference is the extra isComment argument in listContent.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.comment.proto.holder.CommentGlobal;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV2;
import com.miveVia.utils.ResponseProtoHandler;

public interface ContentServiceV2 {

    /**
     * The coordinates, radius and count are primitives and cannot be null; geofenceFlag and page
     * are boxed and can.
     */
    void listContentByLocation(float latitude, float longitude, int radius, int count, Boolean geofenceFlag, Integer page, String ticket, ResponseProtoHandler<ContentGlobalV2.ContentsList> handler);

    void listCategory( Integer page, String contentID, ResponseProtoHandler<ContentGlobalV2.CategoryList> handler);

    void listCategoryRoots(ResponseProtoHandler<ContentGlobalV2.CategoryList> handler);

    void listCategoryByDepth(String ticket, int requestType, ResponseProtoHandler<ContentGlobalV2.CategoryList> handler);

    void listCategoryClustered(String ticket, Integer childrenLimit, String parentId, ResponseProtoHandler<ContentGlobalV2.CategoryListCllustered> handler);

    void contentCommentRemove( String ticket, String commentId, ResponseProtoHandler<CommentGlobal.CommentRemove> handler);

    void contentCommentAdd( String ticket, String contentId, String text, ResponseProtoHandler<CommentGlobal.CommentAdd> handler);

    void contentCommentUpdate( String ticket, String commentId, String text, ResponseProtoHandler<CommentGlobal.CommentUpdate> handler);

    /**
     * page and count are Strings while order is an Integer.
     */
    void contentCommentsList( String ticket, String contentId, String page, String count, Integer order, ResponseProtoHandler<CommentGlobal.CommentList> handler);

    void toggleLikeContent( String ticket, String contentId, ResponseProtoHandler<ContentGlobalV2.ContentGet> handler);

    void toggleFavContent( String ticket, String contentId, ResponseProtoHandler<ContentGlobalV2.ContentGet> handler);

    void listContentRowTypes(ResponseProtoHandler<ContentGlobalV2.ContentRowTypeList> handler);

    void favContentList(String ticket, String type, Integer count, String contentType, ResponseProtoHandler<ContentGlobalV2.ContentsList> handler);

    /**
     * isComment sits between isLocation and order, so twelve positional arguments precede the
     * handler. Swapping any two String arguments still compiles.
     */
    void listContent(String ticket, String filterType, String filterValue, Integer count, String orderBy, String orderType, String search, String id, String title, String isLocation, String isComment, Integer order, ResponseProtoHandler<ContentGlobalV2.ContentsList> handler);

    /**
     * rateValue is a primitive double, so a rating cannot be passed as null. The result is
     * GetContentInfo, not ContentGet.
     */
    void addDeleteContentRate(String ticket, String contentId, double rateValue, ResponseProtoHandler<ContentGlobalV2.GetContentInfo> handler);

    void getContent(String ticket, String contentId, ResponseProtoHandler<ContentGlobalV2.ContentGet> handler);

}
