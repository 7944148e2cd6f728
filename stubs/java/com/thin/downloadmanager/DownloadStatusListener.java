package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's listener (not served by the registry), called on the main
 * thread with the request's id.
 */
public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
