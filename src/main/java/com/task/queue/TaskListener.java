/*
 * Receives a DownloadRequest's completion, error and progress events; TaskManager delivers them on
 * the main thread.
 */
package com.task.queue;

public interface TaskListener {

    public void onComplete(DownloadRequest request);

    public void onError(DownloadRequest request, int errorCode, String errorString);

    void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress);
}
