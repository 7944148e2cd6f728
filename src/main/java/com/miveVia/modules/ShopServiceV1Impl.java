/*
 * Exposes the shop API as callback-style methods. Each public method packs its arguments into a
 * new RequestBodyBuilder, using keys that match the parameter names. It then sends the body
 * through the SDK's client to the base URL plus a fixed /api/v1/shop path and decodes the reply
 * bytes as a protobuf message from Shop. Results reach the caller only through the
 * ResponseProtoHandler passed in, never through a return value. A transport error is handed on as
 * is; a decoded reply whose status is 1 goes to onSuccess, any other status goes to onFailure with
 * the reply's own code and msg, and bytes that fail to parse go to onFailure with the
 * ParseException code. The only state shared across calls is the SDK reference given to the
 * constructor.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.shop.global.proto.holder.Shop;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.ShopServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Keeps nothing between requests: every method builds its own body and its own anonymous callback,
 * so calls do not see each other's fields.
 */
public class ShopServiceV1Impl implements ShopServiceV1 {

    /**
     * The SDK whose client carries every request; getClient() is read afresh inside each method
     * rather than stored, and a null SDK passes the constructor unnoticed and only fails when the
     * first request is made.
     */
    VaslAppSDK vaslAppSdk;

    /**
     * Only stores the reference; nothing is sent until one of the service methods runs.
     */
    public ShopServiceV1Impl(VaslAppSDK vaslAppSdk) {
        this.vaslAppSdk = vaslAppSdk;
    }

