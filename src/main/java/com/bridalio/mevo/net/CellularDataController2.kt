/*
 * Requests an internet-capable cellular network from the system and publishes its state changes as
 * an Rx stream. Only the first enableModem call registers a network callback, whose events feed a
 * BehaviorSubject; that subject and an atomic request counter live in the companion object, so
 * every instance shares them. disableModem unregisters the callback once the counter drops back to
 * zero. While a network is known, its handle backs a cellular IO controller or can become the
 * process default network.
 */
package com.bridalio.mevo.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Pair

import com.bridalio.LogAndCrash
import com.bridalio.utils.MLog
import com.bridalio.utils.printCurrentTreadStackTrace

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicInteger

class CellularDataController2 {
    private val context: Context
    private var rxLteCallback: ConnectivityManager.NetworkCallback? = null
    val manager: ConnectivityManager
    /**
     * Built once in the constructor: internet capability over cellular transport, passed to
     * requestNetwork on the first enableModem call.
     */
    private val cellularInternetRequest: NetworkRequest
    /**
     * Written only from onAvailable; read by cellularNetworkIo and setCellularNetworkDefault.
     */
    var mobileNetwork: Network? = null
        private set

    constructor(context: Context) {
        this.context = context
        manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder =
            NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        cellularInternetRequest = builder.build()
    }

    enum class State {
        UNKNOWN, REQUEST, AVAILABLE, LOSING, LOST, UNAVAILABLE
    }

    // Releases the cellular network request unless other requests are still counted
    fun disableModem() {
        val threadName = TAG
        if (LOGS) {
            printCurrentTreadStackTrace(threadName)
        }
        LogAndCrash.writeStringToReportLog(
            threadName, "disableModem() " + this
                    + " " + cellularDataRequestsCount.get()
        )
        // decrementAndGet returns the count after decrementing. With count 1 this leaves 0 and
        // the callback is unregistered; it returns early while other requests remain.
        val calls =
            cellularDataRequestsCount.decrementAndGet()
        if (calls > 0)  // Do not disable modem while it is still requested
        {
            LogAndCrash.writeStringToReportLog(
                threadName,
                "requests count $calls"
            )
            return
        }
        try {
            manager.unregisterNetworkCallback(rxLteCallback!!)
        } catch (e: IllegalArgumentException) {
            // Can't do anything about it
            MLog.e(TAG, "disableModem: " + e.message, e)
        }
    }

    fun enableModem(): Observable<Pair<State, Network?>> {
        val threadName = TAG
        if (LOGS) {
            printCurrentTreadStackTrace(threadName)
        }
        // getAndIncrement returns the count before incrementing: the first call sees 0, registers
        // the callback and leaves 1; a second call sees 1, leaves 2 and only gets the shared
        // subject, so two disableModem calls are then needed before the callback is unregistered.
        val calls =
            cellularDataRequestsCount.getAndIncrement()
        LogAndCrash.writeStringToReportLog(
            threadName,
            "enableModem() $calls"
        )
        if (calls > 0) {  // Already requested, only hand out the state
            MLog.e(threadName, "Duplicate call to enableModem() $calls")
            return stateSubject
        }
        // A new callback is stored here on each first request; disableModem unregisters whichever
        // one is stored.
        rxLteCallback =  object  : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Assigned before the AVAILABLE event is emitted. Subscribers reacting
                // synchronously see the new mobileNetwork.
                mobileNetwork = network
                stateSubject.onNext(Pair.create(State.AVAILABLE, network))
                MLog.d(TAG, "Got mobile network $network")
            }

            override fun onLosing(
                network: Network,
                maxMsToLive: Int
            ) {
                MLog.d(TAG, "Losing mobile network $network")
                stateSubject.onNext(Pair.create(State.LOSING, network))
            }

            override fun onLost(network: Network) {
                MLog.d(TAG, "Lost mobile network $network")
                stateSubject.onNext(Pair.create(State.LOST, network))
            }

            override fun onUnavailable() {
                stateSubject.onNext(Pair.create(State.UNAVAILABLE, null))
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                MLog.w(TAG, "onCapabilitiesChanged: $network $networkCapabilities")
            }

            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties
            ) {
                MLog.w(TAG, "onLinkPropertiesChanged: $network $linkProperties")
            }

            override fun onBlockedStatusChanged(
                network: Network,
                blocked: Boolean
            ) {
                MLog.w(TAG, "onBlockedStatusChanged: $network $blocked")
            }
        }
        try {
            // A failure is reported but not rethrown, so the caller still gets the subject, which
            // keeps its last state, and the counter stays incremented.
            manager.requestNetwork(cellularInternetRequest, rxLteCallback!!)
        } catch (t: Throwable) {
            LogAndCrash.reportError(threadName, t)
        }
        // Because this is a BehaviorSubject, each new subscriber first receives the latest state,
        // which starts as UNKNOWN with no network.
        return stateSubject
    }

    /**
     * Returns a fresh wrapper on every read, capturing mobileNetwork at that moment; later network
     * changes do not reach an already returned wrapper.
     */
    val cellularNetworkIo: NetIOController
        get() = CellularNetworkIo(mobileNetwork)

    fun setCellularNetworkDefault(): Boolean {
        val network = mobileNetwork
        if (network == null) {
            MLog.i(TAG, "Mobile network=null")
            return false
        }
        // Binds the whole process to the cellular network for its sockets and lookups, returning
        // the system's success flag.
        return manager.bindProcessToNetwork(network)
    }

    companion object {
        private val TAG = CellularDataController2::class.java.simpleName
        var LOGS = true
        /**
         * Shared by all instances, so events from any registered callback land in this one stream.
         */
        private val stateSubject =
            BehaviorSubject.createDefault(
                Pair<State, Network?>(
                    State.UNKNOWN, null
                )
            )
        /**
         * Counts outstanding enableModem calls across all instances.
         */
        private val cellularDataRequestsCount =
            AtomicInteger()
    }
}
