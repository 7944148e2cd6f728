/*
 * Keeps four in-memory records: threads in creation order, each thread's owner id, each user's
 * direct thread id, and each thread's message list. newThread writes the last three, and ownThread
 * checks the owner before any message list is read or extended, so another user's thread answers
 * NOT_FOUND. Every handler first needs a live session through store.subscriber. Thread ids count
 * up, so the third thread is "t3", and messages are numbered from 1 within each thread.
 */
package standin;

import com.beltanor.vaslapp.modules.support.global.proto.holder.SupportGlobal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in of the support module (/api/v1/support/...): the seed's issues, and the threads and
 * messages subscribers create, each seen only by its owner.
 */
class SupportApi {

    private final Store store;
    private final List<SupportGlobal.Thread> threads = new ArrayList<>();
    private final Map<String, String> owners = new HashMap<>();
    private final Map<String, String> directThreads = new HashMap<>();
    private final Map<String, List<SupportGlobal.ThreadConversation>> conversations = new HashMap<>();

    SupportApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("/api/v1/support/listIssue", this::listIssue);
        routes.put("/api/v1/support/createThread", this::createThread);
        routes.put("/api/v1/support/listMyThreads", this::listMyThreads);
        routes.put("/api/v1/support/directGetThread", this::directGetThread);
        routes.put("/api/v1/support/listMyThreadConversations", this::listConversations);
        routes.put("/api/v1/support/createThreadConversation", this::createConversation);
    }

    /** The issues under the given one, or the top ones when no id is given. */
    private SupportGlobal.ListIssue listIssue(StandInServer.Params p) throws StandInServer.ApiError {
        store.subscriber(p);
        String parent = p.get("id");
        SupportGlobal.ListIssue.Builder list = SupportGlobal.ListIssue.newBuilder();
        for (Store.Issue issue : store.seed.issues)
            if (parent == null ? issue.parent == null : parent.equals(issue.parent))
                list.addData(issue(issue));
        return list.build();
    }

    private SupportGlobal.CreateThread createThread(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        Store.Issue issue = null;
        for (Store.Issue candidate : store.seed.issues)
            if (candidate.id.equals(p.require("issueId")))
                issue = candidate;
        if (issue == null)
            throw new StandInServer.ApiError(StandInServer.ApiError.NOT_FOUND, "Issue not found");
        SupportGlobal.Thread thread = newThread(user, p.require("subject"), p.require("description"), issue);
        return SupportGlobal.CreateThread.newBuilder().setData(thread).build();
    }

    /** The subscriber's threads, newest first, 10 a page. */
    private SupportGlobal.ListThreads listMyThreads(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        List<SupportGlobal.Thread> mine = new ArrayList<>();
        for (SupportGlobal.Thread thread : threads)
            if (user.id.equals(owners.get(thread.getId())))
                mine.add(0, thread);
        int from = Math.max(p.getInt("page", 1) - 1, 0) * ContentApi.PAGE_SIZE;
        return SupportGlobal.ListThreads.newBuilder()
                .addAllData(mine.subList(Math.min(from, mine.size()), Math.min(from + ContentApi.PAGE_SIZE, mine.size()))).build();
    }

    /** The subscriber's one direct line to support, opened on first use. */
    private SupportGlobal.DirectGetThread directGetThread(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        String id = directThreads.get(user.id);
        if (id == null) {
            id = newThread(user, "", "", null).getId();
            directThreads.put(user.id, id);
        }
        return SupportGlobal.DirectGetThread.newBuilder().setThreadId(id).build();
    }

    private SupportGlobal.ListThreadConversations listConversations(StandInServer.Params p) throws StandInServer.ApiError {
        return SupportGlobal.ListThreadConversations.newBuilder()
                .addAllThreadConversationData(conversations.get(ownThread(p))).build();
    }

    private SupportGlobal.CreateThreadConversation createConversation(StandInServer.Params p) throws StandInServer.ApiError {
        List<SupportGlobal.ThreadConversation> list = conversations.get(ownThread(p));
        SupportGlobal.ThreadConversation message = SupportGlobal.ThreadConversation.newBuilder()
                .setId(String.valueOf(list.size() + 1)).setMessage(p.require("message"))
                .setAddedByUserType("subscribers").setInsertTimeText(now()).build();
        list.add(message);
        return SupportGlobal.CreateThreadConversation.newBuilder().setData(message).build();
    }

    private String ownThread(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        String id = p.require("threadId");
        if (!user.id.equals(owners.get(id)))
            throw new StandInServer.ApiError(StandInServer.ApiError.NOT_FOUND, "Thread not found");
        return id;
    }

    private SupportGlobal.Thread newThread(Store.User user, String subject, String description, Store.Issue issue) {
        SupportGlobal.Thread.Builder thread = SupportGlobal.Thread.newBuilder()
                .setId("t" + (threads.size() + 1)).setSubject(subject).setDescription(description)
                .setInsertTimeText(now()).setThreadStatusText("open");
        if (issue != null)
            thread.setIssue(issue(issue));
        threads.add(thread.build());
        owners.put(thread.getId(), user.id);
        conversations.put(thread.getId(), new ArrayList<>());
        return thread.build();
    }

    private static SupportGlobal.Issue issue(Store.Issue issue) {
        return SupportGlobal.Issue.newBuilder().setId(issue.id).setSubject(issue.subject)
                .setDescription(issue.description == null ? "" : issue.description).build();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }
}
