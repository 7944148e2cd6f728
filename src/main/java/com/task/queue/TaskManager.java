/*
 * Runs DownloadRequests on TaskWorker threads fed from a priority queue and reports their events
 * on the main thread. submit gives each request an increasing id, links it back to this manager,
 * records it in activeTasks and queues it. Workers only take requests after start has been called.
 * activeTasks is guarded by synchronizing on the set itself; cancel and cancelAll search it, and
 * removeTask drops entries. Workers report through MainThreadDispatcher, which posts each event to
 * a main-looper Handler.
 */
package com.task.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager {

    private Set<DownloadRequest> activeTasks = new HashSet<>();
    /**
     * Without a comparator, order follows DownloadRequest's natural ordering.
     */
    private PriorityBlockingQueue<DownloadRequest> taskQueue = new PriorityBlockingQueue<>();
    private AtomicInteger idCounter = new AtomicInteger();
    private TaskWorker[] workers;
    private MainThreadDispatcher dispatcher;

    {
        // Instance initializer: it runs before any constructor body, so workers and dispatcher
        // exist as soon as the object does. The Handler is bound to the main looper whatever
        // thread creates the manager.
        init(
                new Handler(Looper.getMainLooper())) ;
    }

    private void init( Handler handler) {
        // One worker slot per available processor, for example 8 on an eight-core device. The
        // slots stay null until start.
        workers = new TaskWorker[Runtime.getRuntime().availableProcessors()];
        dispatcher = new MainThreadDispatcher(handler);
    }

    private void stopWorkers() {
        for (int i = 0; i < workers.length; i += 1) {
            if (workers[i] != null) {
                workers[i].quit();
            }
        }
    }

    private int nextId() {
        // The first id is 1, since the counter starts at 0 and increments before returning.
        return idCounter.incrementAndGet();
    }

    /**
     * Returns 1 after cancelling the first request with that id, otherwise 0. The request stays in
     * activeTasks and taskQueue.
     */
    public int cancel(int id) {
        synchronized (activeTasks) {
            for (DownloadRequest request : activeTasks) {
                if (request.getId() == id) {
                    request.cancel();
                    return 1;
                }
            }
        }
        return 0;
    }



    public int submit(DownloadRequest request) {
        final int id = nextId();

        request.setTaskManager(this);
        synchronized (activeTasks) {
            activeTasks.add(request);
        }
        // The id is set before queueing, so a worker never takes a request without one.
        request.setId(id);
        taskQueue.add(request);
        return id;
    }

    /**
     * Any running workers are quit first, so calling start again replaces the pool instead of
     * adding to it.
     */
    public void start() {
        stopWorkers();
        for (int i = 0; i < workers.length; i += 1) {
            workers[i] = new TaskWorker(taskQueue,dispatcher);
            workers[i].start();
        }
    }

    /**
     * Clears only the tracking set; cancelled requests still waiting in taskQueue are not removed
     * from it.
     */
    public void cancelAll() {
        synchronized (activeTasks) {
            for (DownloadRequest request : activeTasks) {
                request.cancel();
            }
            activeTasks.clear();
        }
    }

    void removeTask(DownloadRequest request){
        if(activeTasks!=null){
            synchronized (activeTasks){
                activeTasks.remove(request);
            }

        }
    }

    class MainThreadDispatcher {
        private final Executor executor;

        public MainThreadDispatcher(final Handler handler) {
            executor = new Executor() {
                @Override
                public void execute(Runnable runnable) {
                    handler.post(runnable);
                }
            };
        }

        /**
         * Runs on the main thread. The id-based callback is called first, then the listener, each
         * only if set.
         */
        public void dispatchComplete(final DownloadRequest request) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (request.getCallback() != null)
                        request.getCallback().onComplete(request.getId());
                    if (request.getListener() != null) {
                        request.getListener().onComplete(request);
                    }
                }
            });
        }

        public void dispatchError(final DownloadRequest request, final int errorCode, final String errorBody) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (request.getCallback() != null)
                        request.getCallback().onError(request.getId(),errorCode,errorBody);
                    if (request.getListener() != null) {
                        request.getListener().onError(request, errorCode, errorBody);
                    }
                }
            });
        }

        public void dispatchProgress(final DownloadRequest request, final long totalBytes, final long downloadedBytes, final int progress) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (request.getCallback() != null)
                        request.getCallback().onProgress(request.getId(), totalBytes, downloadedBytes, progress);
                    if (request.getListener() != null) {
                        request.getListener().onProgress(request, totalBytes, downloadedBytes, progress);
                    }
                }
            });
        }
    }
}
