/*
 * Declares shop calls for addresses, the cart, comments, questions, scores, orders, send times,
 * units and coupons. Each method takes a token first and returns its Shop proto result through the
 * trailing handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.shop.global.proto.holder.Shop;
import com.miveVia.utils.ResponseProtoHandler;

public interface ShopServiceV1 {
    /**
     * Twelve String parameters follow the token, so a swapped pair such as latitude and longitude
     * still compiles. updateAddress repeats this order, with an Integer id inserted after the
     * token and status added after type.
     */
    public void addAddress(String token,
 String title,
 String province,
 String city,
 String address,
 String postalCode,
 String receiverName,
 String receiverMobile,
 String latitude,
 String longitude,
 String description,
 String type,
ResponseProtoHandler<Shop.AddProduct> response);

    /**
     * Shop.AddProduct is the result type for addAddress, addComment, addQuestion, deleteAddress,
     * deleteProductCart, listAddress and updateAddress, so a change to that message reaches all
     * seven.
     */
    public void addComment(String token,
 String product,
 String title,
ResponseProtoHandler<Shop.AddProduct> response);

    public void addProductCart(String token,
 String product,
 String variant,
 String storeId,
 Integer quantity,
ResponseProtoHandler<Shop.AddProductCart> response);

    public void addQuestion(String token,
 String product,
 String title,
ResponseProtoHandler<Shop.AddProduct> response);

    public void addScore(String token,
 String product,
 Integer score,
ResponseProtoHandler<Shop.ListCities> response);

    /**
     * The address id is a String here but an Integer in updateAddress, so a caller holding one
     * form must convert it for the other.
     */
    public void deleteAddress(String token,
 String id,
ResponseProtoHandler<Shop.AddProduct> response);

    public void deleteProductCart(String token,
 String id,
 Integer productId,
ResponseProtoHandler<Shop.AddProduct> response);

    /**
     * finalizeOrder, listSendTimes and useCoupon each take a Long id. Here sendTimeId is an
     * Integer and sendTime a String, passed side by side.
     */
    public void finalizeOrder(String token,
 String address,
 Integer sendTimeId,
 String sendTime,
 String sendMethod,
 Long id,
ResponseProtoHandler<Shop.PaymentResult> response);

    public void getProduct(String token,
 String productId,
ResponseProtoHandler<Shop.ProductGetApi> response);

    public void listAddress(String token,
ResponseProtoHandler<Shop.AddProduct> response);

    /**
     * active is a primitive boolean and cannot be null, whereas listUnits takes a Boolean valid
     * that can.
     */
    public void listCities(String token,
 String province,
 boolean active,
ResponseProtoHandler<Shop.ListCities> response);

    public void listComment(String token,
 String product,
 String title,
 String sort,
 Integer page,
 Integer pageSize,
ResponseProtoHandler<Shop.CommentListApi> response);

    public void listOrder(String token,
 String address,
 String latitude,
 String longitude,
 String sendMethod,
 String sendTime,
 Integer page,
 Integer pageSize,
ResponseProtoHandler<Shop.ListOrders> response);

    public void listProductCart(String token,
ResponseProtoHandler<Shop.ListProductCartApi> response);

    public void listQuestion(String token,
 String product,
 String status,
 String sort,
 Integer page,
 Integer pageSize,
ResponseProtoHandler<Shop.QuestionAnswerListApi> response);

    public void listSendTimes(String token,
 Long id,
 String product,
ResponseProtoHandler<Shop.ListPossibleTimes> response);

    public void listUnits(String token,
 String id,
 Boolean valid,
ResponseProtoHandler<Shop.ListUnits> response);

    public void updateAddress(String token,
 Integer id,
 String title,
 String province,
 String city,
 String address,
 String postalCode,
 String receiverName,
 String receiverMobile,
 String latitude,
 String longitude,
 String description,
 String type,
 String status,
ResponseProtoHandler<Shop.AddProduct> response);

    public void useCoupon(String token,
 Long id,
 String coupon,
ResponseProtoHandler<Shop.GetDiscountPrice> response);

}
