/*
 * Finds camera services on the local network through Android's NsdManager and keeps a repository
 * in step with them. The discovery listener adds found services to a shared list and removes lost
 * ones from both the list and the repository. A 2-second interval snapshots the list and resolves
 * each entry, and each successful resolve is parsed and inserted or updated in the repository.
 * stopDiscovering undoes a start by stopping discovery, clearing the list and emptying the
 * repository.
 */
package com.bridalio.mevo.client.discovery.wifi

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.discovery.Browser
import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository
import com.bridalio.utils.MLog

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.RxAction
import unnamed.RxConsumer
import unnamed.RxFunctions
import unnamed.Schedulers2
import io.reactivex.schedulers.Schedulers

class NsdWifiBrowser : Browser {

    private val context: Context
    private val nsdManager: NsdManager by lazy { context.getSystemService(Context.NSD_SERVICE) as NsdManager }
    /**
     * Guarded by its own monitor because NSD callbacks and the interval thread both touch it; a
     * service found twice is stored twice until lost.
     */
    private val discoveredServices = mutableListOf<NsdServiceInfo>()
    /**
     * Replaced on each start; stopServiceDiscovery must get the same instance that was passed to
     * discoverServices.
     */
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    private var disposable: Disposable? = null

    private val repository: WifiMevoRepository

    private val connectionUtils: ConnectionUtils

    /**
     * Makes start and stop idempotent: only the call that flips the flag does any work.
     */
    private val isStarted: AtomicBoolean = AtomicBoolean(false)

    constructor(
            context: Context,
            repository: WifiMevoRepository,
            connectionUtils: ConnectionUtils) {
        this.context = context
        this.repository = repository
        this.connectionUtils = connectionUtils
    }

    private fun initDiscoveryListener() {
        discoveryListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(regType: String) {
                MLog.d(TAG, "Service discovery started $regType")
            }

            override fun onDiscoveryStopped(serviceType: String) {
                MLog.i(TAG, "Discovery stopped: $serviceType")
            }

            override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                MLog.d(TAG, "Service discovery success $serviceInfo")
                synchronized(discoveredServices) {
                    discoveredServices.add(serviceInfo)
                }
            }

            override fun onServiceLost(serviceInfo: NsdServiceInfo) {
                MLog.e(TAG, "service lost: $serviceInfo")
                synchronized(discoveredServices) {
                    // Matching by name drops every duplicate entry for that service at once.
                    discoveredServices.removeAll { it.serviceName == serviceInfo.serviceName }
                }
                repository.deleteByServiceName(serviceInfo.serviceName)
            }

            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                MLog.e(TAG, "Discovery failed: Error code:$errorCode")
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                MLog.e(TAG, "Discovery failed: Error code:$errorCode")
            }
        }
    }

    override fun startDiscovering(tag: String, callback: Browser.Listener?) {
        // A second start while running is ignored, including its callback.
        if (isStarted.getAndSet(true)) {
            MLog.d(TAG, "Already started $tag")
            return
        }

        initDiscoveryListener()
        nsdManager.discoverServices(MEVO_SERVICE, NsdManager.PROTOCOL_DNS_SD, discoveryListener)

        // The first tick comes after 2000 ms, and the map work runs on the computation thread the
        // interval emits on.
        disposable = Observable.interval(INFO_UPDATE_INTERVAL_MILLIS, INFO_UPDATE_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map { synchronized(discoveredServices) { discoveredServices.toList() }.forEach { serviceInfo ->
                    Thread.sleep(50)
                    nsdManager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
                        override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                            // Called when the resolve fails.  Use the error code to debug.
                            MLog.e(TAG, "Resolve failed for ${serviceInfo.serviceName}: $errorCode")
                        }

                        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                            MLog.d(TAG, "Resolve Succeeded. ${serviceInfo.serviceName}")
                            // Each successful resolve is parsed again, so a still-present service
                            // is written to the repository on every 2-second cycle.
                            val cameraMan = WifiMevoParser.parse(serviceInfo, connectionUtils.wifiNetworkInterfaceName)
                            repository.insertOrUpdate(cameraMan)
                        }
                    }) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers2.mainThread()).subscribe(RxConsumer<Unit> { /* do nothing */ }, RxConsumer<Throwable> {
                    MLog.e(TAG, "Error when creating NsdBrowser: ", it)
                    callback?.onError(it, this)
                }, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer())
    }

    override fun stopDiscovering(tag: String): Completable {
         // Nothing runs until the Completable is subscribed.
         return Completable.fromAction(object : RxAction {
             override fun run() {
                 // Disposed before the flag check, so the interval is cancelled even when the call
                 // then reports already stopped.
                 disposable?.dispose()

                 if (!isStarted.getAndSet(false)) {
                     MLog.d(TAG, "Already stopped $tag")
                     return
                 }

                 nsdManager.stopServiceDiscovery(discoveryListener)
                 synchronized(discoveredServices) {
                     discoveredServices.clear()
                 }
                 repository.deleteAll()
             }
         })
    }

    companion object {
        private const val INFO_UPDATE_INTERVAL_MILLIS = 2000L
        private const val MEVO_SERVICE = "_ls-cameraman._tcp."
        private const val TAG = "NsdWifiBrowser"
    }
}
