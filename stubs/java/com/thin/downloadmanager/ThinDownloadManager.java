package com.thin.downloadmanager;

import com.task.queue.TaskManager;

/**
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager, not served by the registry): hands
 * each request on to the app's own download queue, com.task.queue.TaskManager, which fetches the
 * file over HTTP.
 */
public class ThinDownloadManager {

    private final TaskManager taskManager = new TaskManager();

    public ThinDownloadManager() {
        taskManager.start();
    }

    /** Returns the id the listener's callbacks carry. */
    public int add(DownloadRequest request) {
        return taskManager.submit(request);
    }

    public void cancelAll() {
        taskManager.cancelAll();
    }

    /** Cancels every request; TaskManager has no call that ends its workers. */
    public void release() {
        taskManager.cancelAll();
    }
}
