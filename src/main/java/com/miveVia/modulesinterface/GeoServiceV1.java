/*
 * Declares a search for locations near a point, plus removing and setting a location by id. The
 * float coordinates and the int radius and count are primitives, so they cannot be null.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.geo.global.proto.holder.GeoGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface GeoServiceV1 {

    void nearLocation(String ticket, float latitude, float longitude, int radius, int count, ResponseProtoHandler<GeoGlobalV1.ListLocation> handler);

    void removeLocation(String ticket, String id, ResponseProtoHandler<GeoGlobalV1.RemoveLocation> handler);

    /**
     * isForceUpdate is a String, not a boolean.
     */
    void setLocation(String ticket, String id, String name, float latitude, float longitude, String address, String phoneNumber, String imageUrl, String isForceUpdate, ResponseProtoHandler<GeoGlobalV1.SetLocation> handler);

}
