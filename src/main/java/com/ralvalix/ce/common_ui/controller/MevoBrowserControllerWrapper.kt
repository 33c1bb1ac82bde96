/*
 * Connects a MevoBrowserConnection to an Android lifecycle owner so that binding, device
 * observation and teardown follow its create, start, stop and destroy events. The connection
 * object holds all the state these handlers share: the initSent flag, the binder, the disposable
 * and devicesSubject.
 */
package com.ralvalix.ce.common_ui.controller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bridalio.mevo.client.MevoBrowserContentProvider
import com.bridalio.mevo.util.MevoBrowserRxUtils

import java.util.concurrent.TimeUnit

import unnamed.ErrorNotifyFunction
import unnamed.Logger
import unnamed.MevoBrowserConnection
import unnamed.MevoPreferencesMapper
import io.reactivex.android.schedulers.AndroidSchedulers

class MevoBrowserControllerWrapper(
    private val mevoBrowserController: MevoBrowserConnection
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.d("Created")
        // initSent is cleared before binding so that each newly created owner starts with it
        // unset.
        mevoBrowserController.initSent = false
        mevoBrowserController.bindToService()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Logger.d("Started")
        // The settings request is sent only when a binder already exists; on the first start the
        // service may not be bound yet.
        if (mevoBrowserController.binder != null) mevoBrowserController.sendSettingsRequest()
        // Rows with an empty serialNumber or a createdAt of "0" are left out, and the rest are
        // ordered oldest first. Each result is mapped to preferences and debounced by ONE_SECOND
        // seconds, so only the last result of a burst reaches devicesSubject.
        mevoBrowserController.disposable = MevoBrowserRxUtils.subscribeToMevosInBackground(
            mevoBrowserController.context.contentResolver,
            MevoBrowserContentProvider.getUri(mevoBrowserController.context.packageName, "mergedTable"),
            null,
            "serialNumber!=? AND createdAt!=?",
            arrayOf("", "0"),
            "createdAt ASC"
        )
            .map(MevoPreferencesMapper(mevoBrowserController))
            .debounce(
                MevoBrowserConnection.ONE_SECOND.toLong(),
                TimeUnit.SECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                mevoBrowserController.devicesSubject::onNext,
                ErrorNotifyFunction
            )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Logger.d("Stopped")
        // The disposable is null until onStart has run once.
        mevoBrowserController.disposable?.dispose()
        mevoBrowserController.stopDiscovery()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.d("Destroyed")
        mevoBrowserController.disconnect(true)
    }

}
