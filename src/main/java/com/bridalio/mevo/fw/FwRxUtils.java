/*
 * Reactive helpers that fetch a firmware image and write it to a local file while emitting
 * progress as pairs of longs. downloadFile parses the URL and opens either an HTTP response body
 * through OkHttp or, for file URLs, an app asset. It then hands the stream and its length to
 * copyToFile. copyToFile holds the output file open for the life of the subscription and streams
 * bytes through copyToStream. It then passes the result through FileCopyFinisher together with the
 * temp file, and deletes the output file when the chain is disposed or fails.
 */
package com.bridalio.mevo.fw;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;
import android.util.Pair;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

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

import unnamed.FileCopyFinisher;
import unnamed.ProgressTransform;
import unnamed.StreamCopySource;
import unnamed.StreamDisposer;

public class FwRxUtils {

    public static final int KB_8 = 8192;
    private static final String TAG = FwRxUtils.class.getSimpleName();

    public static Observable<Pair<Long, Long>> copyToFile(final InputStream inputStream,
                                                          final long length, final File outputFile, final File tempFile) {
        // using ties the FileOutputStream to the subscription: it is created on subscribe and
        // handed to StreamDisposer when the inner copy ends or is disposed.
        return Observable.using(
                () -> new FileOutputStream(outputFile),
                outputStream -> copyToStream(inputStream, length, outputStream),
                StreamDisposer.INSTANCE
        ).flatMap(
                new FileCopyFinisher(outputFile, tempFile),
                false,
                Integer.MAX_VALUE
        ).doOnDispose(
                () -> {
                    // Cancelling the download leaves no partial output file; the delete result is
                    // only logged.
                    if (outputFile.exists()) {
                        boolean deletingResult = outputFile.delete();
                        Log.d(TAG, "copyToFile:doOnDispose: deletingResult=" + deletingResult);
                    }
                }
        ).onErrorResumeNext(
                error -> {
                    // Errors from the copy or from FileCopyFinisher also remove the output file,
                    // and the original error is then re-emitted unchanged.
                    if (outputFile.exists()) {
                        boolean deletingResult = outputFile.delete();
                        Log.d(TAG, "copyToFile:onErrorResumeNext: deletingResult=" + deletingResult);
                    }
                    return Observable.error(error);
                }
        );
    }

    /**
     * Marker error with no message or cause, emitted by downloadFile for unsuccessful HTTP
     * responses and for failures while opening the source.
     */
    public static class CouldNotDownloadFwFileError extends Throwable {
    }

    public static Observable<Pair<Long, Long>> copyToStream(final InputStream inputStream,
                                                            final long length, final OutputStream outputStream) {
        int bufferSize = Flowable.bufferSize();
        // LATEST keeps only the newest pending item when the subscriber is slower than the copy,
        // so intermediate progress pairs may be dropped.
        return Flowable.create(new StreamCopySource(length, inputStream, outputStream), BackpressureStrategy.LATEST)
                .toObservable();
    }

    public static Observable<Pair<Long, Long>> downloadFile(final Context context,
                                                            final OkHttpClient okHttpClient, final String url,
                                                            final String filePath, final String tempFilePath, boolean fromFile) {
        return
            Single.create(
                (SingleOnSubscribe<URL>) emitter -> {
                    try {
                        // Parsing inside create turns a malformed URL into onError instead of an
                        // exception thrown at call time.
                        emitter.onSuccess(new URL(url));
                    } catch (MalformedURLException e) {
                        Log.e(TAG, e.getMessage(), e);
                        emitter.onError(e);
                    }
                }
            ).toObservable()
                .flatMap(
                    url2 -> {
                        InputStream inputStream = null;
                        long contentLength = 0;
                        try {
                            // Any scheme other than file is fetched over HTTP; execute is
                            // synchronous and blocks the subscribing thread until the response
                            // headers arrive.
                            if (!url2.getProtocol().equals("file")) {
                                Response response = okHttpClient.newCall(
                                    new Request.Builder()
                                        .url(url2)
                                        .get()
                                        .build()
                                ).execute();
                                if (!response.isSuccessful()) {
                                    // Closing releases the connection before the throw, which the
                                    // catch below turns into CouldNotDownloadFwFileError.
                                    response.close();
                                    throw new CouldNotDownloadFwFileError();
                                }
                                ResponseBody body = response.body();
                                inputStream = body.byteStream();
                                // OkHttp reports -1 when the length is unknown, and that value is
                                // passed to copyToFile as it is.
                                contentLength = body.contentLength();
                            } else {
                                String internalFirmwarePathInAssets = url2.getPath();
                                if (internalFirmwarePathInAssets.startsWith("/")) {
                                    internalFirmwarePathInAssets = internalFirmwarePathInAssets.substring(1);
                                }
                                inputStream = context.getAssets().open(internalFirmwarePathInAssets);
                                AssetFileDescriptor fd = null;
                                try {
                                    // openFd is used only to get the length; if it throws, the
                                    // copy still goes ahead with a length of 0.
                                    fd = context.getAssets().openFd(internalFirmwarePathInAssets);
                                    contentLength = fd.getLength();
                                    Log.d(TAG, "contentLength=" + contentLength);
                                } catch (Exception e) {
                                    Log.e(TAG, "" + e.getMessage(), e);
                                    contentLength = 0;
                                } finally {
                                    // The descriptor is closed at once; the separate stream from
                                    // open is the one that gets copied.
                                    if (fd != null) fd.close();
                                }
                            }
                            final InputStream inputStream2 = inputStream;
                            return copyToFile(
                                inputStream,
                                contentLength,
                                new File(filePath),
                                new File(tempFilePath)
                            )
                                .filter(
                                    new ProgressTransform(fromFile)
                                )
                                .doOnComplete(
                                    () -> {
                                        // On normal completion the input stream is closed here; a
                                        // failure to close is only logged.
                                        try {
                                            inputStream2.close();
                                        } catch (IOException e) {
                                            Log.e(TAG, e.getMessage(), e);
                                        }
                                    }
                                )
                                ;
                        } catch (Throwable t) {
                            // Any throwable during setup closes the stream if it was opened and is
                            // replaced by CouldNotDownloadFwFileError; only a failing close
                            // surfaces its own IOException.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    return Observable.<Pair<Long, Long>>error(e);
                                }
                            }
                            return Observable.<Pair<Long, Long>>error(new CouldNotDownloadFwFileError());
                        }
                    }
                    , false
                    , Integer.MAX_VALUE
                );
    }


}
