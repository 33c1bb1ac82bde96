/*
 * Scans for Mevo devices over BLE, stores each one found in a repository, and on a repeating timer
 * opens up to four concurrent reads of device characteristics. startDiscovering registers a
 * broadcast receiver, starts a two-second main-thread ticker and subscribes to the scanner.
 * stopDiscovering tears all of that down and empties the repository. The connections map, keyed by
 * MAC address, holds the live read subscription for each device and is shared by the ticker, the
 * read callbacks and the receiver. While an outside BLE controller reports it is connecting to an
 * address, that address is skipped and any read already open to it is cancelled.
 */
package com.bridalio.mevo.client.discovery.ble

import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.bridalio.LogAndCrash
import com.bridalio.mevo.client.ble.BleCharacteristics
import com.bridalio.mevo.client.ble.BleCharacteristicsReader
import com.bridalio.mevo.client.ble.MevoBleCharacteristic
import com.bridalio.mevo.client.discovery.Browser
import com.bridalio.mevo.client.discovery.repository.BleMevoRepository
import com.bridalio.mevo.util.MevoTimeUtils
import com.bridalio.utils.MLog
import com.bridalio.utils.printStackTrace
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import com.annimon.stream.Stream as bn
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable as sl5
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop as tp5

class BleBrowser(
    private val context: Context,
    private val scanner: BleScanner,
    private val repository: BleMevoRepository
) : Browser {
    /**
     * One live read subscription per MAC address. It never grows past MAX_CONNECTION_COUNT because
     * connectToNextAvailableMevo stops adding at that size, and finalizeConnection removes each
     * entry when its read ends.
     */
    val connections = HashMap<String, Disposable>(MAX_CONNECTION_COUNT)
    val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    var bleCharacteristicsReader = BleCharacteristicsReader()
    /**
     * Handle for the refresh ticker, set by startDiscovering and disposed by stopDiscovering.
     */
    var scheduledTask: Disposable? = null
    private var listener: Browser.Listener? = null
    private var scannerDisposable: Disposable? = null
    // Address the BLE controller is currently connected to; it is skipped while busy
    private var busyByBleControllerMacAddress: String? = null

    // Ble Controller

    internal var bleBroadcastReceiver: BleControllerBroadcastReceiver? = null
    internal inner class BleControllerBroadcastReceiver : BroadcastReceiver() {
        fun newIntentFilter(): IntentFilter {
            val result = IntentFilter()
            result.addAction("BLE_CONTROLLER_WILL_CONNECT")
            result.addAction("BLE_CONTROLLER_DID_DISCONNECT")
            return result
        }

        override fun onReceive(context: Context, intent: Intent) {
            // Intents without the MAC extra are ignored, so the non-null assertions below cannot
            // fail.
            val macAddress = intent.getStringExtra("EXTRA_MAC_ADDRESS") ?: return

            if (TextUtils.equals(intent.action, "BLE_CONTROLLER_WILL_CONNECT")) {
                onBleConnectionStart(macAddress!!)
            } else if (TextUtils.equals(intent.action, "BLE_CONTROLLER_DID_DISCONNECT")) {
                onBleConnectionFinish(macAddress!!)
            }
        }
    }

    /**
     * Only one busy address is tracked, so a second WILL_CONNECT overwrites the first. Any read
     * this browser already has open to the address is cancelled at once, rather than left to run
     * until its 45-second timeout.
     */
    private fun onBleConnectionStart(macAddress: String) {
        MLog.d(TAG, "onBleConnectionStart: $this $macAddress")
        busyByBleControllerMacAddress = macAddress
        if (connections.keys.contains((macAddress))) {
            finalizeConnection(macAddress)
        }
    }

    /**
     * Clears the busy mark whatever address disconnected, so the next tick may connect to it
     * again.
     */
    private fun onBleConnectionFinish(macAddress: String) {
        Log.d(TAG, "onBleConnectionFinish: $this $macAddress")
        repository.updateMevoTimestampWithAddress(macAddress)
        busyByBleControllerMacAddress = null
    }

    /**
     * Builds a default scanner from an RxBleClient for the same context.
     */
    constructor(context: Context, repository: BleMevoRepository)
        : this(context, BleScanner(RxBleClient.create(context)), repository)

    /**
     * Nothing runs until the returned Completable is subscribed. It expects startDiscovering to
     * have run first, because scannerDisposable is dereferenced with a non-null assertion.
     */
    override fun stopDiscovering(tag: String) : Completable {
        return CompletableFromAction {
            LogAndCrash.writeStringToReportLog(TAG, "Stop discovering by $tag")
            // Logs the calling stack, so the report shows who stopped discovery.
            Thread.currentThread().printStackTrace(TAG)

            listener = null

            clearDisposables(scannerDisposable!!)
            bn.of(connections.keys).forEach { clearDisposables(connections[it]!!) }
            connections.clear()

            bleBroadcastReceiver?.let {
                // Unregistering a receiver that is not registered throws IllegalArgumentException.
                // It is reported here instead of failing the Completable.
                try {
                    context.unregisterReceiver(bleBroadcastReceiver)
                } catch (e: IllegalArgumentException) {
                    LogAndCrash.reportError(TAG, e)
                }
                bleBroadcastReceiver = null
            }
            // The field is only nulled when the task was still active. An already-disposed task
            // stays referenced.
            scheduledTask?.let {
                if (!it.isDisposed) {
                    it.dispose()
                    scheduledTask = null
                }
            }
            // Emptying the repository makes the next start begin with no known devices.
            repository.deleteAll()
            busyByBleControllerMacAddress = null
        }
    }

    override fun startDiscovering(tag: String, listener: Browser.Listener?) {
        LogAndCrash.writeStringToReportLog(TAG, "Start discovering by $tag")
        this.listener = listener

        // Drops the receiver from an earlier start, so repeated starts do not leave two receivers
        // registered.
        bleBroadcastReceiver?.let { context.unregisterReceiver(it) }
        bleBroadcastReceiver = BleControllerBroadcastReceiver()
        // From Android 13 an export flag is required. RECEIVER_NOT_EXPORTED keeps other apps from
        // sending these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(bleBroadcastReceiver, bleBroadcastReceiver!!.newIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(bleBroadcastReceiver, bleBroadcastReceiver!!.newIntentFilter())
        }

        // The first tick comes after 2000 ms, then one every 2000 ms. onBackpressureDrop discards
        // ticks the main thread has not requested. Each tick connects new devices before expiring
        // old ones.
        scheduledTask =
            tp5(sl5.interval(
                REFRESH_INTERVAL,
                REFRESH_INTERVAL,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d(TAG, "scheduledTask: onNext")
                        connectToNextAvailableMevo()
                        clearExpiredMevos()
                    },
                    {
                        Log.e(TAG, "scheduledTask: onError: ", it)
                    },
                    Functions.EMPTY_ACTION,
                    RequestMax.INSTANCE
                )

        // Scanning runs on the io scheduler and results arrive on the main thread, the same thread
        // as the ticker callbacks.
        scannerDisposable = scanner.start()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onFoundResult(it)
            },
                {
                throwable ->
                onError(throwable)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
    }

    /**
     * Scan results only update the repository. The ticker later picks connection targets from the
     * repository, not from the scan.
     */
    private fun onFoundResult(result: BleScanner.Result) {
        Log.d(TAG, "Found device: " + result.name + " " + result.address)
        repository.updateFromScanResult(result)
    }

    /**
     * After stopDiscovering nulls the listener, errors are only logged.
     */
    private fun onError(throwable: Throwable) {
        MLog.e(TAG, "Start discovering error", throwable)
        listener?.onError(throwable, this)
    }

    /**
     * Example: one read is open to A, the repository returns [A, B, C, D, E] and B is busy. After
     * filtering, [C, D, E] remain and tryToAdd = min(4 - 1, 3) = 3, so C, D and E are connected.
     */
    private fun connectToNextAvailableMevo() {
        Log.d(TAG, "connectToNextAvailableMevo: maxConnections=$MAX_CONNECTION_COUNT current=${connections.size}")
        if (connections.size >= MAX_CONNECTION_COUNT) {
            return
        }
        val addresses = repository.getNextConnectionAddresses(DO_NOT_TOUCH_AFTER_ERROR_TIME)
        // When no address is busy this removes null, which changes nothing.
        addresses.remove(busyByBleControllerMacAddress)
        addresses.removeAll(connections.keys)
        if (addresses.isEmpty()) {
            return
        }
        val tryToAdd = Math.min(MAX_CONNECTION_COUNT - connections.size, addresses.size)
        Log.d(TAG, "connectToNextAvailableMevo: tryToAdd=$tryToAdd")
        for (i in 0 until tryToAdd) {
            val address = addresses[i]
            Log.d(TAG, "Connecting to: $address ...")
            // Callbacks arrive later on the main thread, after this assignment. That lets
            // finalizeConnection find the entry.
            connections[address] = readCharacteristics(address)
                .subscribe({ characteristics -> onConnectSucceed(address, characteristics) }, { throwable -> onConnectError(address, throwable) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }
    }

    /**
     * Emits TimeoutException, handled by onConnectError, if no value arrives within 45 seconds.
     */
    internal fun readCharacteristics(bleAddress: String): Observable<BleCharacteristics> {
        return bleCharacteristicsReader.readCharacteristics(context, bluetoothManager, bleAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
    }

    /**
     * finalizeConnection disposes the subscription, so only the first emitted value is handled.
     */
    internal fun onConnectSucceed(macAddress: String, bleCharacteristics: BleCharacteristics) {
        Log.d(TAG, "onConnectSucceed: $macAddress, $bleCharacteristics")
        repository.updateFromBleCharacteristics(macAddress, bleCharacteristics)
        finalizeConnection(macAddress)
    }

    /**
     * Records the failed attempt for the address and frees its slot for a later tick.
     */
    internal fun onConnectError(macAddress: String, throwable: Throwable) {
        Log.e(TAG, "onConnectError: $macAddress", throwable)
        repository.updateLastConnectingWithAddress(macAddress)
        finalizeConnection(macAddress)
    }

    /**
     * The address must be in connections, or the assertion throws. onBleConnectionStart checks
     * this before calling.
     */
    private fun finalizeConnection(macAddress: String) {
        clearDisposables(connections[macAddress]!!)
        connections.remove(macAddress)
    }

    /**
     * Example: with now at 100000 ms the cutoff passed is 80000 ms. The list holds every address
     * with an open read plus the busy address, which may be null.
     */
    private fun clearExpiredMevos() {
        val addressesInUse = ArrayList<String?>(connections.keys)
        addressesInUse.add(busyByBleControllerMacAddress)
        repository.clearExpiredMevos(MevoTimeUtils.now() - BLE_DISCONNECTION_INTERVAL, addressesInUse)
    }

    /**
     * Null entries are filtered out before each dispose.
     */
    private fun clearDisposables(vararg disposables: Disposable) {
        bn.of(*disposables)
            .filter { input -> input != null }
            .forEach { input -> input.dispose() }
    }

    companion object {
        private const val MAX_CONNECTION_COUNT = 4
        private val TAG = BleBrowser::class.java.simpleName

        // Connection & disconnection
        private val CONNECTION_TIMEOUT = java.util.concurrent.TimeUnit.SECONDS.toMillis(45)

        private val REFRESH_INTERVAL = java.util.concurrent.TimeUnit.SECONDS.toMillis(2)
        /**
         * Exposed as a plain static field for Java callers. It is 5000 ms and is passed to the
         * repository when choosing the next addresses.
         */
        @JvmField
        val DO_NOT_TOUCH_AFTER_ERROR_TIME = java.util.concurrent.TimeUnit.SECONDS.toMillis(5)
        /**
         * 20000 ms, subtracted from now to get the expiry cutoff.
         */
        @JvmField
        val BLE_DISCONNECTION_INTERVAL = java.util.concurrent.TimeUnit.SECONDS.toMillis(20)

        // CharUUIDs
        val INITIAL_CHARACTERISTICS = bn
            .of(
                MevoBleCharacteristic.UUID_FIRMWARE_VERSION,
                MevoBleCharacteristic.UUID_SERIAL_NUMBER,
                MevoBleCharacteristic.UUID_WIFI_STATUS
            )
            .toList()
    }
}