    /**
     * Sends twelve fields, all as strings, so latitude and longitude travel as text and any number
     * formatting of the coordinates is left to the caller.
     */
    @Override
    public void addAddress(java.lang.String sessionId, java.lang.String nickName, java.lang.String mobile, java.lang.String phone, java.lang.String city, java.lang.String sector, java.lang.String address, java.lang.String postalCode, java.lang.String recipientName, java.lang.String recipientPhone, java.lang.String locationLatitude, java.lang.String locationLongitude, ResponseProtoHandler<Shop.AddProduct> handler) {

        // A fresh builder per call keeps one request's fields from leaking into another request.
        RequestBodyBuilder b = new RequestBodyBuilder();

        // The string keys are what the server receives, so renaming a Java parameter is harmless
        // but changing a key string changes the request.
        b.putString("sessionId",sessionId);
        b.putString("nickName",nickName);
        b.putString("mobile",mobile);
        b.putString("phone",phone);
        b.putString("city",city);
        b.putString("sector",sector);
        b.putString("address",address);
        b.putString("postalCode",postalCode);
        b.putString("recipientName",recipientName);
        b.putString("recipientPhone",recipientPhone);
        b.putString("locationLatitude",locationLatitude);
        b.putString("locationLongitude",locationLongitude);


        // The URL is PublicValue's base URL with the endpoint path appended, for example base plus
        // /api/v1/shop/add/address; the empty string and null arguments are passed in the same way
        // by every method in this class.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/add/address", "", b, null, new RawCallback() {
            // Transport-level failures are forwarded with the client's own code and message, and
            // no decoding is attempted for them.
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            // Receives the raw body; it is decoded before the status is tested, so bytes that
            // cannot be decoded never reach the status check.
            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Generated protobuf parseFrom throws InvalidProtocolBufferException, a
                    // subclass of IOException, on malformed bytes, which the catch below turns
                    // into a parse failure.
                    Shop.AddProduct model = Shop.AddProduct.parseFrom(bytes);
                    // Status 1 is the only value treated as success: a reply that arrived and
                    // decoded but carries status 0 or 2 is still reported through onFailure, so a
                    // status-2 reply with code 40 and msg "x" becomes onFailure(40, "x").
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        // Forwards the server's own code and msg, so a caller tells a server
                        // rejection apart from a local parse failure only by the code value.
                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    // e.getMessage() can be null for an exception built without a message; the
                    // handler receives whatever value it is.
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Sends the session, the product id and the comment text; the reply is decoded as
     * Shop.AddProduct, so the handler passed in must be typed for that message.
     */
    @Override
    public void addComment(java.lang.String sessionId, java.lang.String productId, java.lang.String comment, ResponseProtoHandler<Shop.AddProduct> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("productId",productId);
        b.putString("comment",comment);


        // Endpoint for comments; the callback below is identical in shape to the one in
        // addAddress, so a change to the success rule has to be made in each method separately.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/add/comment", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.AddProduct model = Shop.AddProduct.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Ids are sent as strings and count as an Integer through putInteger; no null or range check
     * is made here, so a null or negative count is handed to the builder unchanged.
     */
    @Override
    public void addProductCart(java.lang.String sessionId, java.lang.String productId, java.lang.String sellerId, java.lang.String colorId, java.lang.Integer count, ResponseProtoHandler<Shop.AddProductCart> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("productId",productId);
        b.putString("sellerId",sellerId);
        b.putString("colorId",colorId);
        b.putInteger("count",count);


        // Endpoint add/product/cart; the reply type differs from the other add methods.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/add/product/cart", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded as Shop.AddProductCart and passed whole to the handler on status 1.
                    Shop.AddProductCart model = Shop.AddProductCart.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Same shape as addComment, but the text goes under the key "question" and to the add/question
     * path.
     */
    @Override
    public void addQuestion(java.lang.String sessionId, java.lang.String productId, java.lang.String question, ResponseProtoHandler<Shop.AddProduct> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("productId",productId);
        b.putString("question",question);


        // Endpoint for questions; the callback follows the same status-1 rule as everywhere else
        // in this class.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/add/question", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.AddProduct model = Shop.AddProduct.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * The score is sent as an Integer with no bounds check in this method, so zero, negative or
     * very large values reach the server exactly as passed.
     */
    @Override
    public void addScore(java.lang.String sessionId, java.lang.String productId, java.lang.Integer score, ResponseProtoHandler<Shop.ListCities> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("productId",productId);
        b.putInteger("score",score);


        // Endpoint add/score.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/add/score", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // The reply here is decoded as Shop.ListCities, so the handler passed in must
                    // be typed for that message.
                    Shop.ListCities model = Shop.ListCities.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Sends only the session and the address id; the id is a string, unlike the integer priority
     * used by updateAddress.
     */
    @Override
    public void deleteAddress(java.lang.String sessionId, java.lang.String addressId, ResponseProtoHandler<Shop.AddProduct> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("addressId",addressId);


        // Endpoint delete/address; the success reply is decoded as Shop.AddProduct like the other
        // address calls.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/delete/address", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.AddProduct model = Shop.AddProduct.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * The cart entry is named by orderId and a count is sent beside it; this method passes both on
     * without interpreting them.
     */
    @Override
    public void deleteProductCart(java.lang.String sessionId, java.lang.String orderId, java.lang.Integer count, ResponseProtoHandler<Shop.AddProduct> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("orderId",orderId);
        b.putInteger("count",count);


        // Endpoint delete/product/cart, paired with add/product/cart above.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/delete/product/cart", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.AddProduct model = Shop.AddProduct.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Mixes three value kinds: bankCode as an integer, price as a long, and the transport id,
     * coupon and address id as strings; discountCoupon is sent like any other string, so a caller
     * without a coupon chooses what to pass.
     */
    @Override
    public void finalizeOrder(java.lang.String sessionId, java.lang.String transportId, java.lang.Integer bankCode, java.lang.String discountCoupon, java.lang.String addressId, java.lang.Long price, ResponseProtoHandler<Shop.PaymentResult> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("transportId",transportId);
        b.putInteger("bankCode",bankCode);
        b.putString("discountCoupon",discountCoupon);
        b.putString("addressId",addressId);
        // price goes through putLong, unlike bankCode, so its value is not limited to the int
        // range.
        b.putLong("price",price);


        // Endpoint finalize/order.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/finalize/order", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // On status 1 the handler receives the decoded PaymentResult; nothing in this
                    // class reads its contents.
                    Shop.PaymentResult model = Shop.PaymentResult.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Fetches one product by id; the decoded ProductGetApi is given to the handler whole.
     */
    @Override
    public void getProduct(java.lang.String sessionId, java.lang.String productId, ResponseProtoHandler<Shop.ProductGetApi> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("productId",productId);


        // Endpoint get/product.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/get/product", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.ProductGetApi model = Shop.ProductGetApi.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * The body holds nothing but sessionId.
     */
    @Override
    public void listAddress(java.lang.String sessionId, ResponseProtoHandler<Shop.AddProduct> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);


        // Endpoint list/address; its reply is decoded as Shop.AddProduct, so the handler passed in
        // must be typed for that message.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/list/address", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.AddProduct model = Shop.AddProduct.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * cities is a primitive boolean, so it can never be null and goes through putBoolean;
     * listUnits, by contrast, takes a boxed Boolean and uses put.
     */
    @Override
    public void listCities(java.lang.String sessionId, java.lang.String state, boolean cities, ResponseProtoHandler<Shop.ListCities> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("state",state);
        b.putBoolean("cities",cities);


        // Endpoint list/cities, decoded as Shop.ListCities.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/list/cities", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.ListCities model = Shop.ListCities.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Paging comes from page and limit, sorting from sort and order; all four are sent as given,
     * with no defaults filled in when a caller passes null.
     */
    @Override
    public void listComment(java.lang.String sessionId, java.lang.String productId, java.lang.String sort, java.lang.String order, java.lang.Integer page, java.lang.Integer limit, ResponseProtoHandler<Shop.CommentListApi> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("productId",productId);
        b.putString("sort",sort);
        b.putString("order",order);
        b.putInteger("page",page);
        b.putInteger("limit",limit);


        // Endpoint list/comment, decoded as Shop.CommentListApi.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/list/comment", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.CommentListApi model = Shop.CommentListApi.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Sends three filters as strings (insertTime, orderStatus, payStatus), followed by the same
     * sort, order, page and limit keys as listComment.
     */
    @Override
    public void listOrder(java.lang.String sessionId, java.lang.String insertTime, java.lang.String orderStatus, java.lang.String payStatus, java.lang.String sort, java.lang.String order, java.lang.Integer page, java.lang.Integer limit, ResponseProtoHandler<Shop.ListOrders> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("insertTime",insertTime);
        b.putString("orderStatus",orderStatus);
        b.putString("payStatus",payStatus);
        b.putString("sort",sort);
        b.putString("order",order);
        b.putInteger("page",page);
        b.putInteger("limit",limit);


        // The endpoint path is list/orders, plural, even though the method name is singular.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/list/orders", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded as Shop.ListOrders; the status, code and msg fields are read from it
                    // just as from every other reply type here.
                    Shop.ListOrders model = Shop.ListOrders.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Like listAddress, a request whose body holds only sessionId.
     */
    @Override
    public void listProductCart(java.lang.String sessionId, ResponseProtoHandler<Shop.ListProductCartApi> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);


        // Endpoint list/product/cart, decoded as Shop.ListProductCartApi.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/list/product/cart", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.ListProductCartApi model = Shop.ListProductCartApi.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Uses the same paging and sorting keys as listComment, sent to list/question instead.
     */
    @Override
    public void listQuestion(java.lang.String sessionId, java.lang.String productId, java.lang.String sort, java.lang.String order, java.lang.Integer page, java.lang.Integer limit, ResponseProtoHandler<Shop.QuestionAnswerListApi> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("productId",productId);
        b.putString("sort",sort);
        b.putString("order",order);
        b.putInteger("page",page);
        b.putInteger("limit",limit);


        // Endpoint list/question, decoded as Shop.QuestionAnswerListApi.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/list/question", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.QuestionAnswerListApi model = Shop.QuestionAnswerListApi.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * totalPrice is a Long sent through putLong next to the string address id; neither is checked
     * here.
     */
    @Override
    public void listSendTimes(java.lang.String sessionId, java.lang.Long totalPrice, java.lang.String addressId, ResponseProtoHandler<Shop.ListPossibleTimes> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putLong("totalPrice",totalPrice);
        b.putString("addressId",addressId);


        // Endpoint list/sendtimes.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/list/sendtimes", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded as Shop.ListPossibleTimes and passed to the handler unchanged.
                    Shop.ListPossibleTimes model = Shop.ListPossibleTimes.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * list is a boxed Boolean, so a caller may pass null here, which listCities' primitive flag
     * cannot receive.
     */
    @Override
    public void listUnits(java.lang.String sessionId, java.lang.String type, Boolean list, ResponseProtoHandler<Shop.ListUnits> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        b.putString("type",type);
        // Goes through the general put rather than putBoolean, so a null flag is handed to the
        // builder as is and its treatment is up to RequestBodyBuilder.
        b.put("list",list);


        // Endpoint list/units, decoded as Shop.ListUnits.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/list/units", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.ListUnits model = Shop.ListUnits.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Carries the same fields as addAddress, plus addressId to pick the record and an integer
     * priority; apart from those two additions the keys follow the same order.
     */
    @Override
    public void updateAddress(java.lang.String sessionId, java.lang.Integer priority, java.lang.String addressId, java.lang.String nickName, java.lang.String mobile, java.lang.String phone, java.lang.String city, java.lang.String sector, java.lang.String address, java.lang.String postalCode, java.lang.String recipientName, java.lang.String recipientPhone, java.lang.String locationLatitude, java.lang.String locationLongitude, ResponseProtoHandler<Shop.AddProduct> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        // priority is the only non-string field in this body and goes through putInteger; a null
        // is passed on unchecked.
        b.putInteger("priority",priority);
        b.putString("addressId",addressId);
        b.putString("nickName",nickName);
        b.putString("mobile",mobile);
        b.putString("phone",phone);
        b.putString("city",city);
        b.putString("sector",sector);
        b.putString("address",address);
        b.putString("postalCode",postalCode);
        b.putString("recipientName",recipientName);
        b.putString("recipientPhone",recipientPhone);
        b.putString("locationLatitude",locationLatitude);
        b.putString("locationLongitude",locationLongitude);


        // Endpoint update/address, decoded as Shop.AddProduct like the other address calls.
        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/update/address", "", b, null, new RawCallback() {
            @Override
            public void onError(int code, String message) {
                handler.onFailure(code, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    Shop.AddProduct model = Shop.AddProduct.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

    /**
     * Sends a price and a coupon code and expects a Shop.GetDiscountPrice reply.
     */
    @Override
    public void useCoupon(java.lang.String sessionId, java.lang.Long price, java.lang.String code, ResponseProtoHandler<Shop.GetDiscountPrice> handler) {

        RequestBodyBuilder b = new RequestBodyBuilder();

        b.putString("sessionId",sessionId);
        // The price goes through putLong, matching the long price sent by finalizeOrder.
        b.putLong("price",price);
        b.putString("code",code);


        this.vaslAppSdk.getClient().request(PublicValue.getBaseURL() + "/api/v1/shop/use/coupon", "", b, null, new RawCallback() {
            // The parameter is named errorCode so that, inside this anonymous class, it does not
            // shadow the method's coupon code parameter.
            @Override
            public void onError(int errorCode, String message) {
                handler.onFailure(errorCode, message);
            }

            @Override
            protected void onBytes(byte[] bytes) {
                try {
                    // Decoded as Shop.GetDiscountPrice; on status 1 the handler gets the whole
                    // message.
                    Shop.GetDiscountPrice model = Shop.GetDiscountPrice.parseFrom(bytes);
                    if (model.getStatus() == 1) {
                        handler.onSuccess(model);
                    } else {

                        // model.getCode() here is the reply's error code field and is unrelated to
                        // the coupon code sent in the body.
                        handler.onFailure(model.getCode(), model.getMsg());
                    }

                } catch (IOException e) {
                    handler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });

    }

}
