/*
 * Wraps the event-manager endpoints as callback-style calls that share one request and response
 * flow. Each public method packs its arguments into a RequestBodyBuilder under fixed key names and
 * appends a fixed path to the base URL from PublicValue. It then hands both to the client obtained
 * from the shared VaslAppSDK. The raw reply bytes are parsed as the protobuf message that method
 * names: status 1 goes to listener.onSuccess, any other status to onFailure with the reply's code
 * and msg, and a parse failure to onFailure with the ParseException code. The sdk field is the
 * only state the methods share.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.event.manager.global.proto.holder.EventManagerV1;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.EventManagerService;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class EventManagerServiceImpl implements EventManagerService {
    /**
     * Given at construction and never replaced; getClient() is called on it for every request, so
     * each call uses whatever client the SDK returns at that moment. A null sdk is not caught here
     * and would only fail once the first request method runs.
     */
    VaslAppSDK sdk;

    public EventManagerServiceImpl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }

    /**
     * Posts a comment on one event. It sends the session id, the event id and the comment text,
     * and expects a General reply.
     */
    @Override
    public void addEventManagerComment(String sessionId, String eventId, String comment, ResponseProtoHandler<EventManagerV1.General> listener) {
        // Key names must match the server's parameter names exactly; the builder is local, so
        // concurrent calls never share a body.
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("eventId", eventId);
        params.putString("comment", comment);

        String path = "/api/v1/eventmanager/add/comment";
        // The base URL is read from PublicValue on every call, so a changed base URL takes effect
        // on the next request. The empty string and null arguments are passed to the client as
        // they stand.
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Transport-level errors are forwarded with the client's own code and message; no
                // reply body is parsed on this path.
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    // Protobuf's parseFrom throws InvalidProtocolBufferException, a subclass of
                    // IOException, when the bytes do not form a valid General message, and that
                    // lands in the catch below.
                    EventManagerV1.General response = EventManagerV1.General.parseFrom(data);
                    // A reply that parsed still counts as a failure unless status is exactly 1.
                    // For example, status 0 sends the reply's code and msg to onFailure, and the
                    // listener never receives the response object itself.
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    // Parse failures carry the library's ParseException code, which the listener
                    // can compare against to tell them apart from codes the server reported;
                    // e.getMessage() may be null.
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Likes an event: the same flow as addEventManagerComment, but only the session and event ids
     * are sent, to the add/like path, and the reply is a General message.
     */
    @Override
    public void addEventManagerLike(String sessionId, String eventId, ResponseProtoHandler<EventManagerV1.General> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("eventId", eventId);

        String path = "/api/v1/eventmanager/add/like";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    EventManagerV1.General response = EventManagerV1.General.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the session and event ids to the deactive/eventsubscriber path; apart from that path
     * it matches deleteEventSubscriber and registerEventSubscriber field for field.
     */
    @Override
    public void deActiveEventSubscriber(String sessionId, String eventId, ResponseProtoHandler<EventManagerV1.General> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("eventId", eventId);

        String path = "/api/v1/eventmanager/deactive/eventsubscriber";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    EventManagerV1.General response = EventManagerV1.General.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the session and event ids to the delete/eventsubscriber path and reports the General
     * reply with the usual status-1 rule.
     */
    @Override
    public void deleteEventSubscriber(String sessionId, String eventId, ResponseProtoHandler<EventManagerV1.General> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("eventId", eventId);

        String path = "/api/v1/eventmanager/delete/eventsubscriber";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    EventManagerV1.General response = EventManagerV1.General.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one page of the event-manager list. Sort and order are sent as free-form strings and
     * page as an Integer; none of them is checked or defaulted here.
     */
    @Override
    public void listEventManager(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<EventManagerV1.ListEventManagerPanel> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("sort", sort);
        params.putString("order", order);
        params.putInteger("page", page);

        String path = "/api/v1/eventmanager/list/eventmanager";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    // Only the message type differs from the General-returning methods; the
                    // status, code and msg checks below rely on ListEventManagerPanel exposing
                    // those same fields.
                    EventManagerV1.ListEventManagerPanel response = EventManagerV1.ListEventManagerPanel.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one page of comments for a single event. It sends the same paging keys as
     * listEventManager plus the event id, and parses the reply as ListCommentApi.
     */
    @Override
    public void listEventManagerCommentApi(String sessionId, String eventId, String sort, String order, Integer page, ResponseProtoHandler<EventManagerV1.ListCommentApi> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("eventId", eventId);
        params.putString("sort", sort);
        params.putString("order", order);
        params.putInteger("page", page);

        String path = "/api/v1/eventmanager/list/comment";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    EventManagerV1.ListCommentApi response = EventManagerV1.ListCommentApi.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Pages through subscriptions with the same sort, order and page keys as listEventManager but
     * no event id, and parses the reply as SubscriberEvents.
     */
    @Override
    public void listEventManagerSubscribers(String sessionId, String sort, String order, Integer page, ResponseProtoHandler<EventManagerV1.SubscriberEvents> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("sort", sort);
        params.putString("order", order);
        params.putInteger("page", page);

        String path = "/api/v1/eventmanager/list/eventsubscriber";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    EventManagerV1.SubscriberEvents response = EventManagerV1.SubscriberEvents.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same two ids as deActiveEventSubscriber and deleteEventSubscriber, to the
     * register/eventsubscriber path; success again means status 1 in the General reply.
     */
    @Override
    public void registerEventSubscriber(String sessionId, String eventId, ResponseProtoHandler<EventManagerV1.General> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("sessionId", sessionId);
        params.putString("eventId", eventId);

        String path = "/api/v1/eventmanager/register/eventsubscriber";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + path, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    EventManagerV1.General response = EventManagerV1.General.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }
}
