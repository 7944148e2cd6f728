/*
 * Declares one call that creates a link from title, deep, desc and image strings and returns
 * DynamicLink.LinkAdd through the handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.dynamiclink.proto.holder.DynamicLink;
import com.miveVia.utils.ResponseProtoHandler;

public interface DynamicLinkServiceV1 {

    void linkAdd(String ticket, String title, String deep, String desc, String image, ResponseProtoHandler<DynamicLink.LinkAdd> handler);
}
