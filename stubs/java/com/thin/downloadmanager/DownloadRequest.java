package com.thin.downloadmanager;

import android.net.Uri;

import com.task.queue.RetryPolicy;
import com.task.queue.TaskListener;

/**
 * Stand-in for ThinDownloadManager's request (not served by the registry): a
 * com.task.queue.DownloadRequest whose listener reports by request id.
 */
public class DownloadRequest extends com.task.queue.DownloadRequest {

    public DownloadRequest(Uri uri) {
        super(uri);
    }

    @Override
    public DownloadRequest setRetryPolicy(RetryPolicy retryPolicy) {
        super.setRetryPolicy(retryPolicy);
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destinationUri) {
        setDestinationUri(destinationUri);
        return this;
    }

    @Override
    public DownloadRequest setPriority(Priority priority) {
        super.setPriority(priority);
        return this;
    }

    public DownloadRequest setDownloadListener(final DownloadStatusListener listener) {
        setListener(new TaskListener() {
            @Override
            public void onComplete(com.task.queue.DownloadRequest request) {
                listener.onDownloadComplete(request.getId());
            }

            @Override
            public void onError(com.task.queue.DownloadRequest request, int errorCode, String errorString) {
                listener.onDownloadFailed(request.getId(), errorCode, errorString);
            }

            @Override
            public void onProgress(com.task.queue.DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
                listener.onProgress(request.getId(), totalBytes, downloadedBytes, progress);
            }
        });
        return this;
    }
}
