/*
 * Delivers a response body as raw bytes. Success and failure are each posted to the main thread's
 * Handler and reach onBytes or onError there. onProgress runs the base handling on the calling
 * thread and posts dispatchProgress, which is empty here.
 */
package com.github.library.callback;

import android.os.Handler;
import android.os.Looper;

import com.github.library.type.ErrorCode;
import com.github.library.response.ResponseHandler;

public abstract class RawCallback extends ResponseHandler {

    private void dispatchBytes(byte[] bytes) {
        onBytes(bytes);
    }

    private void dispatchError(ErrorCode error) {
        // Both the code and the text come from the ErrorCode value.
        onError(error.getCode(), error.getDescription());
    }

    protected void dispatchProgress(double progress, long bytesWritten,
                                  long contentLength) {
        // onProgress has already run on the main thread; calling it again would post it forever.
    }

    public abstract void onError(int code, String description);

    protected abstract void onBytes(byte[] bytes);

    @Override
    public void onProgress(final double progress, final long bytesWritten,
                           final long contentLength) {
        super.onProgress(progress, bytesWritten, contentLength);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                dispatchProgress(progress, bytesWritten, contentLength);
            }
        });
    }

    @Override
    public void onFailure(final String url, final ErrorCode error) {
        // Posted even from the main thread, so onError runs in a later turn of the looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                dispatchError(error);
            }
        });
    }

    @Override
    protected void onSuccess(String url, final byte[] bytes) {
        // onBytes receives the same array reference, not a copy.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                dispatchBytes(bytes);
            }
        });
    }
}
