package com.bridalio.mevo.fw;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.DeferredObservable;
import unnamed.ErrorObservable;
import unnamed.FileCopyFinisher;
import unnamed.FlowableBase;
import unnamed.NullChecks;
import unnamed.ProgressTransform;
import unnamed.PublisherObservable;
import unnamed.RxFunctions;
import unnamed.ScheduledObservable;
import unnamed.SingleCreator;
import unnamed.StreamCopySource;
import unnamed.StreamDisposer;

public class FwRxUtils {

    public static final int KB_8 = 8192;
    private static final String TAG = FwRxUtils.class.getSimpleName();

    /**
     * Copies the stream into outputFile, emitting progress pairs. On dispose or error the partial
     * outputFile is deleted, so no half-written file stays behind. The error is passed on
     * unchanged.
     */
    public static Observable<Pair<Long, Long>> copyToFile(final InputStream inputStream,
                                                          final long length, final File outputFile, final File tempFile) {
        return new DeferredObservable<>(
                () -> new FileOutputStream(outputFile)
        ).C(
                outputStream -> copyToStream(inputStream, length, (FileOutputStream) outputStream),
                StreamDisposer.INSTANCE
        ).D(
                new FileCopyFinisher(outputFile, tempFile),
                false,
                Integer.MAX_VALUE
        ).s(
                () -> {
                    if (outputFile.exists()) {
                        boolean deletingResult = outputFile.delete();
                        Log.d(TAG, "copyToFile:doOnDispose: deletingResult=" + deletingResult);
                    }
                }
        ).O(
                error -> {
                    if (outputFile.exists()) {
                        boolean deletingResult = outputFile.delete();
                        Log.d(TAG, "copyToFile:onErrorResumeNext: deletingResult=" + deletingResult);
                    }
                    return new ErrorObservable<>(NullChecks.requireAndWrap(error, "exception is null", error));
                }
        );
    }

    public static class CouldNotDownloadFwFileError extends Throwable {
    }

    public static Observable<Pair<Long, Long>> copyToStream(final InputStream inputStream,
                                                            final long length, final OutputStream outputStream) {
        // bufferSize is read but not used; the copy source is driven with a fixed value of 5.
        int bufferSize = FlowableBase.bufferSize;
        return new PublisherObservable<>(
                new ScheduledObservable<>(new StreamCopySource(length, inputStream, outputStream), 5));
    }

    /**
     * Opens the URL and streams it to filePath with progress. A "file" URL is read from the app's
     * assets; any other scheme is fetched with a plain GET. A malformed URL fails before any I/O
     * happens.
     */
    public static Observable<Pair<Long, Long>> downloadFile(final Context context,
                                                            final OkHttpClient okHttpClient, final String url,
                                                            final String filePath, final String tempFilePath, boolean fromFile) {
        return
            new SingleCreator<URL>(
                emitter -> {
                    try {
                        emitter.onSuccess(new URL(url));
                    } catch (MalformedURLException e) {
                        Log.e(TAG, e.getMessage(), e);
                        emitter.onError(e);
                    }
                }
            ).A(

                )
                .D(
                    url2 -> {
                        InputStream inputStream = null;
                        long contentLength = 0;
                        try {
                            // The protocol comparison is case-sensitive and exact.
                            if (!url2.getProtocol().equals("file")) {
                                Response response = okHttpClient.newCall(
                                    new Request.Builder()
                                        .url(url2)
                                        .get()
                                        .build()
                                ).execute();
                                ResponseBody body = response.body();
                                inputStream = body.byteStream();
                                // contentLength is -1 when the server gives no length.
                                contentLength = body.contentLength();
                            } else {
                                String internalFirmwarePathInAssets = url2.getPath();
                                if (internalFirmwarePathInAssets.startsWith("/")) {
                                    internalFirmwarePathInAssets = internalFirmwarePathInAssets.substring(1);
                                }
                                inputStream = context.getAssets().open(internalFirmwarePathInAssets);
                                AssetFileDescriptor fd = null;
                                try {
                                    // openFd only gives a length for assets stored uncompressed.
                                    // When it throws, the length falls back to 0 and the download
                                    // still goes ahead with an unknown size.
                                    fd = context.getAssets().openFd(internalFirmwarePathInAssets);
                                    contentLength = fd.getLength();
                                    Log.d(TAG, "contentLength=" + contentLength);
                                } catch (Exception e) {
                                    Log.e(TAG, "" + e.getMessage(), e);
                                    contentLength = 0;
                                } finally {
                                    if (fd != null) fd.close();
                                }
                            }
                            // The lambda needs an effectively final copy, and this stream is
                            // closed once the copy finishes.
                            final InputStream inputStream2 = inputStream;
                            return copyToFile(
                                inputStream,
                                contentLength,
                                new File(filePath),
                                new File(tempFilePath)
                            )
                                .z(
                                    new ProgressTransform(fromFile)
                                )
                                .t(
                                    RxFunctions.NO_OP_CONSUMER,
                                    RxFunctions.NO_OP_CONSUMER,
                                    () -> {
                                        try {
                                            inputStream2.close();
                                        } catch (IOException e) {
                                            Log.e(TAG, e.getMessage(), e);
                                        }
                                    },
                                    RxFunctions.NO_OP_ACTION
                                )
                                ;
                        } catch (Throwable t) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    return new ErrorObservable<Pair<Long, Long>>(new RxFunctions.ErrorWrapper<Object>(e));
                                }
                            }
                            return new ErrorObservable<Pair<Long, Long>>(
                                new RxFunctions.ErrorWrapper<Object>(new CouldNotDownloadFwFileError())
                            );
                        }
                    }
                    , false
                    , Integer.MAX_VALUE
                );
    }


}
