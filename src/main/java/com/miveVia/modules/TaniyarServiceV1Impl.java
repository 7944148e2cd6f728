/*
 * Wraps the catalogue endpoints as asynchronous calls. They cover cache clearing, categories, home
 * and store pages, products and keyword search. Each method copies its arguments into a
 * RequestBodyBuilder under fixed keys and appends a fixed path to PublicValue.getBaseURL(). It
 * sends the request through the client of the SDK object passed to the constructor. An anonymous
 * RawCallback then forwards transport errors or parses the raw reply bytes as a protobuf message.
 * A status of 1 sends that message to onSuccess, and any other status sends the message's code and
 * msg to onFailure. Apart from the stored SDK reference, the object keeps no state between calls.
 */
package com.miveVia.modules;

import com.github.library.callback.RawCallback;
import com.github.library.type.ErrorCode;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.products.taniyar.proto.holder.Taniyar;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.TaniyarServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;
import java.util.List;

/**
 * Every request method follows the same build, send and parse shape. Only the body keys, the path
 * and, in one method, the reply type differ, so a change to reply handling has to be repeated in
 * each anonymous callback.
 */
public class TaniyarServiceV1Impl implements TaniyarServiceV1 {

    /**
     * Holds the SDK object whose getClient() carries every request. It is assigned only in the
     * constructor within this class.
     */
    VaslAppSDK vaslAppSdk;

    /**
     * Stores the SDK reference without checking it. A null argument is not rejected here and fails
     * with a NullPointerException at the first getClient() call.
     */
    public TaniyarServiceV1Impl(VaslAppSDK vasl) {
        vaslAppSdk = vasl;
    }

