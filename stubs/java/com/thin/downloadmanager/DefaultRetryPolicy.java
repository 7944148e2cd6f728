package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's retry policy (not served by the registry): the download
 * queue's own, one retry after a short pause.
 */
public class DefaultRetryPolicy extends com.task.queue.DefaultRetryPolicy {
}
