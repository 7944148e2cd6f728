/*
 * Declares catalogue reads for categories, products, stores and the home page, plus getCacheClear.
 * No method takes a token. Every method except getTest reports through Taniyar.getCategories, so
 * that one message type carries category, product and store results alike.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.products.taniyar.proto.holder.Taniyar;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.List;

public interface TaniyarServiceV1 {
    public void getCacheClear(ResponseProtoHandler<Taniyar.getCategories> response);

    public void getCategoryById(String id,
 boolean related,
 boolean export,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getHomePage(
 int page,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getMainCategories(
 boolean related,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getMainCategoriesPopular(
 boolean related,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getProductById(String id,
ResponseProtoHandler<Taniyar.getCategories> response);

    /**
     * ids is a raw List, so the compiler leaves its element type open.
     */
    public void getProductByIds(List ids,
ResponseProtoHandler<Taniyar.getCategories> response);

    /**
     * page and pageSize are primitive ints, so they cannot be null and a caller must always supply
     * values.
     */
    public void getProductsByCategoryId(String id,
 int page,
 int pageSize,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getProductsByStore(String storeId,
 int page,
 int pageSize,
ResponseProtoHandler<Taniyar.getCategories> response);

    /**
     * Overloads getProductsByStore with a trailing Integer status, which, being boxed, may be
     * null.
     */
    public void getProductsByStore(String storeId,
 int page,
 int pageSize,
 Integer status,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getProductsPopularByCategoryId(String id,
 int page,
 int pageSize,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getStoresPage(int page,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getSubCategoriesById(String id,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getSubCategoriesPopular(String id,
ResponseProtoHandler<Taniyar.getCategories> response);

    public void getTest(int page,
ResponseProtoHandler<Taniyar.getMainCategoriesPopular> response);

}
