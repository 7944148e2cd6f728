/*
 * Base callback that gives subclasses either the full body bytes or an ErrorCode, keyed by the
 * request URL. handleResponse reads a successful body to its end and calls onSuccess once. A read
 * failure or an unsuccessful response ends in onFailure instead. onProgress does nothing unless
 * overridden.
 */
package com.github.library.response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.github.library.type.ErrorCode;

import okhttp3.Response;

@SuppressWarnings({"EmptyMethod", "WeakerAccess"})
public abstract class ResponseHandler {

    public void onProgress(double percent, long current, long total) {
    }

    protected abstract void onSuccess(String command, byte[] body);

    public abstract void onFailure(String command, ErrorCode err);

    public void handleResponse(Response response) {

        // The command reported to the callbacks is the full request URL string, query included.
        String command = response.request().url().url().toString();
        ErrorCode err = null;


        // With no body, or when isSuccessful() is false, the error comes from the HTTP status code.
        if (response.body() != null && response.isSuccessful()) {
            InputStream is = response.body().byteStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int nRead;

                // Copies one byte at a time until read() returns -1 at the end of the stream.
                while ((nRead = is.read()) > -1)
                    buffer.write(nRead);

                buffer.flush();

                byte[] byteArray = buffer.toByteArray();
                buffer.close();
                onSuccess(command, byteArray);
                return;
            } catch (IOException e) {
                err = ErrorCode.IOException;
            }

        } else
            err = ErrorCode.Parse(response.code());

        onFailure(command, err);
    }
}
