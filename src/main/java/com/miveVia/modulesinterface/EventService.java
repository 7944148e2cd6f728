/*
 * Declares one call taking ticket, time and page as Strings and delivering an
 * EventGlobalV1.EventGet through the handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.event.global.proto.holder.EventGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface EventService {

    void nearLocation(String ticket, String time, String page, ResponseProtoHandler<EventGlobalV1.EventGet> handler);

}
