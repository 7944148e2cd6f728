/*
 * Implements the support module's client calls by turning each method's arguments into a request
 * body and posting it to a path under the shared base URL through the SDK's HTTP client. Every
 * method follows the same path: build a RequestBodyBuilder, pass it to request together with a
 * RawCallback, and in onBytes decode the reply with the matching SupportGlobal protobuf parser. A
 * decoded reply whose status is 1 goes to the caller's ResponseProtoHandler as success, while any
 * other status, a transport error or a parse failure goes to onFailure. The only shared state is
 * the VaslAppSDK reference, which every call reads afresh. Methods that carry a file also relay
 * upload progress.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.model.FileUpload;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.SupportServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

/**
 * Every method returns void, so results reach callers only through the handler passed to each
 * call. No per-request data is kept in fields, so separate calls share nothing here beyond the SDK
 * reference.
 */
public class SupportServiceV1Impl implements SupportServiceV1 {
    /**
     * Package-private and not final, so code in the same package can replace it. Each method calls
     * getClient() on it at request time, so a new SDK or client is used by later requests only.
     */
    VaslAppSDK vaslAppSDK;

    /**
     * The SDK is stored without a check. A null argument surfaces only later, as a
     * NullPointerException thrown to the caller when the first method calls getClient(), before
     * any request is sent.
     */
    public SupportServiceV1Impl(VaslAppSDK vaslAppSDK) {
        this.vaslAppSDK = vaslAppSDK;
    }
    /**
     * Sends sessionId, threadId and status to changeMyThreadStatus and reports the decoded
     * ChangeMyThreadStatus. The status string is passed through unchecked, so this method enforces
     * no set of allowed values.
     */
    @Override
    public void changeMyThreadStatus(String sessionId, String threadId, String status, ResponseProtoHandler<SupportGlobal.ChangeMyThreadStatus> responseProtoHandler) {

        // A fresh builder per call keeps concurrent requests from sharing body fields.
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);
        requestBodyBuilder.putString("status", status);

