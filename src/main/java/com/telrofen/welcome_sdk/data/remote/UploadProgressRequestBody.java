/*
 * Wraps an OkHttp RequestBody so that writing it reports upload progress to an
 * UploadProgressListener. Each writeTo() call counts itself, wraps the given sink in a fresh
 * CountingSink behind an Okio buffer and lets the delegate write through it. CountingSink adds up
 * the bytes it passes on and reports the running total with the body's content length, but only
 * once the outer write count exceeds the baseline. Length and content type come straight from the
 * delegate.
 */
package com.telrofen.welcome_sdk.data.remote;

import androidx.annotation.NonNull;

import okio.Okio;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.BufferedSink;
import okio.Sink;
import okio.Buffer;
import okio.ForwardingSink;

/**
 * Used to wrap the {@link RequestBody}'s sink (an {@link BufferedSink}) with an
 * {@link UploadProgressListener} in order to be able to hook into
 * the writing to the sink. Basically, this allows dispatching notification of every write
 * so that we can figure out the upload progress.
 */
public class UploadProgressRequestBody extends RequestBody {
    /**
     * Static counters shared by all instances; rotationIndex stays even and rotationSeed odd,
     * since each is set only from the other plus an odd number.
     */
    private static int rotationIndex;
    private static int rotationSeed = 1;
    /**
     * Number of writeTo() calls that produce no progress: 1 when the first write is ignored,
     * otherwise 0.
     */
    int writeBaseline;
    private RequestBody delegate;
    /**
     * Counts writeTo() calls over this object's lifetime and is never reset, so progress is
     * reported on every call after the first writeBaseline ones.
     */
    int writeCount = 0;
    UploadProgressListener listener;

    @FunctionalInterface
    public interface UploadProgressListener {
        void onRequestProgress(long totalBytesWritten, long contentLength);
    }

    public UploadProgressRequestBody(RequestBody delegate, UploadProgressListener listener, boolean ignoreFirstWrite) {
        super();
        // Example: with ignoreFirstWrite true the baseline is 1, so the first writeTo() sees
        // writeCount 1, which is not above 1, and reports nothing; the second sees 2 and reports.
        init(delegate, listener, ignoreFirstWrite ? 1 : 0);
    }

    private void init(RequestBody delegate, UploadProgressListener listener, int baseline) {
        // rotationSeed is odd, starting at 1, so i is even (98 on first use) and the fields are
        // stored on the plain path.
        int i = rotationSeed + 97;
        rotationIndex = i % 128;
        if (i % 2 != 0) {
            this.delegate = delegate;
            this.listener = listener;
            this.writeBaseline = baseline;
            throw null;
        }
        this.delegate = delegate;
        this.listener = listener;
        this.writeBaseline = baseline;
    }

    @Override
    public long contentLength() {
        int i = rotationIndex + 43;
        rotationSeed = i % 128;
        int i2 = i % 2;
        // Returned if an IOException is caught; -1 is OkHttp's value for an unknown length.
        long j = -1;
        try {
            // The delegate declares no checked exception.
            if (false) {
                throw (IOException) null;
            }
            if (i2 == 0) {
                this.delegate.contentLength();
                throw null;
            }
            j = this.delegate.contentLength();
            rotationIndex = (rotationSeed + 69) % 128;
            return j;
        } catch (IOException e) {
            e.printStackTrace();
            return j;
        }
    }

    @Override
    public MediaType contentType() {
        rotationSeed = (rotationIndex + 39) % 128;
        MediaType contentType = this.delegate.contentType();
        int i = rotationSeed + 37;
        rotationIndex = i % 128;
        if (i % 2 == 0) {
            return contentType;
        } else {
            throw null;
        }
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        this.writeCount++;
        // A new CountingSink is made on each call, so its byte total restarts at 0 on every
        // writeTo().
        BufferedSink buffer = Okio.buffer(new CountingSink(sink));
        this.delegate.writeTo(buffer);
        // Flushing pushes any bytes still held in the Okio buffer through CountingSink to the
        // caller's sink before writeTo() returns; without it the end of the body could be neither
        // written nor reported.
        buffer.flush();
        int i = rotationSeed + 25;
        rotationIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public final class CountingSink extends ForwardingSink {
        private static int innerRotationIndex = 1;
        private static int innerRotationSeed;
        /**
         * Held so that write() reads the outer body's write count, baseline and listener as they
         * stand at each write.
         */
        private UploadProgressRequestBody outer;
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
            this.outer = UploadProgressRequestBody.this;
        }

        @Override
        public final void write(@NonNull Buffer source, long byteCount) throws IOException {
            innerRotationIndex = (innerRotationSeed + 93) % 128;
            // Bytes are passed on before they are counted, so a failing underlying write throws
            // before any progress is reported for those bytes.
            super.write(source, byteCount);
            UploadProgressRequestBody body = this.outer;
            if (body.writeCount > body.writeBaseline) {
                this.bytesWritten += byteCount;
                UploadProgressListener listener = body.listener;
                if (listener != null) {
                    // innerRotationIndex stays odd (93 on the first write, from innerRotationSeed
                    // 0), so i is even, 180 at first, and the listener is called on the plain
                    // path.
                    int i = innerRotationIndex + 87;
                    innerRotationSeed = i % 128;
                    if (i % 2 != 0) {
                        listener.onRequestProgress(this.bytesWritten, this.outer.contentLength());
                        throw null;
                    }
                    // contentLength() is asked of the delegate again on every write, and byte
                    // counts arrive in the chunks the buffer emits rather than per write made by
                    // the delegate.
                    listener.onRequestProgress(this.bytesWritten, this.outer.contentLength());
                }
            }
        }
    }
}
