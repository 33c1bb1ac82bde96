/*
 * Builds RxJava streams for file work. copyToStream reads the input in 8 KB chunks and reports
 * whole-percent progress as (percent, 100) pairs, ending with (100, 100). copyToFile runs that
 * copy into a temp file opened by OpenFileOutput, then chains a FileCopyMapper over the temp and
 * destination files and a FileDeleter for the temp file. downloadFile parses the URL inside a
 * Single and chains DownloadMapper after it.
 */
package com.bridalio.mevo.util;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

import unnamed.CancelOnDispose;
import unnamed.CreatedFlowable;
import unnamed.CreatedSingle;
import unnamed.DeferredObservable;
import unnamed.DownloadMapper;
import unnamed.EmitterSource;
import unnamed.FileCopyMapper;
import unnamed.FileDeleter;
import unnamed.FlowableBase;
import unnamed.NoopErrorHandler;
import unnamed.OpenFileOutput;
import unnamed.PublisherObservable;
import unnamed.SingleCreator;

public class Rx2Utils {

    public static final int KB_8 = 8 * 1024;
    private static final String TAG = Rx2Utils.class.getSimpleName();
    /**
     * The progress denominator, and also the percent reported once the copy finishes; every
     * progress pair carries it as its second value.
     */
    private static final Long FINISHED = 100L;

    public static Observable<Pair<Long, Long>> copyToFile(InputStream in, long length, File tempFile,
                                                          File destinationFile) {
        OpenFileOutput opener = new OpenFileOutput(tempFile);

        return new DeferredObservable<>(opener)
                .C(outputStream -> Rx2Utils.copyToStream(in, length, (FileOutputStream) outputStream),
                        NoopErrorHandler.INSTANCE)
                .D(new FileCopyMapper(tempFile, destinationFile), false, Integer.MAX_VALUE)
                .O(new FileDeleter(tempFile));
    }

    public static Observable<Pair<Long, Long>> copyToStream(InputStream in, long length, OutputStream out) {
        // This flag is shared with CancelOnDispose. The copy loop checks it before writing each
        // chunk and stops with a CancellationException once it is set.
        AtomicBoolean cancelled = new AtomicBoolean(false);

        EmitterSource copyObservable = emitter -> {
            long total = 0;
            byte[] buffer = new byte[KB_8];
            Pair<Long, Long> progress = new Pair<>(0L, FINISHED);
            try {
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    if (cancelled.get()) {
                        throw new CancellationException();
                    }
                    total += read;
                    out.write(buffer, 0, read);
                    // Percent done, truncated. For example, with length 20000, reads of 8192, 8192
                    // and 3616 bytes give 40, 81 and 100.
                    long newProgress = (long) ((double) total / length * 100.0);
                    // Skips a repeat of the last reported percent and the value 100, so 100 is
                    // reported only by the final pair after the loop; in the example above, only
                    // 40 and 81 pass.
                    if (newProgress == progress.first || newProgress == progress.second) {
                        continue;
                    }
                    progress = new Pair<>(newProgress, progress.second);
                    emitter.b(progress);
                }
                emitter.b(new Pair<>(FINISHED, FINISHED));
                emitter.a();
            } catch (IOException e) {
                emitter.onError(e);
            }
        };

        int bufferSize = FlowableBase.BUFFER_SIZE;
        CreatedFlowable flowable = new CreatedFlowable<>(copyObservable, 5);
        return new PublisherObservable<>(flowable)
                .s(new CancelOnDispose(cancelled));
    }

    public static Observable<Pair<Long, Long>> downloadFile(Context context, OkHttpClient httpClient,
                                                            String downloadUrl, String dirPath, String fileName,
                                                            boolean forceDownload) {
        SingleCreator singleURL = source -> {
            try {
                source.onSuccess(new URL(downloadUrl));
            } catch (MalformedURLException e) {
                Log.e(TAG, "" + e.getMessage() + " " + downloadUrl, e);
                source.onError(e);
            }
        };

        return new CreatedSingle<>(singleURL).A()
                .D(new DownloadMapper(context, httpClient, dirPath, fileName, forceDownload), false,
                        Integer.MAX_VALUE);
    }

    /**
     * The stream must not be null; a failure to close is only logged, never rethrown.
     */
    public static void closeQuietly(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static class CouldNotDownloadFwFileError extends Throwable {
    }

}
