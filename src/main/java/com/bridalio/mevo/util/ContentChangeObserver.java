/*
 * Turns content-change callbacks into stream items: every change delivered on the given handler
 * pushes a fresh, data-less Object to the emitter, which tells subscribers only that something
 * changed.
 */
package com.bridalio.mevo.util;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import io.reactivex.ObservableEmitter;

public class ContentChangeObserver extends ContentObserver {

    private final ObservableEmitter emitter;

    public ContentChangeObserver(Handler handler, ObservableEmitter emitter) {
        super(handler);
        this.emitter = emitter;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        emitter.onNext(new Object());
        super.onChange(selfChange, uri);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }
}
