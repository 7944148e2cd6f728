package com.miveVia.utils;

/**
 * Result of an SDK call: the decoded reply on status 1, else the server's (or the client's) code
 * and message. Progress is reported for uploads only.
 */
public abstract class ResponseProtoHandler<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(int code, String message);

    public void onProgress(double percent, long current, long total) {
        onProgress(percent);
    }

    public void onProgress(double percent) {
    }
}