        // The URL is the base URL read at this moment plus a fixed path. The method returns once
        // request returns, and the outcome reaches the handler only through the callback below.
        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/changeMyThreadStatus", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    // There is no onProgress override here, so any progress the client reports for
                    // this text-only request stays inside RawCallback and never reaches the
                    // handler.
                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // parseFrom throws InvalidProtocolBufferException, a subclass of
                            // IOException, when the bytes are not a valid message. The catch below
                            // turns that into a ParseException failure.
                            SupportGlobal.ChangeMyThreadStatus response = SupportGlobal.ChangeMyThreadStatus.parseFrom(bytes);
                            // Only status 1 counts as success. For example, a reply with status 0
                            // or 2 is passed on as onFailure(code, msg) using the server's own
                            // code and text rather than a local error code.
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            // The exception text becomes the failure message, so a caller can tell
                            // a malformed reply from a server refusal only by the ParseException
                            // code.
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the session, parentId, subject and description to createIssue and reports a
     * CreateIssue message. parentId is sent exactly as given, with no check here.
     */
    @Override
    public void createIssue(String sessionId, String parentId, String subject, String description, ResponseProtoHandler<SupportGlobal.CreateIssue> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("parentId", parentId);
        requestBodyBuilder.putString("subject", subject);
        requestBodyBuilder.putString("description", description);

        // responseProtoHandler is used inside the anonymous callback, which Java permits only
        // because the parameter is effectively final. Assigning to it anywhere in this method
        // would stop compilation.
        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/createIssue", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        // Each onBytes call ends in exactly one handler call: onSuccess, onFailure
                        // with the server's code, or onFailure with the parse code.
                        try {
                            SupportGlobal.CreateIssue response = SupportGlobal.CreateIssue.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends a chat message, an optional file and a status string to chatting/sendMessage, and
     * relays upload progress while the body is being sent.
     */
    @Override
    public void createMessage(String sessionId, String threadId, String message, FileUpload attachment, String status, ResponseProtoHandler<SupportGlobal.CreateNewMessage> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);
        requestBodyBuilder.putString("message", message);
        // The file goes into the same builder as the text fields, so one request carries both the
        // message and its attachment.
        requestBodyBuilder.putFile("attachment", attachment);
        requestBodyBuilder.putString("status", status);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/chatting/sendMessage", "", requestBodyBuilder, null,
                new RawCallback() {
                    // Calls super first so RawCallback's own progress handling still runs, then
                    // mirrors the same three values to the handler. For example, 512 of 2048 bytes
                    // sent arrives as done 512 and total 2048, together with the percentage the
                    // client computed.
                    @Override
                    public void onProgress(double progressPercent, long done, long total) {
                        super.onProgress(progressPercent, done, total);
                        responseProtoHandler.onProgress(progressPercent, done, total);
                    }

                    @Override
                    public void onError(int errorCode, String message2) {
                        responseProtoHandler.onFailure(errorCode, message2);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // The reply is decoded as CreateNewMessage, whose name differs from
                            // both the method and the sendMessage path, so a change to the
                            // response type must be made here and in the handler's type argument
                            // together.
                            SupportGlobal.CreateNewMessage response = SupportGlobal.CreateNewMessage.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Opens a thread under issueId with a priority, subject, description and optional file,
     * posting to createThread and relaying upload progress.
     */
    @Override
    public void createThread(String sessionId, String issueId, Integer priority, String subject, String description, FileUpload attachment, ResponseProtoHandler<SupportGlobal.CreateThread> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("issueId", issueId);
        // priority is the only non-string field in the file and is put with putInteger. Being an
        // Integer, it may be null at the call site, and no default priority is substituted here.
        requestBodyBuilder.putInteger("priority", priority);
        requestBodyBuilder.putString("subject", subject);
        requestBodyBuilder.putString("description", description);
        requestBodyBuilder.putFile("attachment", attachment);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/createThread", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onProgress(double progressPercent, long done, long total) {
                        // Without this override, upload progress for the attachment would stop at
                        // RawCallback and never reach the caller.
                        super.onProgress(progressPercent, done, total);
                        responseProtoHandler.onProgress(progressPercent, done, total);
                    }

                    @Override
                    public void onError(int errorCode, String message2) {
                        // Failures before a reply, such as a lost connection or an error status
                        // reported by the client, arrive here instead of onBytes.
                        responseProtoHandler.onFailure(errorCode, message2);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as CreateThread. The status, code and msg fields read below
                            // must exist on this message, as they do for every response type in
                            // the file.
                            SupportGlobal.CreateThread response = SupportGlobal.CreateThread.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Adds a message with an optional file to an existing thread through createThreadConversation.
     * It takes the same parameters as createTicketConversation and differs only in endpoint and
     * response type.
     */
    @Override
    public void createThreadConversation(String sessionId, String threadId, String message, FileUpload attachment, ResponseProtoHandler<SupportGlobal.CreateThreadConversation> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);
        requestBodyBuilder.putString("message", message);
        // The attachment is the last field put. Progress reported for this request is forwarded
        // below, since the file usually dominates the body size.
        requestBodyBuilder.putFile("attachment", attachment);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/createThreadConversation", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onProgress(double progressPercent, long done, long total) {
                        super.onProgress(progressPercent, done, total);
                        responseProtoHandler.onProgress(progressPercent, done, total);
                    }

                    @Override
                    public void onError(int errorCode, String message2) {
                        // As in createMessage, message2 avoids hiding the method's message
                        // parameter inside the callback.
                        responseProtoHandler.onFailure(errorCode, message2);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // A reply that parses but carries a status other than 1 is reported
                            // with its own code and msg, not with ParseException.
                            SupportGlobal.CreateThreadConversation response = SupportGlobal.CreateThreadConversation.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * The body is identical to createThread's, with the same six keys in the same order, but it is
     * posted to ticketing/createTicket and decoded as CreateTicket. A change to one request's
     * fields is therefore not reflected in the other.
     */
    @Override
    public void createTicket(String sessionId, String issueId, Integer priority, String subject, String description, FileUpload attachment, ResponseProtoHandler<SupportGlobal.CreateTicket> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("issueId", issueId);
        // The same Integer priority rule as createThread applies: a null is passed to putInteger
        // unchanged.
        requestBodyBuilder.putInteger("priority", priority);
        requestBodyBuilder.putString("subject", subject);
        requestBodyBuilder.putString("description", description);
        requestBodyBuilder.putFile("attachment", attachment);

        // The path is under ticketing, unlike the thread variant, which sits directly under
        // support.
        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/ticketing/createTicket", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onProgress(double progressPercent, long done, long total) {
                        // Progress is forwarded after super runs, in the same order as in the
                        // other upload calls.
                        super.onProgress(progressPercent, done, total);
                        responseProtoHandler.onProgress(progressPercent, done, total);
                    }

                    @Override
                    public void onError(int errorCode, String message2) {
                        responseProtoHandler.onFailure(errorCode, message2);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as CreateTicket. Only status 1 reaches onSuccess.
                            SupportGlobal.CreateTicket response = SupportGlobal.CreateTicket.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts a message and optional file to ticketing/createTicketConversation. The target
     * conversation is sent under the key threadId, the same key the thread variant uses.
     */
    @Override
    public void createTicketConversation(String sessionId, String threadId, String message, FileUpload attachment, ResponseProtoHandler<SupportGlobal.CreateTicketConversation> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);
        requestBodyBuilder.putString("message", message);
        // The file part is what makes progress forwarding in this callback meaningful.
        requestBodyBuilder.putFile("attachment", attachment);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/ticketing/createTicketConversation", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onProgress(double progressPercent, long done, long total) {
                        super.onProgress(progressPercent, done, total);
                        responseProtoHandler.onProgress(progressPercent, done, total);
                    }

                    @Override
                    public void onError(int errorCode, String message2) {
                        // Error code and text pass through unchanged from the client.
                        responseProtoHandler.onFailure(errorCode, message2);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as CreateTicketConversation before the status check.
                            SupportGlobal.CreateTicketConversation response = SupportGlobal.CreateTicketConversation.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Requires only the session. The body carries sessionId alone, so no argument of this method
     * selects which thread is returned.
     */
    @Override
    public void directGetThread(String sessionId, ResponseProtoHandler<SupportGlobal.DirectGetThread> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        // No second field is added, so this body holds one key.
        requestBodyBuilder.putString("sessionId", sessionId);


        // There is no progress override, matching the other calls that send no file.
        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/directGetThread", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as DirectGetThread. A missing or invalid reply ends in the
                            // catch below.
                            SupportGlobal.DirectGetThread response = SupportGlobal.DirectGetThread.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the issue id under the key id, as listIssue and removeIssue do, together with subject
     * and description, to editIssue.
     */
    @Override
    public void editIssue(String sessionId, String id, String subject, String description, ResponseProtoHandler<SupportGlobal.EditIssue> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);
        requestBodyBuilder.putString("subject", subject);
        // Both text fields are put on every call, so this method has no way to leave one out of
        // the body.
        requestBodyBuilder.putString("description", description);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/editIssue", "", requestBodyBuilder, null,
                new RawCallback() {

                    @Override
                    public void onError(int errorCode, String message2) {
                        responseProtoHandler.onFailure(errorCode, message2);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as EditIssue. Only status 1 reaches onSuccess.
                            SupportGlobal.EditIssue response = SupportGlobal.EditIssue.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches messages for threadId from chatting/getChatMessages. Unlike listMyMessageDetails it
     * has no page argument, so the request carries no paging field.
     */
    @Override
    public void getChatMessages(String sessionId, String threadId, ResponseProtoHandler<SupportGlobal.GetChatMessagesApi> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/chatting/getChatMessages", "", requestBodyBuilder, null,
                new RawCallback() {

                    @Override
                    public void onError(int errorCode, String message2) {
                        responseProtoHandler.onFailure(errorCode, message2);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // The response type is GetChatMessagesApi, which must match the
                            // handler's type argument for onSuccess to compile.
                            SupportGlobal.GetChatMessagesApi response = SupportGlobal.GetChatMessagesApi.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts sessionId and threadId to getMyThreadDataById and reports the decoded GetThreadData.
     */
    @Override
    public void getMyThreadDataById(String sessionId, String threadId, ResponseProtoHandler<SupportGlobal.GetThreadData> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/getMyThreadDataById", "", requestBodyBuilder, null,
                new RawCallback() {

                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as GetThreadData, the same status rule applies: 1 means
                            // success, anything else means failure with the server's code.
                            SupportGlobal.GetThreadData response = SupportGlobal.GetThreadData.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the id under the key ticketId, unlike the ticket conversation calls, which use
     * threadId. The request goes to ticketing/getTicketDataById.
     */
    @Override
    public void getMyTicketDataById(String sessionId, String ticketId, ResponseProtoHandler<SupportGlobal.GetTicketData> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("ticketId", ticketId);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/ticketing/getTicketDataById", "", requestBodyBuilder, null,
                new RawCallback() {

                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as GetTicketData. A parse failure reports ParseException
                            // with the exception text.
                            SupportGlobal.GetTicketData response = SupportGlobal.GetTicketData.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Session-only like directGetThread, but posted to chatting/getSupportThreadId and decoded as
     * GetSupportThreadId.
     */
    @Override
    public void getSupportThreadId(String sessionId, ResponseProtoHandler<SupportGlobal.GetSupportThreadId> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);


        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/chatting/getSupportThreadId", "", requestBodyBuilder, null,
                new RawCallback() {

                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Only status 1 passes the result on. Any other status gives onFailure
                            // with the server's code and msg.
                            SupportGlobal.GetSupportThreadId response = SupportGlobal.GetSupportThreadId.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts sessionId and id to listIssue. It has the same body as listTicketingIssue, which
     * differs only in its ticketing path and response type.
     */
    @Override
    public void listIssue(String sessionId, String id, ResponseProtoHandler<SupportGlobal.ListIssue> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        // id is sent as a string, so callers must convert numeric ids themselves.
        requestBodyBuilder.putString("id", id);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/listIssue", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ListIssue before the status check.
                            SupportGlobal.ListIssue response = SupportGlobal.ListIssue.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Lists message categories from messaging/listMyMessageCategories. page is a String, so a
     * value such as "1" is sent as given, with no numeric check or default.
     */
    @Override
    public void listMyMessageCategories(String sessionId, String page, ResponseProtoHandler<SupportGlobal.ListMessageCategories> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("page", page);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/messaging/listMyMessageCategories", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ListMessageCategories. A status other than 1 is reported
                            // as failure even if the message holds other data.
                            SupportGlobal.ListMessageCategories response = SupportGlobal.ListMessageCategories.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts sessionId, threadId and page to messaging/listMyMessageDetails. It is the only
     * thread-scoped call in the file that also pages.
     */
    @Override
    public void listMyMessageDetails(String sessionId, String threadId, String page, ResponseProtoHandler<SupportGlobal.ListDetailsOfMessage> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);
        // page is appended last, and as with other string fields, no default is applied when the
        // caller passes none.
        requestBodyBuilder.putString("page", page);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/messaging/listMyMessageDetails", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ListDetailsOfMessage.
                            SupportGlobal.ListDetailsOfMessage response = SupportGlobal.ListDetailsOfMessage.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts sessionId and threadId to listMyThreadConversations. The key set matches
     * getMyThreadDataById; only the path and response type differ.
     */
    @Override
    public void listMyThreadConversations(String sessionId, String threadId, ResponseProtoHandler<SupportGlobal.ListThreadConversations> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/listMyThreadConversations", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ListThreadConversations. A parse error yields
                            // ParseException.
                            SupportGlobal.ListThreadConversations response = SupportGlobal.ListThreadConversations.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Lists the session's threads by page. The status argument is sent under a different key, as
     * the next lines show.
     */
    @Override
    public void listMyThreads(String sessionId, String page, String status, ResponseProtoHandler<SupportGlobal.ListThreads> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("page", page);
        // The value passed as status is written under the key type. For example, listMyThreads(s,
        // "2", "A") sends sessionId=s, page=2 and type=A.
        requestBodyBuilder.putString("type", status);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/listMyThreads", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ListThreads. Only status 1 reaches onSuccess.
                            SupportGlobal.ListThreads response = SupportGlobal.ListThreads.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the conversation id under the key threadId, as createTicketConversation does, to the
     * ticketing path below.
     */
    @Override
    public void listMyTicketConversations(String sessionId, String threadId, ResponseProtoHandler<SupportGlobal.ListTicketConversations> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("threadId", threadId);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/ticketing/listMyTicketConersations", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ListTicketConversations before the status check.
                            SupportGlobal.ListTicketConversations response = SupportGlobal.ListTicketConversations.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Uses the same key mapping as listMyThreads, with status sent as type. The path sits directly
     * under support rather than under ticketing.
     */
    @Override
    public void listMyTickets(String sessionId, String page, String status, ResponseProtoHandler<SupportGlobal.ListMyTickets> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("page", page);
        // The status parameter is put under the key type here too.
        requestBodyBuilder.putString("type", status);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/listMyTickets", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ListMyTickets. Failures carry the server's code and msg.
                            SupportGlobal.ListMyTickets response = SupportGlobal.ListMyTickets.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts sessionId and id to ticketing/listIssue. The body matches listIssue's; only the path
     * and the ListTicketingIssue response type differ.
     */
    @Override
    public void listTicketingIssue(String sessionId, String id, ResponseProtoHandler<SupportGlobal.ListTicketingIssue> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/ticketing/listIssue", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ListTicketingIssue. A status other than 1 is a failure.
                            SupportGlobal.ListTicketingIssue response = SupportGlobal.ListTicketingIssue.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * This is the only method whose body omits sessionId: it sends messageId alone to
     * readThreadConversation.
     */
    @Override
    public void readThreadConversation(String messageId, ResponseProtoHandler<SupportGlobal.ReadThreadConversation> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("messageId", messageId);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/readThreadConversation", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message4) {
                        responseProtoHandler.onFailure(errorCode, message4);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as ReadThreadConversation. A parse error yields
                            // ParseException with the exception text.
                            SupportGlobal.ReadThreadConversation response = SupportGlobal.ReadThreadConversation.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts sessionId and the issue id, under the key id, to removeIssue and reports the decoded
     * RemoveIssue.
     */
    @Override
    public void removeIssue(String sessionId, String id, ResponseProtoHandler<SupportGlobal.RemoveIssue> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("id", id);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/removeIssue", "", requestBodyBuilder, null,
                new RawCallback() {

                    @Override
                    public void onError(int errorCode, String message) {
                        responseProtoHandler.onFailure(errorCode, message);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Only status 1 reaches onSuccess. Any other status reaches onFailure
                            // with the server's code and msg.
                            SupportGlobal.RemoveIssue response = SupportGlobal.RemoveIssue.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts sessionId and messageId to chatting/seenMessage. Unlike readThreadConversation, which
     * sends the message id alone, it includes the session.
     */
    @Override
    public void seenMessageOfConversation(String sessionId, String messageId, ResponseProtoHandler<SupportGlobal.SeenMessage> responseProtoHandler) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        requestBodyBuilder.putString("sessionId", sessionId);
        requestBodyBuilder.putString("messageId", messageId);

        vaslAppSDK.getClient().request(PublicValue.getBaseURL() + "/api/v1/support/chatting/seenMessage", "", requestBodyBuilder, null,
                new RawCallback() {
                    @Override
                    public void onError(int errorCode, String message4) {
                        responseProtoHandler.onFailure(errorCode, message4);
                    }

                    @Override
                    protected void onBytes(byte[] bytes) {
                        try {
                            // Decoded as SeenMessage. As everywhere in this file, the handler
                            // receives exactly one callback for each reply body.
                            SupportGlobal.SeenMessage response = SupportGlobal.SeenMessage.parseFrom(bytes);
                            if (response.getStatus() == 1)
                                responseProtoHandler.onSuccess(response);
                            else
                                responseProtoHandler.onFailure(response.getCode(), response.getMsg());
                        } catch (IOException e) {
                            responseProtoHandler.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                        }
                    }
                });
    }
}
