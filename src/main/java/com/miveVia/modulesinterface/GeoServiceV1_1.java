/*
 * Keeps the remove and set signatures of GeoServiceV1, typed to GeoGlobalV1_1 messages, and
 * declares no nearLocation call.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.geo.global.proto.holder.GeoGlobalV1_1;
import com.miveVia.utils.ResponseProtoHandler;

public interface GeoServiceV1_1 {

    void removeLocation(String ticket, String id, ResponseProtoHandler<GeoGlobalV1_1.RemoveLocation> handler);

    /**
     * The arguments match GeoServiceV1.setLocation in order and type.
     */
    void setLocation(String ticket, String id, String name, float latitude, float longitude, String address, String phoneNumber, String imageUrl, String isForceUpdate, ResponseProtoHandler<GeoGlobalV1_1.SetLocation> handler);

}
