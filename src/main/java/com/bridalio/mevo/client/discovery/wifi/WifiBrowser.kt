/*
 * Discovers cameras on the local network over multicast DNS and keeps the repository in step with
 * what is found. startDiscovering, on an io thread, takes the multicast lock and builds one JmDNS
 * instance per IPv4 or link-local IPv6 address, each listening for both service types. The shared
 * serviceListener requests resolution when a service appears, parses resolved TXT records into
 * repository entries and deletes entries when services vanish. stopDiscovering closes every
 * instance, clears the repository and releases the lock. Both run under startStopLock, and
 * stopGeneration plus isStarted make repeated calls no-ops and let a stop cancel a start still
 * waiting for the lock.
 */
package com.bridalio.mevo.client.discovery.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper

import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.discovery.Browser
import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository
import com.bridalio.utils.MLog

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.net.Inet6Address
import java.util.Arrays
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

import javax.jmdns.JmDNS
import javax.jmdns.ServiceEvent
import javax.jmdns.ServiceListener
import javax.jmdns.impl.JmDNSImpl

import kotlin.concurrent.withLock

import io.reactivex.schedulers.Schedulers

class WifiBrowser(val context: Context, val repository: WifiMevoRepository) : Browser {
    private var startDisposable: Disposable? = null
    private val jmDns: MutableList<JmDNS> = LinkedList()
    private val multicastLock: WifiManager.MulticastLock
    private val utils: ConnectionUtils
    private val isStarted = AtomicBoolean(false)
    /**
     * Raised by every stop; a start compares it with the value it read before queuing its work.
     * Example: start reads 0, a stop raises it to 1, the start then sees 1 != 0 and creates
     * nothing.
     */
    private val stopGeneration = AtomicInteger(0)
    private val startStopLock = ReentrantLock()
    private val handler = Handler(Looper.getMainLooper())

