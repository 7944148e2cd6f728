/*
 * A worker thread drains the shared blocking queue. run() takes each DownloadRequest, downloads it
 * unless it is cancelled, and then calls finish() so the manager drops it. download() alternates
 * fetch() with the request's RetryPolicy until a 2xx status arrives or retry() throws. It then
 * reports completion or the error through the dispatcher, skipping the report for a cancelled
 * request. fetch() streams the body into the destination file and reports progress after each
 * chunk.
 */
package com.task.queue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * Takes requests from the queue one at a time and downloads each over HTTP into its destination
 * file, reporting progress, completion and errors through the dispatcher.
 */
class TaskWorker extends Thread {

    private final BlockingQueue<DownloadRequest> queue;
    private final TaskManager.MainThreadDispatcher dispatcher;
    private volatile boolean quit;

    TaskWorker(BlockingQueue<DownloadRequest> queue, TaskManager.MainThreadDispatcher dispatcher) {
        this.queue = queue;
        this.dispatcher = dispatcher;
    }

    /**
     * The interrupt wakes a worker blocked in take(), so the loop can see the flag and stop.
     */
    void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            DownloadRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // An interrupt from quit() lands here, and continue makes the loop check the quit
                // flag again.
                continue;
            }
            if (!request.isCancelled())
                download(request);
            request.finish();
        }
    }

    private void download(DownloadRequest request) {
        while (true) {
            int status = 0;
            try {
                status = fetch(request);
                // Dividing by 100 accepts 200 through 299, so 206 completes while 304 or 500 goes
                // to the retry policy.
                if (status / 100 == 2) {
                    if (!request.isCancelled())
                        dispatcher.dispatchComplete(request);
                    return;
                }
            } catch (IOException e) {
                // A status of 0 marks a connection failure; the error text below uses it to choose
                // between "connection failed" and "HTTP n".
                status = 0;
            }
            try {
                request.getRetryPolicy().retry();
            } catch (MaxRetryException e) {
                if (!request.isCancelled())
                    dispatcher.dispatchError(request, status, status == 0 ? "connection failed" : "HTTP " + status);
                return;
            }
        }
    }

    /** Returns the HTTP status; the body is written to the destination only for a 2xx answer. */
    private int fetch(DownloadRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        try {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet())
                connection.setRequestProperty(header.getKey(), header.getValue());
            int status = connection.getResponseCode();
            // Returning before getInputStream leaves the destination file untouched for a non-2xx
            // answer.
            if (status / 100 != 2)
                return status;
            long total = connection.getContentLength();
            File file = new File(request.getDestinationUri().getPath());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                // read() returns -1 at the end of the stream, which ends the loop; a read of 0
                // ends it too.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (request.isCancelled())
                        return status;
                    out.write(buffer, 0, n);
                    done += n;
                    // The percentage is computed in long arithmetic: 4096 of 8192 bytes gives 50.
                    // When the length is unknown, getContentLength gives -1 and the percentage
                    // stays 0.
                    dispatcher.dispatchProgress(request, total, done, total > 0 ? (int) (done * 100 / total) : 0);
                }
            }
            return status;
        } finally {
            connection.disconnect();
        }
    }
}
