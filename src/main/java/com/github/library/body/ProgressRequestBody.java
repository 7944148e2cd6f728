package com.github.library.body;

import java.io.IOException;

import okhttp3.ac;
import okhttp3.w;

import r.c_2;
import r.d_2;
import r.g_2;
import r.l_2;

/**
 * Wraps a body and reports cumulative bytes written. The media type and length come from the
 * delegate.
 */
public class ProgressRequestBody extends ac {
    private ac delegate;
    private ProgressListener listener;
    private long bytesWritten = 0L;
    /**
     * Segments of 65536 bytes: a 150000-byte write reports at 65536, 131072 and 150000.
     */
    private int segmentSize = (int) Math.pow(2, 16);

    public interface ProgressListener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    public ProgressRequestBody(ac delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public w a() {
        return delegate.a();
    }

    @Override
    public void a(d_2 sink) throws IOException {
        // Copies the body in segments, reporting progress after each one
        d_2 bufferedSink = l_2.a(new g_2(sink) {
            @Override
            public void a_(c_2 source, long byteCount) throws IOException {
                long tempBytesWritten = 0;
                while (tempBytesWritten < byteCount) {
                    long readCount = Math.min(segmentSize, byteCount - tempBytesWritten);
                    sink.c(source.h(readCount));
                    tempBytesWritten += readCount;
                    bytesWritten += readCount;
                    // The length reported here is -1 when the delegate's length throws.
                    listener.onRequestProgress(bytesWritten, ProgressRequestBody.this.b());
                }
            }
        });
        delegate.a(bufferedSink);
        // Flushing pushes the remaining buffered bytes through the counting sink; otherwise the
        // last segment may never be written or reported.
        bufferedSink.flush();
    }

    @Override
    public long b() {
        try {
            return delegate.b();
        } catch (IOException e) {
            e.printStackTrace();
            // -1 stands for an unknown length.
            return -1;
        }
    }
}
