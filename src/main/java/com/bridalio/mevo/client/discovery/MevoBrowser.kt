/*
 * Combines a Bluetooth LE browser and a Wi-Fi browser, both built by the factory, into one Browser
 * and acts as the listener for both. startDiscovering starts both and subscribes to system state.
 * A broadcast receiver always handles Bluetooth adapter changes. Network changes come either from
 * Wi-Fi and connectivity broadcasts or, with the experimental observer, from ConnectivityManager
 * callbacks for the Wi-Fi and Ethernet transports. Those events stop and restart the matching
 * child, and child errors either reach the outer listener or schedule a delayed restart.
 * stopDiscovering cancels pending restarts, stops Wi-Fi then BLE, and finally removes every
 * subscription.
 */
package com.bridalio.mevo.client.discovery

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.bridalio.LogAndCrash
import com.bridalio.utils.MLog

import io.reactivex.Completable

import java.net.SocketException
import java.util.concurrent.TimeUnit

import androidx.collection.ArraySet as CompactSet
import unnamed.RxAction

/**
 * Implementation of [Browser] that is just compose of multiple browsers.
 */
class MevoBrowser @JvmOverloads constructor(context: Context,
                                            private val  browserFactory: BrowserFactory = BrowserFactoryImpl(context),
                                            private val useExperimentalNetworkObserver: Boolean = false,
                                            useNsd: Boolean = false) : Browser, Browser.Listener {

    companion object {
        private val TAG = MevoBrowser::class.java.simpleName
        /**
         * Delay of 3000 ms before onError restarts a failed child browser.
         */
        private val RESTART_TIME = TimeUnit.SECONDS.toMillis(3)
    }

    private var wifiNetworkCallback: ConnectivityManager.NetworkCallback? = null
    private var ethernetNetworkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Holds the transport constants that the experimental callbacks currently report as available.
     * Being a set, repeated onAvailable calls keep one entry per transport.
     */
    private val availableNetworkCapabilities = CompactSet<Int>()

    private val wifiBrowser: Browser
    /**
     * Nullable because a settled adapter state other than STATE_ON discards it. It is recreated on
     * STATE_ON or by startDiscovering.
     */
    private var bleBrowser: Browser?
    var listener: Browser.Listener? = null
    /**
     * Each handler only ever holds pending restart runnables. Every start, stop or state change
     * first clears it with removeCallbacksAndMessages(null), so a stale restart cannot fire after
     * it.
     */
    private val wifiRestartHandler: Handler
    private val bleRestartHandler: Handler
    private val context: Context
    private var stateChangedReceiver: BroadcastReceiver? = null
    private val connectivityManager: ConnectivityManager

    /**
     * Used only without the experimental observer, which takes network changes from callbacks and
     * listens for Bluetooth broadcasts alone.
     */
    private fun createFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        return filter
    }

    private fun onBleStateAdapterStateChanged(state: Int) {
        // Transitional states are ignored. Any other value stops and drops the current BLE browser
        // synchronously, then builds a new one only for STATE_ON. For example, STATE_OFF leaves
        // bleBrowser null, and so does the -1 used when the extra is missing.
        if (BluetoothAdapter.STATE_TURNING_ON != state && BluetoothAdapter.STATE_TURNING_OFF != state) {
            bleRestartHandler.removeCallbacksAndMessages(null)
            if (bleBrowser != null) {
                bleBrowser!!.stopDiscovering(TAG).blockingGet()
                bleBrowser = null
            }
            if (BluetoothAdapter.STATE_ON == state) {
                bleBrowser = browserFactory.createBleBrowser()
                bleBrowser!!.startDiscovering(TAG, this)
            }
        }
    }

    /**
     * A false value stops the Wi-Fi browser. With the experimental observer, it starts again if
     * another transport remains: when Wi-Fi is lost while Ethernet is still in the set, discovery
     * restarts.
     */
    private fun onNetworkStateChanged(enabled: Boolean) {
        wifiRestartHandler.removeCallbacksAndMessages(null)
        if (enabled) {
            if (useExperimentalNetworkObserver) {
                // Stopping first keeps repeated onAvailable calls (one per transport) from
                // starting an already running browser.
                val c = wifiBrowser.stopDiscovering(TAG)
                // blockingGet returns the terminating Throwable, or null on completion, so a
                // failed stop is reported and logged instead of thrown.
                val err = c.blockingGet()
                if (err != null) {
                    LogAndCrash.reportError(TAG, err)
                    MLog.e(TAG, err)
                }
            }
            wifiBrowser.startDiscovering(TAG, this)
        } else {
            wifiBrowser.stopDiscovering(TAG).blockingGet()
            if (useExperimentalNetworkObserver && !availableNetworkCapabilities.isEmpty()) {
                wifiBrowser.startDiscovering(TAG, this)
            }
        }
    }

    private fun onStateBroadcastReceived(intent: Intent) {
        val action = intent.action!!
        MLog.d(TAG, "onStateBroadcastReceived: $action")
        when (action) {
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                // A missing extra gives -1, which counts as disabled.
                val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)
                onNetworkStateChanged(WifiManager.WIFI_STATE_ENABLED == state)
            }
            ConnectivityManager.CONNECTIVITY_ACTION -> {
                // No active network stops Wi-Fi discovery. An active network of another type
                // leaves it untouched.
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork == null) {
                    onNetworkStateChanged(false)
                } else if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                    onNetworkStateChanged(activeNetwork.isConnected)
                }
            }
            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                onNetworkStateChanged(networkInfo!!.isConnected)
            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> onBleStateAdapterStateChanged(
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1))
        }
    }

    private fun registerExperimentalNetworkObserver() {
        Log.i(TAG, "registerExperimentalNetworkObserver")
        wifiNetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Log.d(TAG, "Wi-Fi network is available")
                onNetworkStateChanged(true)
                // The transport is added after the state call, and onLost removes it before the
                // call. So the "any transport left" check in onNetworkStateChanged never counts
                // the transport being lost.
                availableNetworkCapabilities.add(NetworkCapabilities.TRANSPORT_WIFI)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                Log.d(TAG, "Wi-Fi network is lost")
                availableNetworkCapabilities.remove(NetworkCapabilities.TRANSPORT_WIFI)
                onNetworkStateChanged(false)
            }
        }
        ethernetNetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Log.d(TAG, "Ethernet network is available")
                onNetworkStateChanged(true)
                availableNetworkCapabilities.add(NetworkCapabilities.TRANSPORT_ETHERNET)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                Log.d(TAG, "Ethernet network is lost")
                availableNetworkCapabilities.remove(NetworkCapabilities.TRANSPORT_ETHERNET)
                onNetworkStateChanged(false)
            }
        }
        // One request per transport, so each callback tracks only its own transport in
        // availableNetworkCapabilities.
        connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
                wifiNetworkCallback!!)
        connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build(),
                ethernetNetworkCallback!!)
    }

    private fun subscribeToStateChanges() {
        // A fresh receiver is created on each subscription and is the one that
        // unsubscribeFromStateChanges later unregisters.
        stateChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onStateBroadcastReceived(intent)
            }
        }
        if (useExperimentalNetworkObserver) {
            registerExperimentalNetworkObserver()
            context.registerReceiver(stateChangedReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        } else {
            context.registerReceiver(stateChangedReceiver, createFilter())
        }
    }

    private fun unregisterExperimentalNetworkObserver() {
        Log.i(TAG, "unregisterExperimentalNetworkObserver")
        // The null checks and resets make a second unregister call do nothing.
        wifiNetworkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            wifiNetworkCallback = null
        }
        ethernetNetworkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            ethernetNetworkCallback = null
        }
    }

    private fun unsubscribeFromStateChanges() {
        if (stateChangedReceiver != null) {
            context.unregisterReceiver(stateChangedReceiver)
            stateChangedReceiver = null
        }
        if (useExperimentalNetworkObserver) {
            unregisterExperimentalNetworkObserver()
        }
    }

    override fun onError(throwable: Throwable, sender: Browser) {
        val tag = "$TAG:onError"
        // The failing child is stopped synchronously before deciding between forwarding and
        // restarting.
        sender.stopDiscovering(tag).blockingGet()
        // A SocketException whose message lacks "No such device" goes to the listener and is not
        // retried. Every other error schedules a restart after RESTART_TIME (3000 ms). A missing
        // message counts as lacking "No such device".
        if (throwable is SocketException && throwable.message?.contains("No such device") != true) {
            listener?.onError(throwable, sender)
            return
        }
        // Identity checks pick the child. An error from a BLE browser that has since been replaced
        // matches neither branch and is dropped.
        if (sender === bleBrowser) {
            bleRestartHandler.removeCallbacksAndMessages(null)
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // No restart while the adapter is missing or off. The STATE_ON broadcast recreates the
            // browser instead.
            if (adapter == null || !adapter.isEnabled) {
                return
            }
            bleRestartHandler.postDelayed(object : Runnable {
                override fun run() {
                    // Reads bleBrowser when the runnable runs, not the sender captured at error
                    // time.
                    bleBrowser!!.startDiscovering(tag, this@MevoBrowser)
                }
            }, RESTART_TIME)
        } else if (sender === wifiBrowser) {
            wifiRestartHandler.removeCallbacksAndMessages(null)
            wifiRestartHandler.postDelayed(object : Runnable {
                override fun run() {
                    wifiBrowser.startDiscovering(tag, this@MevoBrowser)
                }
            }, RESTART_TIME)
        }
    }

    override fun startDiscovering(tag: String, listener: Browser.Listener?) {
        com.bridalio.utils.MLog.d("qwe", "startDiscovering 1")
        // The listener is set before either child starts, so early callbacks can be forwarded.
        this.listener = listener
        bleRestartHandler.removeCallbacksAndMessages(null)
        wifiRestartHandler.removeCallbacksAndMessages(null)
        // The BLE browser is recreated here if an adapter-off event had dropped it.
        if (bleBrowser == null) {
            bleBrowser = browserFactory.createBleBrowser()
        }
        bleBrowser!!.startDiscovering(tag, this)
        wifiBrowser.startDiscovering(tag, this)
        subscribeToStateChanges()
    }

    override fun stopDiscovering(tag: String): Completable {
        // The listener is cleared first so errors raised while stopping are not forwarded.
        listener = null
        bleRestartHandler.removeCallbacksAndMessages(null)
        wifiRestartHandler.removeCallbacksAndMessages(null)
        // Wi-Fi stops first, then BLE. bleBrowser is read when this method is called, not on
        // subscription. doFinally unsubscribes on completion, error or dispose, but only once the
        // returned Completable is subscribed.
        return wifiBrowser
                .stopDiscovering(tag)
                .andThen(if (bleBrowser == null) Completable.complete() else bleBrowser!!.stopDiscovering(tag))
                .doFinally(object : RxAction {
                    override fun run() {
                        unsubscribeFromStateChanges()
                    }
                })
    }

    init {
        this.context = context
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A BLE browser is built eagerly here, before any Bluetooth state is known.
        bleBrowser = browserFactory.createBleBrowser()
        wifiBrowser = browserFactory.createWifiBrowser(useNsd)
        // Both handlers use the main looper, so restart runnables run on the main thread.
        wifiRestartHandler = Handler(Looper.getMainLooper())
        bleRestartHandler = Handler(Looper.getMainLooper())
    }
}
