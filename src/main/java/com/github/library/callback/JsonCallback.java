/*
 * Turns a successful response into JSON callbacks. The bytes are decoded as UTF-8 and the first
 * JSON value is read: a JSONObject goes to onObject, a JSONArray to onArray, and any other value
 * or unparsable text to onText. Every result and failure is posted to the main thread's Handler,
 * so subclasses receive them on the main thread. The decoded text is kept in body, where the
 * posted text dispatch reads it.
 */
package com.github.library.callback;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.github.library.type.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class JsonCallback extends com.github.library.response.ResponseHandler {

    /**
     * Written by onSuccess on the calling thread and read later by the posted text dispatch.
     */
    private String body = "";

    private void dispatchRawText() {
        onText(body);
    }

    private void dispatchBody() {
        onText(body);
    }

    private void dispatchError(ErrorCode error) {
        onError(error.getCode(), error.getDescription());
    }

    private void dispatchProgress(double progress, long bytesWritten, long contentLength) {
        onProgress(progress, bytesWritten, contentLength);
    }

    private void dispatchArray(Object object) {
        onArray((JSONArray) object);
    }

    private void dispatchObject(Object object) {
        onObject((JSONObject) object);
    }

    protected abstract void onText(String text);

    protected abstract void onObject(JSONObject json);

    protected abstract void onArray(JSONArray array);

    public abstract void onError(int code, String description);

    @Override
    public void onProgress(final double progress, final long bytesWritten, final long contentLength) {
        super.onProgress(progress, bytesWritten, contentLength);
        // The posted dispatch re-enters onProgress on the main thread, where this check stops it
        // from posting again.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                dispatchProgress(progress, bytesWritten, contentLength);
            }
        });
    }

    //*****************************************************ResponseHandler*********************************************************//

    @Override
    public void onFailure(final String url, final ErrorCode error) {
        // Posted even when already on the main thread, so onError runs in a later turn of the
        // looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public void run() {
                dispatchError(error);
            }
        });
    }

    @Override
    protected void onSuccess(String url, final byte[] bytes) {
        try {
            // StandardCharsets needs API level 19; older releases use the charset name, which
            // declares UnsupportedEncodingException.
            body = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new String(bytes, StandardCharsets.UTF_8) : new String(bytes, "UTF-8");
            try {
                // nextValue reads only the first value, so {"a":1} yields a JSONObject, while 42
                // or true falls to the text branch.
                final Object json = new JSONTokener(body).nextValue();
                if (json instanceof JSONObject) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        public void run() {
                            dispatchObject(json);
                        }
                    });
                } else if (json instanceof JSONArray) {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        public void run() {
                            dispatchArray(json);
                        }
                    });
                } else {
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        public void run() {
                            dispatchRawText();
                        }
                    });
                }
            } catch (JSONException e) {
                // Text that is not valid JSON is delivered whole through onText.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    public void run() {
                        dispatchBody();
                    }
                });
            }
        } catch (final UnsupportedEncodingException unsupported) {
            // Routed through onFailure, which posts the error to the main thread.
            onFailure(url, ErrorCode.UnsupportedEncodingException);
        }
    }
}
