/*
 * Declares event listing, commenting, liking and subscriber management. Five calls share
 * EventManagerV1.General as their result, so one handler type can serve them.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.event.manager.global.proto.holder.EventManagerV1;
import com.miveVia.utils.ResponseProtoHandler;

public interface EventManagerService {

    /**
     * Events can be selected by categoryId or categorySlug; page is a boxed Integer.
     */
    void listEventManager( String ticket, String categoryId, String categorySlug, Integer page , ResponseProtoHandler<EventManagerV1.ListEventManagerPanel> handler);

    void addEventManagerComment( String ticket, String eventId, String text, ResponseProtoHandler<EventManagerV1.General> handler);

    void addEventManagerLike( String ticket, String eventId, ResponseProtoHandler<EventManagerV1.General> handler);

    /**
     * page and count are Strings and order is an Integer, matching the comment-list calls in the
     * content services.
     */
    void listEventManagerCommentApi( String ticket, String eventId, String page, String count, Integer order, ResponseProtoHandler<EventManagerV1.ListCommentApi> handler);

    void listEventManagerSubscribers( String ticket, String eventId, String page, Integer order, ResponseProtoHandler<EventManagerV1.SubscriberEvents> handler);

    /**
     * Takes a creatorTicket next to ticket instead of an eventId.
     */
    void registerEventSubscriber( String ticket, String creatorTicket, ResponseProtoHandler<EventManagerV1.General> handler);

    void deActiveEventSubscriber( String ticket, String eventId, ResponseProtoHandler<EventManagerV1.General> handler);

    void deleteEventSubscriber( String ticket, String eventId, ResponseProtoHandler<EventManagerV1.General> handler);
}
