/*
 * Exposes the version 2 content, category, rating, favourite, like and comment endpoints as
 * asynchronous calls that return nothing directly. Each method packs its arguments into a
 * RequestBodyBuilder under fixed key strings and posts it through the client held by the shared
 * VaslAppSDK to PublicValue's base URL plus a fixed path. It passes a RawCallback that decodes the
 * raw reply as the protobuf message for that endpoint. Results reach the caller only through the
 * ResponseProtoHandler: transport errors are forwarded unchanged, a decoded reply with status 1
 * goes to onSuccess, any other status goes to onFailure with the server's code and msg, and bytes
 * that cannot be decoded are reported as ErrorCode.ParseException.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.comment.proto.holder.CommentGlobal;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV2;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.ContentServiceV2;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class ContentServiceV2Impl implements ContentServiceV2 {

	/**
	 * Must be non-null before any request method runs, since every method calls getClient() on it
	 * at send time rather than holding a client of its own.
	 */
	VaslAppSDK sdk;

	public ContentServiceV2Impl(VaslAppSDK sdk) {
		this.sdk = sdk;
	}

	/**
	 * Sends a rating for one content item and decodes the reply as GetContentInfo; the score goes
	 * out as a double, so a value such as 4.5 keeps its fraction.
	 */
	@Override
	public void addDeleteContentRate(String sessionId, String contentId, double score, ResponseProtoHandler<ContentGlobalV2.GetContentInfo> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("contentId",contentId);

		body.put("score",score);

		// The base URL is read on each call, so a change to it affects later requests only; the
		// empty string in the second slot is the same in every method of this class.
		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/rating", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				// Transport-level failures skip decoding entirely and hand the client's own code
				// and message straight to the handler.
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					// Protobuf's parseFrom throws InvalidProtocolBufferException, a subclass of
					// IOException, which is why the single catch below covers malformed replies.
					ContentGlobalV2.GetContentInfo res = ContentGlobalV2.GetContentInfo.parseFrom(body);

					// Only status 1 counts as success; a reply that decodes cleanly but carries 0
					// or 2 still ends in onFailure, so callers cannot treat a delivered reply as a
					// successful one.
					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					// Decode failures are reported with ParseException's code and the exception
					// text, so each path through onBytes ends in exactly one handler call.
					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Posts new comment text tied to refId and decodes the reply as CommentAdd; the request body
	 * holds exactly the three keys put below.
	 */
	@Override
	public void contentCommentAdd(String sessionId, String refId, String content, ResponseProtoHandler<CommentGlobal.CommentAdd> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("refId",refId);

		body.put("content",content);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/comment/add", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					CommentGlobal.CommentAdd res = CommentGlobal.CommentAdd.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Removes a comment by its commentId; only the session and that id are sent, and the reply is
	 * decoded as CommentRemove.
	 */
	@Override
	public void contentCommentRemove(String sessionId, String commentId, ResponseProtoHandler<CommentGlobal.CommentRemove> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("commentId",commentId);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/comment/remove", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					CommentGlobal.CommentRemove res = CommentGlobal.CommentRemove.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Replaces a comment's text; it takes the same three inputs as contentCommentAdd but keys the
	 * body on commentId instead of refId and decodes CommentUpdate.
	 */
	@Override
	public void contentCommentUpdate(String sessionId, String commentId, String content, ResponseProtoHandler<CommentGlobal.CommentUpdate> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("commentId",commentId);

		body.put("content",content);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/comment/update", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					CommentGlobal.CommentUpdate res = CommentGlobal.CommentUpdate.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Fetches one page of comments for refId; page is a boxed Integer, so a caller may pass null,
	 * and how a null is written is left to RequestBodyBuilder.
	 */
	@Override
	public void contentCommentsList(String sessionId, String refId, String sort, String order, Integer page, ResponseProtoHandler<CommentGlobal.CommentList> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("refId",refId);

		body.put("sort",sort);

		body.put("order",order);

		body.put("page",page);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/comment/list", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					CommentGlobal.CommentList res = CommentGlobal.CommentList.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Lists favourited content; the key here is sortType, while contentCommentsList uses sort, so
	 * the key strings must be kept as they are per endpoint.
	 */
	@Override
	public void favContentList(String sessionId, String sortType, Integer page, String order, ResponseProtoHandler<ContentGlobalV2.ContentsList> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("sortType",sortType);

		body.put("page",page);

		body.put("order",order);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/fav/list", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.ContentsList res = ContentGlobalV2.ContentsList.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Takes contentId before sessionId, the reverse of most methods here, so callers passing two
	 * Strings must mind the order; the reply is decoded as ContentGet.
	 */
	@Override
	public void getContent(String contentId, String sessionId, ResponseProtoHandler<ContentGlobalV2.ContentGet> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("contentId",contentId);

		body.put("sessionId",sessionId);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/get", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.ContentGet res = ContentGlobalV2.ContentGet.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Sends page and keyWord with no session and decodes a CategoryList, the same reply type used
	 * by the depth and root listings.
	 */
	@Override
	public void listCategory(Integer page, String keyWord, ResponseProtoHandler<ContentGlobalV2.CategoryList> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("page",page);

		body.put("keyWord",keyWord);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/category/list", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.CategoryList res = ContentGlobalV2.CategoryList.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Unlike listCategory, page is a primitive int here, so it can never be null and is boxed when
	 * put.
	 */
	@Override
	public void listCategoryByDepth(String id, int page, ResponseProtoHandler<ContentGlobalV2.CategoryList> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("id",id);

		body.put("page",page);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/category/list/depth", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.CategoryList res = ContentGlobalV2.CategoryList.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Clustered category listing; the reply type is spelled CategoryListCllustered in the
	 * generated classes and must be used exactly as named.
	 */
	@Override
	public void listCategoryClustered(String sessionId, Integer page, String keyWord, ResponseProtoHandler<ContentGlobalV2.CategoryListCllustered> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("page",page);

		body.put("keyWord",keyWord);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/category/list/clustered", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.CategoryListCllustered res = ContentGlobalV2.CategoryListCllustered.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Builds and posts a body with no fields at all, so the request still goes out as a POST
	 * carrying an empty body.
	 */
	@Override
	public void listCategoryRoots(ResponseProtoHandler<ContentGlobalV2.CategoryList> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/category/list/root", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.CategoryList res = ContentGlobalV2.CategoryList.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Sends twelve filter fields; renaming a parameter changes nothing on the wire, but changing
	 * any key string changes what the server receives.
	 */
	@Override
	public void listContent(String sessionId, String sortType, String status, Integer page, String order, String beginDate, String endDate, String tag, String keyWord, String categoryId, String categoryKey, Integer contentsRandomNumber, ResponseProtoHandler<ContentGlobalV2.ContentsList> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("sortType",sortType);

		body.put("status",status);

		body.put("page",page);

		body.put("order",order);

		body.put("beginDate",beginDate);

		body.put("endDate",endDate);

		body.put("tag",tag);

		body.put("keyWord",keyWord);

		body.put("categoryId",categoryId);

		body.put("categoryKey",categoryKey);

		// contentsRandomNumber is a boxed Integer, so it may be passed as null like the other
		// optional filters.
		body.put("contentsRandomNumber", contentsRandomNumber);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/list", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.ContentsList res = ContentGlobalV2.ContentsList.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Coordinates are floats, which hold about seven significant digits, so a latitude such as
	 * 35.123456 is rounded to the nearest float before it is put.
	 */
	@Override
	public void listContentByLocation(float lat, float lng, int searchDiameter, int page, Boolean isRandom, Integer contentsRandomNumber, String sessionId, ResponseProtoHandler<ContentGlobalV2.ContentsList> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("lat",lat);

		body.put("lng",lng);

		body.put("searchDiameter",searchDiameter);

		body.put("page",page);

		// isRandom is a boxed Boolean and may be null, unlike the primitive searchDiameter and
		// page above it.
		body.put("isRandom",isRandom);

		body.put("contentsRandomNumber",contentsRandomNumber);

		body.put("sessionId",sessionId);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/list/location", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.ContentsList res = ContentGlobalV2.ContentsList.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Takes no inputs, so the body is empty; the reply is decoded as ContentRowTypeList.
	 */
	@Override
	public void listContentRowTypes(ResponseProtoHandler<ContentGlobalV2.ContentRowTypeList> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/contentrow/list", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.ContentRowTypeList res = ContentGlobalV2.ContentRowTypeList.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Decodes its reply as ContentGet, the same type as getContent and toggleLikeContent, so one
	 * handler type serves all three.
	 */
	@Override
	public void toggleFavContent(String sessionId, String contentId, ResponseProtoHandler<ContentGlobalV2.ContentGet> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("contentId",contentId);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/fav", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.ContentGet res = ContentGlobalV2.ContentGet.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

	/**
	 * Identical in shape to toggleFavContent; only the path differs, so both must be changed
	 * together if the shared reply handling changes.
	 */
	@Override
	public void toggleLikeContent(String sessionId, String contentId, ResponseProtoHandler<ContentGlobalV2.ContentGet> handler) {

		RequestBodyBuilder body = new RequestBodyBuilder();

		body.put("sessionId",sessionId);

		body.put("contentId",contentId);

		sdk.getClient().post(PublicValue.getBaseURL() + "/api/v2/content/like", "", body, new RawCallback() {

			@Override
			public void onError(int errorCode, String errorMsg) {
				handler.onFailure(errorCode, errorMsg);
			}

			@Override
			protected void onBytes(byte[] body) {

				try {

					ContentGlobalV2.ContentGet res = ContentGlobalV2.ContentGet.parseFrom(body);

					if (res.getStatus() == 1) {

						handler.onSuccess(res);

					}

					else {

						handler.onFailure(res.getCode(), res.getMsg());

					}

				} catch (IOException exception) {

					handler.onFailure(ErrorCode.ParseException.getCode(), exception.getMessage());

				}

			}

		});

	}

}
