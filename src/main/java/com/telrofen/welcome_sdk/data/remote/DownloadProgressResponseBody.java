/*
 * Wraps an OkHttp ResponseBody so that reading its bytes reports cumulative progress to a
 * DownloadProgressListener. source() wraps the delegate's source once in a counting
 * ForwardingSource and caches the buffered result, so every read by the caller passes through that
 * counter. contentLength() and contentType() pass straight to the delegate. Each report carries
 * the body's progressId, the running byte total, the delegate's content length and a flag that is
 * set at end of stream.
 */
package com.telrofen.welcome_sdk.data.remote;

import okio.Okio;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Source;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

/**
 * Used to wrap the {@link ResponseBody}'s source delegate with a
 * {@link DownloadProgressListener},
 * in order to be able to hook into the reading from the source.
 * Basically, this allows dispatching notification of every read from the
 * source so that we can figure out the download progress.
 */
public class DownloadProgressResponseBody extends ResponseBody {
    /**
     * Static counters shared by all instances; rotationIndex stays even and rotationSeed odd
     * because each is only ever set from the other plus an odd number.
     */
    private static int rotationIndex;
    private static int rotationSeed = 1;
    ResponseBody delegate;
    /**
     * Passed back unchanged in each callback so one listener can tell several downloads apart.
     */
    int progressId;
    /**
     * Read on every source read, so it can be set or cleared after construction; while it is null,
     * bytes are still counted but nothing is reported.
     */
    DownloadProgressListener progressListener;

    public interface DownloadProgressListener {

        /**
         * Called on every read from the data source.
         */
        void onResponseProgress(int progressId, long bytesRead, long contentLength, boolean done);
    }

    /**
     * Created on the first source() call and reused, so later calls neither restart the byte count
     * nor reopen the delegate's source.
     */
    private BufferedSource bufferedSource;

    public DownloadProgressResponseBody(ResponseBody delegate, int progressId, DownloadProgressListener listener) {
        super();
        this.delegate = delegate;
        this.progressId = progressId;
        this.progressListener = listener;
    }

    /**
     * We just wrap the given source (a {@link Source}) with our own implementation
     * of {@link ForwardingSource} and we pass it through `progressListener` the reading progress.
     */
    private Source wrapSource(Source source) {
        DownloadProgressResponseBody downloadProgressResponseBody = this;
        ForwardingSource pSource = new ForwardingSource(source) {
            private static int innerRotationIndex;
            private static int innerRotationSeed = 1;
            // Running total across all reads of this wrapped source; there is one per response
            // body because source() caches it.
            private long totalBytesRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws java.io.IOException {
                innerRotationIndex = (innerRotationSeed + 97) % 128;
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks end of stream and adds nothing, so the total stays equal to
                // the bytes actually delivered.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                DownloadProgressResponseBody responseBody = downloadProgressResponseBody;
                DownloadProgressListener progressListener = downloadProgressResponseBody.progressListener;
                if (progressListener != null) {
                    innerRotationIndex = (innerRotationSeed + 15) % 128;
                    int progressId = responseBody.progressId;
                    long totalBytesRead2 = this.totalBytesRead;
                    // Asked of the delegate on each read; OkHttp uses -1 for an unknown length, so
                    // a percentage computed from it needs a check for -1.
                    long contentLength = downloadProgressResponseBody.delegate.contentLength();
                    boolean z = false;
                    if (bytesRead == -1) {
                        // innerRotationSeed is never reassigned and starts at 1, so i is 76, even,
                        // and the done flag is true exactly when bytesRead is -1.
                        int i = innerRotationSeed + 75;
                        innerRotationIndex = i % 128;
                        if (i % 2 == 0) {
                            z = true;
                        }
                    } else {
                        innerRotationIndex = (innerRotationSeed + 111) % 128;
                    }
                    // Called after the total is updated, so the end-of-stream call repeats the
                    // last total with done set to true.
                    progressListener.onResponseProgress(progressId, totalBytesRead2, contentLength, z);
                }
                return bytesRead;
            }
        };
        rotationSeed = (rotationIndex + 85) % 128;
        return pSource;
    }

    @Override
    public long contentLength() {
        rotationIndex = (rotationSeed + 91) % 128;
        long contentLength = this.delegate.contentLength();
        rotationSeed = (rotationIndex + 63) % 128;
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        rotationSeed = (rotationIndex + 29) % 128;
        MediaType contentType = this.delegate.contentType();
        int i = rotationIndex + 55;
        rotationSeed = i % 128;
        if (i % 2 == 0) {
            int i2 = 34 / 0;
        }
        return contentType;
    }

    @Override
    public BufferedSource source() {
        rotationIndex = (rotationSeed + 19) % 128;
        if (this.bufferedSource == null) {
            this.bufferedSource = Okio.buffer(wrapSource(this.delegate.source()));
            rotationIndex = (rotationSeed + 41) % 128;
        }
        BufferedSource source = this.bufferedSource;
        rotationIndex = (rotationSeed + 9) % 128;
        return source;
    }
}
