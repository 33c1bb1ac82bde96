/*
 * Request body that uploads a file as application/octet-stream and reports upload progress on the
 * main thread. writeTo copies the file into the sink in 8 KiB chunks and computes progress as a
 * percentage or as bytes written. It posts a callback through a main-looper Handler only when that
 * value changes. reportProgress then delivers the value and drops the listener once the total is
 * reached.
 */
package com.bridalio.mevo.fw;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressFileRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 8 * 1024;
    private static final int MAX_PROGRESS_IN_PERCENT = 100;

    private File file;
    private ProgressListener progressListener;
    private boolean ignoreSendingFirstProgress;
    private Handler handler;
    /**
     * Last posted value, starting at -1 so the first computed value, even 0, gets posted.
     */
    private long progress;
    private boolean isProgressInPercent;

    public ProgressFileRequestBody(File file, ProgressListener progressListener, boolean ignoreSendingFirstProgress) {
        this(file, progressListener, ignoreSendingFirstProgress, true);
    }

    public ProgressFileRequestBody(File file, ProgressListener progressListener, boolean ignoreSendingFirstProgress,
                                   boolean isProgressInPercent) {
        this.file = file;
        this.progressListener = progressListener;
        this.ignoreSendingFirstProgress = ignoreSendingFirstProgress;
        this.isProgressInPercent = isProgressInPercent;
        this.handler = new Handler(Looper.getMainLooper());
        this.progress = -1;
    }

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    /**
     * Runs on the main thread through the handler; once current equals total the listener is
     * cleared, so later posts do nothing.
     */
    public void reportProgress(final long current, final long total) {
        if (progressListener != null) {
            progressListener.onProgress(current, total);
        }
        if (current == total) {
            progressListener = null;
        }
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(FwRetrofitBuilder.MEDIA_TYPE_APPLICATION_OCTET);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long contentSize = contentLength();

        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream fileInputStream = new FileInputStream(file);
        long progressTotal = isProgressInPercent ? MAX_PROGRESS_IN_PERCENT : contentSize;
        try {
            int read;
            long totalRead = 0;
            while ((read = fileInputStream.read(buffer)) != -1) {
                totalRead += read;
                sink.write(buffer, 0, read);
                // When the flag is set the first writeTo call stays silent; finally clears the
                // flag so every later call reports.
                if (!ignoreSendingFirstProgress) {
                    // Integer division: for a 20000-byte file, 100 * 8192 / 20000 = 40 after the
                    // first chunk and exactly 100 after the last. An empty file never enters the
                    // loop.
                    long currentProgress = isProgressInPercent ?
                        MAX_PROGRESS_IN_PERCENT * totalRead / contentSize : totalRead;

                    if (progress != currentProgress) {
                        final long totalReadFinal = currentProgress;
                        progress = currentProgress;
                        handler.post(() -> reportProgress(totalReadFinal, progressTotal));
                    }
                }
            }
        } catch (IOException ex) {
            // Queued progress posts are discarded and the listener dropped before rethrowing, so
            // no progress arrives after the error.
            handler.removeCallbacksAndMessages(null);
            progressListener = null;
            throw ex;
        } finally {
            fileInputStream.close();
            ignoreSendingFirstProgress = false;
        }
    }

}