    /**
     * Sends a request with no body fields to the clearcache path and reads the reply as a
     * getCategories message, the same type most other methods here use.
     */
    @Override
    public void getCacheClear(final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        // No fields are put into this builder, so the request carries only an empty body.
        RequestBodyBuilder postData = new RequestBodyBuilder();
        final String actionUrl="/api/v1/taniyar/clearcache";
       // The base URL and the path are joined by plain concatenation. The path already begins with
       // a slash, so a base ending in a slash would put two slashes before api.
       vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    // Client-side or transport failures skip parsing entirely. The handler
                    // receives the client's own error number and message unchanged.
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        // parseFrom throws InvalidProtocolBufferException, a subclass of
                        // IOException, when the bytes are not a valid message. The catch turns
                        // that into a handler failure, so no exception leaves the callback.
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            // Only a status of exactly 1 counts as success. For example, a reply
                            // that parses with status 1 reaches onSuccess, while one with status 3
                            // and code c reaches onFailure(c, msg) even though the transport
                            // succeeded.
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            // A parse failure is reported with the ParseException code rather than
                            // a server code, which lets the handler tell bad bytes apart from a
                            // server-side refusal.
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                       }

                    }
                });

    }

    /**
     * Sends a category id and two boolean flags. The reply is read as getCategories under the same
     * status rule as the other methods.
     */
    @Override
    public void getCategoryById(String id, boolean getChildren, boolean getParent, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("id",id);
        postData.putBoolean("getChildren",getChildren);
        // The getParent argument goes out under the key getParents, with a trailing s, while
        // getChildren keeps its own name as the key.
        postData.putBoolean("getParents",getParent);
        final String actionUrl="/api/v1/taniyar/category/getCategoryById";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends only a page number to the user home path. The value is passed through as given, so any
     * range check is left to the server.
     */
    @Override
    public void getHomePage(int page, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        // putInteger receives a primitive int here, so this body field can never be null.
        postData.putInteger("page", page);
        final String actionUrl="/api/v1/taniyar/user/home";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends one flag, under the key getSubCategories, to the main categories path.
     */
    @Override
    public void getMainCategories(boolean getSubCategories, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putBoolean("getSubCategories",getSubCategories);
        final String actionUrl="/api/v1/taniyar/category/getMainCategories";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Builds exactly the same body as getMainCategories and differs only in the path, which ends
     * in getMainCategoriesPopular.
     */
    @Override
    public void getMainCategoriesPopular(boolean getSubCategories, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putBoolean("getSubCategories",getSubCategories);
        final String actionUrl="/api/v1/taniyar/category/getMainCategoriesPopular";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }




    /**
     * The only method here that parses the reply as getMainCategoriesPopular instead of
     * getCategories. Its handler type parameter must match that message type for the call to
     * compile.
     */
    @Override
    public void getTest(int skip, final ResponseProtoHandler<Taniyar.getMainCategoriesPopular> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        // The skip argument is written under the key page. A call with skip 40 therefore sends
        // page=40 to the test path.
        postData.putInteger("page", skip);
        final String actionUrl="/api/v1/taniyar/user/test";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            // The status, code and msg accessors come from the
                            // getMainCategoriesPopular message here. The success test still
                            // compares status with 1.
                            Taniyar.getMainCategoriesPopular obj = Taniyar.getMainCategoriesPopular.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Same body shape as getHomePage, a single page integer, but sent to the user stores path.
     */
    @Override
    public void getStoresPage(int page, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putInteger("page", page);
        final String actionUrl="/api/v1/taniyar/user/stores";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends a single id under the key id to the getSubCategoriesById path.
     */
    @Override
    public void getSubCategoriesById(String id, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("id",id);
        final String actionUrl="/api/v1/taniyar/category/getSubCategoriesById";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * The method name ends in Popular, but the path is getSubCategoriesByIdPopular, with ById in
     * the middle. Keep that in mind when matching methods to server routes.
     */
    @Override
    public void getSubCategoriesPopular(String id, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("id",id);
        final String actionUrl="/api/v1/taniyar/category/getSubCategoriesByIdPopular";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends one product id. The reply is still read as a getCategories message, so the handler
     * gets that type rather than a product-specific one.
     */
    @Override
    public void getProductById(String id, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("id",id);
        final String actionUrl="/api/v1/taniyar/products/getProductById";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Takes a raw List, so the element type is not checked at compile time. The caller decides
     * what the ids are made of.
     */
    @Override
    public void getProductByIds(List ids, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        // The whole list is stored under the singular key id. How the list is encoded in the body
        // is decided by RequestBodyBuilder.putList.
        postData.putList("id",ids);
        final String actionUrl="/api/v1/taniyar/products/getProductByIds";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends a category id plus paging. For example, id c1, page 2 and pageSize 20 produce the body
     * fields id=c1, page=2 and pagesize=20.
     */
    @Override
    public void getProductsPopularByCategoryId(String id, int page, int pageSize, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("id",id);
        postData.putInteger("page", page);
        // The page size key is all lowercase, pagesize, in every paged method of this class.
        postData.putInteger("pagesize", pageSize);
        final String actionUrl="/api/v1/taniyar/products/getProductsPopularByCategoryId";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Same three body fields as getProductsPopularByCategoryId, sent to the
     * getProductsByCategoryId path.
     */
    @Override
    public void getProductsByCategoryId(String id, int page, int pageSize, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("id",id);
        postData.putInteger("page", page);
        postData.putInteger("pagesize", pageSize);
        final String actionUrl="/api/v1/taniyar/products/getProductsByCategoryId";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * Pages through products under the key store. The method shares its name with the overload
     * below, which Java tells apart by that overload's extra Integer parameter.
     */
    @Override
    public void getProductsByStore(String store, int page, int pageSize, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("store",store);
        postData.putInteger("page", page);
        postData.putInteger("pagesize", pageSize);
        final String actionUrl="/api/v1/taniyar/products/getProductsByStore";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }

    /**
     * This overload, chosen when a fifth Integer argument is supplied, sends q under the key
     * keyword to the search/query path. It does not call the store listing path.
     */
    @Override
    public void getProductsByStore(String q, int page, int pageSize,Integer catId, final ResponseProtoHandler<Taniyar.getCategories> Handler) {
        RequestBodyBuilder postData = new RequestBodyBuilder();
        postData.putString("keyword",q);
        postData.putInteger("page", page);
        postData.putInteger("pagesize", pageSize);
        // catId is a boxed Integer, so a caller can pass null for it. page and pageSize are
        // primitives and always carry a number.
        postData.putInteger("catId", catId);
        final String actionUrl="/api/v1/taniyar/search/query";
        vaslAppSdk.getClient().sendRequest(PublicValue.getBaseURL() + actionUrl, "",
                postData, null, new RawCallback() {
                    @Override
                    public void onError(final int error, String message) {
                        Handler.onFailure(error,message);
                    }

                    @Override
                    protected void onBytes(byte[] v) {
                        try {

                            Taniyar.getCategories obj = Taniyar.getCategories.parseFrom(v);
                            if (obj.getStatus() == 1) {
                                Handler.onSuccess(obj);
                            } else {
                                Handler.onFailure(obj.getCode(),obj.getMsg());
                            }

                        } catch (IOException e) {
                            Handler.onFailure(ErrorCode.ParseException.getCode(),e.getMessage());
                        }

                    }
                });
    }
}