    init {
        utils = ConnectionUtils(context)
        multicastLock = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).createMulticastLock(TAG)
        // With reference counting each acquire needs a matching release; start acquires only when
        // isStarted flips from false to true and stop releases only when it flips back, so the two
        // stay paired.
        multicastLock.setReferenceCounted(true)
    }

    override fun startDiscovering(tag: String, listener: Browser.Listener?) {
        MLog.d(TAG, "${hashCode()} Start discovering by $tag")
        // Read on the caller's thread before scheduling, so a stop issued right after this call
        // supersedes the start even if the io task has not yet run.
        val startGeneration = stopGeneration.get()
        startDisposable = Single.fromCallable {
            MLog.i(TAG, "${hashCode()} JmDNS start wait $tag")
            startStopLock.withLock {
                if (startGeneration != stopGeneration.get()) {
                    MLog.i(TAG, "${hashCode()} Start superseded by stop $tag")
                } else if (isStarted.getAndSet(true)) {
                    MLog.i(TAG, "${hashCode()} Already started $tag")
                } else {
                    MLog.i(TAG, "${hashCode()} JmDNS start lock")
                    multicastLock.acquire()
                    val allIpV4 = utils.allIpAddresses

                    // jmDns is only read or changed while startStopLock is held.
                    jmDns.clear()
                    for (addr in allIpV4) {
                        // IPv6 addresses are only used when they are link-local
                        if (addr is Inet6Address && !addr.isLinkLocalAddress) continue
                        val mNsNew = JmDNSImpl(addr, null)
                        SERVICE_TYPES.forEach {
                            mNsNew.addServiceListener(it, serviceListener)
                        }
                        jmDns.add(mNsNew)

                        MLog.i(TAG, "${hashCode()} JmDNS listen on $addr")
                    }
                }
                MLog.i(TAG, "${hashCode()} JmDNS created $tag")
                true
            }
        }
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                    MLog.e(TAG, "Error when creating JmDNS: ", it)
                    // Errors reach the listener on the main thread; a null listener only gets the
                    // log line.
                    handler.post { listener?.onError(it, this) }
                })
    }

    /**
     * Nothing runs until the Completable is subscribed; the work then runs on the subscriber's
     * thread and may wait on startStopLock and on every close.
     */
    override fun stopDiscovering(tag: String) = Completable.fromCallable {
        MLog.i(TAG, "${hashCode()} JmDNS stop wait $tag")
        startStopLock.withLock {
            MLog.i(TAG, "${hashCode()} Stop lock $tag")
            stopGeneration.incrementAndGet()
            if (!isStarted.getAndSet(false)) {
                MLog.i(TAG, "Already stopped $tag")
            } else {
                startDisposable?.dispose()
                startDisposable = null
                repository.deleteAll()
                MLog.i(TAG, "${hashCode()} JmDNS closing $tag")
                // Closing works on a copy, so jmDns is empty before the instances are shut down.
                val list = LinkedList(jmDns)
                jmDns.clear()
                // Instances are closed in parallel; the call blocks until all of them are closed
                Flowable.fromIterable(list).parallel(Runtime.getRuntime().availableProcessors(),
                        Flowable.bufferSize())
                        .runOn(Schedulers.computation(), Flowable.bufferSize())
                        .map {
                            // Listeners are removed before close so the closing instance stops
                            // feeding the repository that was just cleared.
                            SERVICE_TYPES.forEach { serviceType ->
                                it.removeServiceListener(serviceType, serviceListener)
                            }
                            it.close()
                        }
                        .sequential()
                        .ignoreElements()
                        .blockingAwait()
                // Runs only after blockingAwait returns, that is, once all instances have closed.
                multicastLock.release()
            }
            MLog.i(TAG, "${hashCode()} JmDNS closed $tag")
        }
        MLog.i(TAG, "${hashCode()} JmDNS closed2 $tag")
    }

    private val serviceListener = object : ServiceListener {
        override fun serviceAdded(event: ServiceEvent) {
            MLog.d(TAG, "Added service: ${event.name}")
            // Asks the instance that saw the service to resolve it; the resolved data arrives
            // later in serviceResolved.
            event.dns.requestServiceInfo(event.type, event.name)
        }

        override fun serviceRemoved(event: ServiceEvent) {
            MLog.d(TAG, "Removed service: ${event.name}")
            repository.deleteByServiceName(event.name)
        }

        @SuppressLint("MissingPermission")
        override fun serviceResolved(event: ServiceEvent) {
            val textBytes = event.info.textBytes
            // Services without TXT data are never parsed or stored.
            if (textBytes == null || textBytes.isEmpty()) {
                MLog.w(TAG, "Text record is empty ${event.name}")
                return
            }
            MLog.d(TAG, "Resolved service: ${event.name}")

            val enumeration = event.info.propertyNames
            // Nothing is stored unless the record has at least one property name.
            if (null != enumeration && enumeration.hasMoreElements()) {
                if (LOG_JMDNS_FIELDS) {
                    while (enumeration.hasMoreElements()) {
                        val key = enumeration.nextElement()
                        val value = event.info.getPropertyBytes(key)
                        val s = event.info.getPropertyString(key)
                        MLog.d(TAG, "    $key:${Arrays.toString(value)}($s)")
                    }
                }
                // Every instance is created as JmDNSImpl at startup, so the cast holds for events
                // from these instances; localHost describes the interface the event came from.
                val hostInfo = (event.source as JmDNSImpl).localHost
                val values = WifiMevoParser.parse(event.name, event.info, hostInfo, utils.wifiNetworkInterfaceName)
                // A null parse result is dropped without touching the repository.
                if (values != null) {
                    MLog.d(TAG, "Added: $values")
                    repository.insertOrUpdate(values)
                }
            }
        }
    }

    companion object {
        private val TAG = WifiBrowser::class.java.simpleName

        const val MEVO_START_SERVICE_TYPE = "_mevo-cameraman._tcp.local."
        const val MEVO_SERVICE_TYPE = "_ls-cameraman._tcp.local."
        /**
         * Both types are registered on every instance at start and removed from each at stop.
         */
        private val SERVICE_TYPES = arrayListOf(MEVO_SERVICE_TYPE, MEVO_START_SERVICE_TYPE)

        /**
         * When true, each TXT property is logged both as raw bytes and as a string.
         */
        var LOG_JMDNS_FIELDS = false
    }
}
