/*
 * Keeps the capture service's binding and foreground state in step with one or more lifecycle
 * owners. The owners are counted so that only the first create or start and the last stop or
 * destroy do any work. While any owner exists, the scene list and the capture state are mirrored
 * from two observables. While any owner is started, the delegate stays bound to MulticamService
 * and its foreground notification is removed. When the last owner stops, the mirrored values
 * decide whether the service is stopped or kept in the foreground.
 */
package com.ralvalix.ce.ui.service

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import unnamed.CaptureState
import unnamed.CaptureStateUseCase
import unnamed.SceneListProvider
import unnamed.logDebug
import unnamed.logError
import unnamed.logWarning
import unnamed.toMain

class ServiceLifecycleDelegate(
    private val context: Context,
    private val getAllSmallScenesUseCase: SceneListProvider,
    private val observeCaptureStateUseCase: CaptureStateUseCase
) : LifecycleEventObserver {

    private var service: MulticamService? = null
    /**
     * True from the first ON_START until the last ON_STOP; a connection that arrives outside that
     * window leaves the notification alone.
     */
    private var bound: Boolean = false
    /**
     * Last values pushed by the subscriptions made on the first ON_CREATE; the last ON_STOP reads
     * them to decide whether the service still has work.
     */
    var smallScenes: List<Any> = emptyList()
    var state: CaptureState = CaptureState.IDLE
    private val disposables = CompositeDisposable()
    /**
     * These are sets, so a repeated event from the same owner does not raise the count; their
     * sizes act as reference counts across owners.
     */
    private val createdSources = mutableSetOf<LifecycleOwner>()
    private val startedSources = mutableSetOf<LifecycleOwner>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                createdSources.add(source)
                if (createdSources.size == 1) {
                    logDebug("onCreate")
                    // Errors are only logged through Timber, and smallScenes then keeps its last
                    // value.
                    getAllSmallScenesUseCase.observeScenesWithoutOutput().toMain().subscribe(
                        {
                            smallScenes = it
                        },
                        Timber::e
                    ).addTo(disposables)
                    observeCaptureStateUseCase.observe().toMain().subscribe(
                        {
                            state = it
                        },
                        Timber::e
                    ).addTo(disposables)
                }
            }
            Lifecycle.Event.ON_START -> {
                startedSources.add(source)
                if (startedSources.size == 1) {
                    logDebug("onStart")
                    bound = true
                    // Flags 0 means no BIND_AUTO_CREATE, so the binding connects only once the
                    // service has been started, for example by startServiceIfAllowed just below.
                    context.bindService(
                        Intent(context, MulticamService::class.java),
                        connection,
                        0
                    )
                    startServiceIfAllowed()
                }
            }
            // Resume also counts as started. With a single owner, ON_START already put it in the
            // set, so the size is still 1 here and the start attempt runs again; by resume the
            // process importance may have reached foreground where at start it had not.
            Lifecycle.Event.ON_RESUME -> {
                startedSources.add(source)
                if (startedSources.size == 1) {
                    logDebug("onResume")
                    startServiceIfAllowed()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                startedSources.remove(source)
                if (startedSources.isEmpty()) {
                    logDebug("onStop")
                    bound = false
                    // Nothing left to serve: stop the service, otherwise keep it in the foreground
                    if (smallScenes.isNullOrEmpty() && state == CaptureState.IDLE) {
                        logDebug("onStop: stopService")
                        MulticamService.startAction(context, MulticamService.stopAction)
                    } else {
                        logDebug("onStop: startForegroundService")
                        service?.startForegroundNotification()
                    }
                    // The reference is dropped before unbinding, so a later start cycle gets the
                    // service again only through onServiceConnected.
                    service = null
                    context.unbindService(connection)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                createdSources.remove(source)
                if (createdSources.isEmpty()) {
                    logDebug("onDestroy")
                    // clear() disposes both subscriptions but leaves the container usable, so a
                    // later first ON_CREATE can subscribe again.
                    disposables.clear()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Starts the service only when no connection exists yet and this process's importance is
     * IMPORTANCE_FOREGROUND or a lower value (lower numbers mean more important). If the process
     * is not listed, or the list is null, it only logs.
     */
    private fun startServiceIfAllowed() {
        if (service == null) {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val canStartForeground = activityManager?.runningAppProcesses?.let {
                val myPid = Process.myPid()
                val thisProcess = it.firstOrNull { process ->
                    process.pid == myPid
                }
                if (thisProcess != null) {
                    if (thisProcess.importance <= RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        logDebug("canStartService: importance[${thisProcess.importance}] is OK")
                        return@let true
                    }
                    logWarning("canStartService: importance[${thisProcess.importance}] is low ")
                }
                return@let false
            } ?: run {
                logError("canStartService: no runningAppProcesses")
                false
            }
            if (canStartForeground) {
                MulticamService.startAction(context, MulticamService.startServiceAction)
            }
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            logDebug("onServiceConnected")
            // The cast expects MulticamService's LocalBinder; a binder of any other type throws
            // ClassCastException.
            val multicamService = (binder as MulticamService.LocalBinder).service
            service = multicamService
            // While an owner is started the notification is removed; the last ON_STOP shows it
            // again if scenes or a non-IDLE state remain.
            if (bound) {
                multicamService?.stopForegroundNotification()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            logDebug("onServiceDisconnected")
            service = null
        }
    }
}
