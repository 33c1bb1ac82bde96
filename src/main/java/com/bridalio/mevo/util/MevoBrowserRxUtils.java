/*
 * Builds RxJava streams over a ContentResolver. One runs a one-off cursor query on the IO
 * scheduler. One gives a raw change signal for a URI. The last reruns a mapped query into lists of
 * Mevo each time that URI changes.
 */
package com.bridalio.mevo.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.bridalio.mevo.client.model.Mevo;

import io.reactivex.Observable;

import java.util.List;

import unnamed.CursorQuery;
import unnamed.DbUpdateSource;
import unnamed.MevoListMapper;
import unnamed.Schedulers2;

@SuppressWarnings("unused")
public class MevoBrowserRxUtils {

    public static Observable<Cursor> queryInBackground(ContentResolver resolver,
                                                       Uri contentUri,
                                                       String[] projection,
                                                       String selection,
                                                       String[] selectionArgs,
                                                       String sortOrder) {
        CursorQuery cursorQuery = new CursorQuery(resolver, contentUri, projection, selection, selectionArgs, sortOrder);
        Observable<Cursor> observable = Observable.create(cursorQuery);
        // subscribeOn moves the work that CursorQuery does on subscription onto Schedulers2.IO, so
        // the query does not run on the subscribing thread.
        return observable.subscribeOn(Schedulers2.IO);
    }

    public static Observable<Object> subscribeOnDbUpdate(ContentResolver resolver, Uri contentUri) {
        // No scheduler is applied here, so the source is set up on whichever thread subscribes.
        Observable<Object> observable = Observable.create(new DbUpdateSource(resolver, contentUri));
        return observable;
    }

    public static Observable<List<Mevo>> subscribeToMevosInBackground(ContentResolver resolver,
                                                                      Uri contentUri,
                                                                      String[] projection,
                                                                      String selection,
                                                                      String[] selectionArgs,
                                                                      String sortOrder) {
        // flatMap runs with delayErrors false and unbounded concurrency. Each change signal starts
        // a new MevoListMapper query without waiting for earlier ones, so lists from overlapping
        // queries can arrive out of order. An error from any query ends the whole stream at once.
        Observable<List<Mevo>> mevosFlowable = subscribeOnDbUpdate(resolver, contentUri)
                .flatMap(new MevoListMapper(resolver, contentUri, projection, selection, selectionArgs, sortOrder),
                        false, Integer.MAX_VALUE);

        return mevosFlowable;
    }
}
