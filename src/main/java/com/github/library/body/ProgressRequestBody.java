/*
 * Wraps another request body so that writing it reports progress. The delegate writes into a
 * buffered sink whose write splits each chunk into segments of at most 65536 bytes, passes each to
 * the real sink and then calls the listener. Content type and length come from the delegate.
 */
package com.github.library.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    private RequestBody delegate;
    private ProgressListener listener;
    /**
     * Running total for this instance; it is not reset when writeTo starts again.
     */
    private long bytesWritten = 0L;
    private int segmentSize = (int) Math.pow(2, 16);

    public interface ProgressListener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Copies the body in segments, reporting progress after each one
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                long tempBytesWritten = 0;
                while (tempBytesWritten < byteCount) {
                    // With 150000 bytes to write this takes 65536, 65536 and 18928 bytes, calling
                    // the listener three times.
                    long readCount = Math.min(segmentSize, byteCount - tempBytesWritten);
                    sink.write(source.readByteString(readCount));
                    tempBytesWritten += readCount;
                    bytesWritten += readCount;
                    listener.onRequestProgress(bytesWritten, ProgressRequestBody.this.contentLength());
                }
            }
        });
        delegate.writeTo(bufferedSink);
        // Flush pushes the bytes still held in the Okio buffer to the real sink; without it the
        // tail of the body would not reach the sink.
        bufferedSink.flush();
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
