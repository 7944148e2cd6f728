/*
 * Declares support calls over issues, messages, threads and tickets: creating, editing, listing
 * and reading them, and marking messages seen. Every method takes a token first and hands its
 * SupportGlobal result to the trailing handler. Threads and tickets use parallel calls with
 * matching parameter lists that differ in method name and result type.
 */
package com.miveVia.modulesinterface;

import com.github.library.model.FileUpload;
import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;
import com.miveVia.utils.ResponseProtoHandler;

public interface SupportServiceV1 {
    public void changeMyThreadStatus(String token,
 String id,
 String status,
ResponseProtoHandler<SupportGlobal.ChangeMyThreadStatus> response);

    public void createIssue(String token,
 String categoryId,
 String title,
 String description,
ResponseProtoHandler<SupportGlobal.CreateIssue> response);

    /**
     * page is a String here, and the body arrives as a FileUpload followed by a second token
     * string, token2.
     */
    public void createMessage(String token,
 String page,
 String title,
 FileUpload body,
 String token2,
ResponseProtoHandler<SupportGlobal.CreateNewMessage> response);

    /**
     * createThread and createTicket share this exact parameter list, with priority as an Integer
     * and attachment as a FileUpload. A caller switching between them changes only the method and
     * the handler type.
     */
    public void createThread(String token,
 String title,
 Integer priority,
 String departmentId,
 String message,
 FileUpload attachment,
ResponseProtoHandler<SupportGlobal.CreateThread> response);

    /**
     * createThreadConversation and createTicketConversation both take the parent id, a message and
     * a FileUpload attachment.
     */
    public void createThreadConversation(String token,
 String id,
 String message,
 FileUpload attachment,
ResponseProtoHandler<SupportGlobal.CreateThreadConversation> response);

    public void createTicket(String token,
 String title,
 Integer priority,
 String departmentId,
 String message,
 FileUpload attachment,
ResponseProtoHandler<SupportGlobal.CreateTicket> response);

    public void createTicketConversation(String token,
 String id,
 String message,
 FileUpload attachment,
ResponseProtoHandler<SupportGlobal.CreateTicketConversation> response);

    public void directGetThread(String token,
ResponseProtoHandler<SupportGlobal.DirectGetThread> response);

    public void editIssue(String token,
 String id,
 String title,
 String description,
ResponseProtoHandler<SupportGlobal.EditIssue> response);

    public void getChatMessages(String token,
 String id,
ResponseProtoHandler<SupportGlobal.GetChatMessagesApi> response);

    /**
     * getMyTicketDataById names its id parameter ticketId, while this thread version calls it id;
     * both are Strings.
     */
    public void getMyThreadDataById(String token,
 String id,
ResponseProtoHandler<SupportGlobal.GetThreadData> response);

    public void getMyTicketDataById(String token,
 String ticketId,
ResponseProtoHandler<SupportGlobal.GetTicketData> response);

    public void getSupportThreadId(String token,
ResponseProtoHandler<SupportGlobal.GetSupportThreadId> response);

    public void listIssue(String token,
 String name,
ResponseProtoHandler<SupportGlobal.ListIssue> response);

    public void listMyMessageCategories(String token,
 String id,
ResponseProtoHandler<SupportGlobal.ListMessageCategories> response);

    /**
     * Takes tid and categoryId as two Strings in that order, so passing them reversed still
     * compiles.
     */
    public void listMyMessageDetails(String token,
 String tid,
 String categoryId,
ResponseProtoHandler<SupportGlobal.ListDetailsOfMessage> response);

    public void listMyThreadConversations(String token,
 String id,
ResponseProtoHandler<SupportGlobal.ListThreadConversations> response);

    /**
     * listMyThreads and listMyTickets each take q and then status, both as Strings.
     */
    public void listMyThreads(String token,
 String q,
 String status,
ResponseProtoHandler<SupportGlobal.ListThreads> response);

    public void listMyTicketConversations(String token,
 String id,
ResponseProtoHandler<SupportGlobal.ListTicketConversations> response);

    public void listMyTickets(String token,
 String q,
 String status,
ResponseProtoHandler<SupportGlobal.ListMyTickets> response);

    public void listTicketingIssue(String token,
 String name,
ResponseProtoHandler<SupportGlobal.ListTicketingIssue> response);

    /**
     * Takes only a token, with no conversation id, unlike seenMessageOfConversation.
     */
    public void readThreadConversation(String token,
ResponseProtoHandler<SupportGlobal.ReadThreadConversation> response);

    public void removeIssue(String token,
 String id,
ResponseProtoHandler<SupportGlobal.RemoveIssue> response);

    public void seenMessageOfConversation(String token,
 String id,
ResponseProtoHandler<SupportGlobal.SeenMessage> response);

}
