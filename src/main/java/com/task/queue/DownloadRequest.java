package com.task.queue;

import android.net.Uri;

import java.util.HashMap;

/**
 * One file to fetch from uri into destinationUri. Requests with a higher priority leave the queue
 * first, equal ones in the order they were submitted.
 */
public class DownloadRequest implements Comparable<DownloadRequest> {

    public enum Priority {
        LOW,
        NORMAL,
        HIGH
    }

    /** Results by request id. */
    public interface Callback {
        void onComplete(int id);

        void onError(int id, int errorCode, String errorString);

        void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
    }

    private int id;
    private Uri uri;
    private Uri destinationUri;
    private Priority priority = Priority.NORMAL;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private TaskListener listener;
    private Callback callback;
    private HashMap<String, String> headers = new HashMap<>();
    private volatile boolean cancelled;
    private TaskManager taskManager;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationUri(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    /** A header sent with the request; a second value for the same name replaces the first. */
    public DownloadRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    Uri getUri() {
        return uri;
    }

    Uri getDestinationUri() {
        return destinationUri;
    }

    RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    HashMap<String, String> getHeaders() {
        return headers;
    }

    TaskListener getListener() {
        return listener;
    }

    Callback getCallback() {
        return callback;
    }

    void setTaskManager(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    /** Called by the worker when the request has ended, whatever the result. */
    void finish() {
        taskManager.removeTask(this);
    }

    @Override
    public int compareTo(DownloadRequest other) {
        return priority == other.priority ? id - other.id : other.priority.ordinal() - priority.ordinal();
    }
}
