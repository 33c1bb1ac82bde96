/*
 * Runs every connect request and command for one device connection on a single background thread.
 * That thread takes entries in order from a shared blocking queue and hands them to a
 * WifiController or BleController, creating a new one for each connect. Each entry carries the
 * connection id that was current when it was queued, and each connect or disconnect increments
 * that id, so work left over from an earlier connection is failed or dropped. Results come back
 * through RxJava subjects and Singles or through listeners posted to mainHandler. A connect call
 * stops the old thread with disconnect2, replaces connectionSubject, starts a new thread and only
 * then queues its start entry.
 */
package com.bridalio.mevo.client.controller.api

import android.content.Context
import android.net.Network
import android.os.Build
import android.os.Handler

import com.bridalio.LogAndCrash
import com.bridalio.connection.AndroidNetworkController
import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.controller.api.ble.BleController
import com.bridalio.mevo.client.controller.api.model.commands.Command
import com.bridalio.mevo.client.controller.api.model.commands.CommandPing
import com.bridalio.mevo.client.controller.api.model.commands.CommandStringBody
import com.bridalio.mevo.client.controller.api.model.responses.Response
import com.bridalio.mevo.client.controller.api.service.ServiceNetworkException
import com.bridalio.mevo.client.controller.api.wifi.WifiController
import com.bridalio.mevo.client.model.BaseAddress
import com.bridalio.profiler.CommandProfiler
import com.bridalio.utils.MLog
import com.bridalio.utils.StringUtils
import com.bridalio.utils.printCurrentTreadStackTrace
import com.ralvalix.cameraman.Command as BaseCommand
import com.ralvalix.cameraman.Response as BaseResponse
import com.polidea.rxandroidble2.RxBleClient

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import rx.Emitter

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * T is the type emitted on connectionSubject and passed to onConnected; the object returned by the
 * controller's connect call is cast to it.
 */
class ApiController<T : Any>(val context: Context, val mainHandler: Handler)
    : CommandsController, CommandsExecution.CommandsSender2 {

    companion object {
        internal val TAG = ApiController::class.java.simpleName

        val LOG_ENABLED = false
        /**
         * A delay of 10 000 ms, restarted after every successful command, so a ping goes out only
         * after ten idle seconds.
         */
        @JvmField val PING_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10)
        /**
         * Seconds allowed for a WiFi connect and for each WiFi command's response.
         */
        private const val TIMEOUT_SECONDS = 20L
        /**
         * Seconds allowed for a BLE connect and for each command sent while the active controller
         * is a BleController.
         */
        private const val BLE_COMMAND_TIMEOUT_SECONDS = 45L
    }

    /**
     * Handed to a non-BLE controller's disconnect and called by the processing thread's
     * uncaught-exception handler; it logs the result it receives.
     */
    inner class ApiDisconnectionListener : CommandsController.DisconnectionListener {
        private val running: AtomicBoolean = AtomicBoolean()

        init {
            running.set(true)
        }

        fun close() {
            running.set(false)
        }

        override fun onDisconnected(error: Throwable) {
            MLog.d(TAG, "$uniqueLogKey: Disconnection result: $error")
            if (!running.get()) return

        }
    }

    /**
     * Brings a non-BLE controller's result back to the processing thread, which waits on semaphore
     * after sending. Either callback completes the entry and then releases one permit. After a
     * timeout the thread calls close, so a later response is ignored.
     */
    inner class ApiConnectionListener(private val entry: FifoEntry,
                                      private val semaphore: Semaphore)
        : CommandsController.CommandListener {
        private val running: AtomicBoolean = AtomicBoolean()

        init {
            running.set(true)
        }

        fun close() {
            running.set(false)
        }

        override fun onCommandFailed(command: Command, error: Exception) {
            if (!running.get()) return
            MLog.d(TAG, "$uniqueLogKey: Failed to receive response: $error")
            CommandProfiler.stopProfilingSampleSlice(entry.command, "core")
            CommandProfiler.startProfilingSampleSlice(entry.command, "coreToUi")
            handleCommandFailure(entry, error)
            // Releasing after the entry is handled lets tryAcquire in the processing loop return
            // true, so the loop moves on to the next entry.
            semaphore.release()
        }

        override fun onCommandSucceed(command: Command, response: Response) {
            if (!running.get()) return
            MLog.d(TAG, "$uniqueLogKey: Received response $response")
            CommandProfiler.stopProfilingSampleSlice(entry.command, "core")
            CommandProfiler.startProfilingSampleSlice(entry.command, "coreToUi")
            handleCommandSuccess(entry, response)
            semaphore.release()
        }
    }

    /**
     * Root of every queue item. connectionId is the id current when the item was created, and it
     * is compared with the live id before the item runs.
     */
    open inner class BaseFifoEntry(val connectionId: Long)

    /**
     * Delivers its result to responseEmitter when one is set, otherwise to commandListener on the
     * main thread, otherwise nowhere.
     */
    open inner class FifoEntry(connectionId: Long, val command: Command,
                               val commandListener: CommandsController.CommandListener?)
        : BaseFifoEntry(connectionId) {
        var responseEmitter: SingleSubject<Response>? = null

        /**
         * The emitter path ignores ids. The listener path posts to mainHandler and compares the
         * entry's id with the id the caller read at handling time. For example, an entry queued
         * under id 3 and failed after a reconnect moved the id to 4 gives the listener no call.
         */
        open fun handleError(error: Exception, connectionId: Long) {
            responseEmitter?.let {
                it.onError(error)
                return
            }

            if (commandListener == null) return

            mainHandler.post(Runnable {
                // Inside the lambda, this is the FifoEntry, so this.connectionId is the entry's
                // id, while the bare name is the parameter that shadows it.
                if (this.connectionId != connectionId) return@Runnable
                commandListener.onCommandFailed(command, error)
            })
        }

        open fun handleResponse(response: Response, currentConnectionId: Long) {
            responseEmitter?.let {
                it.onSuccess(response)
                return
            }

            if (commandListener == null) return

            mainHandler.post(
                    Runnable {
                        if (this.connectionId != currentConnectionId) return@Runnable
                        commandListener.onCommandSucceed(command, response)
                    }
            )
        }
    }

    /**
     * Sends a BaseCommand as the JSON string from toJson2 and turns the raw response into the
     * typed result R. Because responseEmitter is always set, results never go through a listener.
     */
    inner class NewFifoEntry<R : BaseResponse>(connectionId: Long,
                                      val newCommand: BaseCommand)
        : FifoEntry(connectionId,
            CommandStringBody(newCommand.toJson2()), null) {
        val newResponseEmitter = SingleSubject.create<R>()

        /**
         * The subscription runs on whichever thread completes responseEmitter, so parsing happens
         * there. A parse exception logs the raw response and fails newResponseEmitter.
         */
        init{
            responseEmitter = SingleSubject.create()

            responseEmitter!!.subscribe(
                {
                    val response: R
                    try {
                        response = newCommand.parseResponse(it.response) as R
                    }catch(e: Exception) {
                        MLog.e(TAG, it.response)
                        MLog.e(TAG, e.toString(), e)
                        newResponseEmitter.onError(e)
                        return@subscribe
                    }
                    newResponseEmitter.onSuccess(response)
                },
                {
                    newResponseEmitter.onError(it)
                }
            )
        }
    }

    inner class StartWifiFifoEntry(connectionId: Long, val ipAddress: BaseAddress,
                                   val sslEnabled: Boolean)
        : BaseFifoEntry(connectionId)

    inner class StartBleFifoEntry(connectionId: Long, val macAddress: String,
                                  val noFilter: Boolean)
        : BaseFifoEntry(connectionId)

    /**
     * Fed by handleNotification once a connect succeeds. As a BehaviorSubject it replays the
     * latest notification to each new subscriber.
     */
    val notificationsSubject: Subject<Response> = BehaviorSubject.create()
    /**
     * Fed by the controller's connection-lost stream and by a failed ping; this class never
     * completes it.
     */
    val connectionLostSubject: Subject<Exception> = BehaviorSubject.create()
    /** Replaced by each connect, so a connect after a failed one reports its own result. */
    var connectionSubject: Subject<T> = BehaviorSubject.create()
        private set
    /**
     * Set true in handleConnectionSuccess and false by both disconnect methods and by a failed
     * ping.
     */
    private var connectionEstablished = false
    /**
     * Unbounded, so offer never blocks. Only the processing thread takes entries. Entries left
     * when a thread exits stay queued for the next thread, which treats them as stale.
     */
    private val commandsQueue: BlockingQueue<BaseFifoEntry> = LinkedBlockingQueue<BaseFifoEntry>()
    /**
     * Loop condition of the processing thread; start sets it and only disconnect2 clears it.
     */
    private var working = false
    /**
     * Generation counter for connections. disconnect2 moves it, for example from 1 to 2, and
     * connectBle then increments it to 3 for its start entry, so commands still queued under 1 or
     * 2 are discarded.
     */
    private val connectionId = AtomicLong()
    var uniqueLogKey: String = ""
    private var connectionLostDisposable: Disposable? = null
    private var notificationsDisposable: Disposable? = null
    /**
     * Replaced by every connect call; the Subject-returning overloads store null.
     */
    private var connectionListener: CommandsController.ConnectionListener<T>? = null
    private val disconnectionListener = ApiDisconnectionListener()
    /**
     * Installed on each processing thread; it reports the exception and passes it to
     * disconnectionListener.
     */
    private val errorHandler: Thread.UncaughtExceptionHandler = Thread.UncaughtExceptionHandler {
        thread, exception ->
        LogAndCrash.reportError(TAG, exception)
        disconnectionListener.onDisconnected(exception)
    }
    /**
     * Replaced by every start and never reset to null, so disconnect2 joins the latest thread even
     * after it has ended, in which case join returns at once.
     */
    private var processingThread: Thread? = null
    /**
     * Non-null only between a WiFi connect and a disconnect or failed ping; while it is null,
     * setupNextCommandPing does nothing.
     */
    private var sendPingCommandRunnable: Runnable? = null
    /**
     * Created on the processing thread for each start entry, even when that connect fails, and set
     * to null only by disconnectMevoController.
     */
    private var mevoController: BaseCommandsController? = null

    /**
     * Runs on the processing thread. connectionSubject gets the error at once with no id check.
     * The listener is reached only through mainHandler, and only if no connect or disconnect has
     * changed the id since the entry was queued.
     */
    private fun handleConnectionFailure(entry: BaseFifoEntry, error: Throwable) {
        LogAndCrash.reportError(TAG, error)
        connectionSubject.onError(error)
        if (connectionListener != null) {
            mainHandler.post(Runnable { // Check last connection id to ensure no old connection resumed after disconnection
                if (entry.connectionId != connectionId.get()) return@Runnable
                connectionListener!!.onConnectionFailed(error)
            })
        }
    }

    /**
     * Runs on the processing thread before it takes another entry, so the controller's
     * notification and connection-lost streams are bridged before any command runs.
     */
    private fun handleConnectionSuccess(entry: BaseFifoEntry, connectedMevoInfo: T) {
        connectionEstablished = true
        notificationsDisposable = mevoController!!.notificationsSubject.subscribe {
            notification -> handleNotification(notification)
        }
        connectionLostDisposable = mevoController!!.connectionLostSubject.subscribe(
                { t ->
                    MLog.d(TAG, "Got connection lost $t")
                    connectionLostSubject.onNext(t)
                },
                { t -> connectionLostSubject.onNext(t as Exception) })
        // Exact class check: pings are set up for WiFi connections only.
        if (entry.javaClass == StartWifiFifoEntry::class.java) {
            sendPingCommandRunnable = Runnable {
                // The ping goes through the same queue as other commands, so it waits behind them;
                // its callbacks run on the main thread.
                executeCommand2(CommandPing()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            setupNextCommandPing()
                        },
                        {
                            // An unauthorized response still shows that the device answers, so the
                            // next ping is scheduled. Any other error ends the connection: pending
                            // main-thread callbacks are cleared, both subjects get the error and
                            // the listener is called directly.
                            if(ResponseException.isUnauthorizedException(it)) {
                                setupNextCommandPing()
                            }else{
                                sendPingCommandRunnable = null
                                connectionEstablished = false
                                mainHandler.removeCallbacksAndMessages(null)
                                connectionSubject.onError(it)
                                connectionLostSubject.onNext(it as Exception)
                                connectionListener?.onConnectionFailed(it)
                            }
                        }
                )
            }
            // The first ping is queued right away from the processing thread and runs once the
            // loop takes its next entry.
            sendPingCommandRunnable!!.run()
        }
        // Emitted after the ping is set up; the BehaviorSubject replays it to subscribers that
        // attach later.
        connectionSubject.onNext(connectedMevoInfo)
        if (connectionListener != null) {
            mainHandler.post(Runnable { // Check connection id to ensure no old connection resumed after disconnection
                if (entry.connectionId != connectionId.get()) return@Runnable
                connectionListener!!.onConnected(connectedMevoInfo)
            })
        }
    }

    /**
     * Every successful command, including a ping, pushes the next ping ten seconds out.
     */
    private fun handleCommandSuccess(entry: FifoEntry, response: Response) {
        setupNextCommandPing()
        entry.handleResponse(response, connectionId.get())
    }

    private fun handleNotification(notification: Response) {
        MLog.d(TAG, "$uniqueLogKey: Received notification $notification")
        notificationsSubject.onNext(notification)
    }

    private fun handleCommandFailure(entry: FifoEntry, error: Exception) {
        entry.handleError(error, connectionId.get())
    }

    internal fun setupNextCommandPing() {
        val runnable = sendPingCommandRunnable ?: return

        // Removing first keeps at most one ping pending, even though a ping's success reschedules
        // both here and in its own subscriber.
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, PING_INTERVAL_MS)
    }

    /**
     * Starts a new thread without waiting for any previous one; connect callers stop the old
     * thread with disconnect2 first.
     */
    private fun start() {
        working = true
        MLog.i(TAG, "$uniqueLogKey: Processing thread start")
        processingThread = Thread(Runnable {
            MLog.i(TAG, "$uniqueLogKey: Processing thread enter")

            // The 1 s poll timeout below lets a cleared working flag end the loop within a second
            // even without an interrupt.
            while (!Thread.currentThread().isInterrupted && working) {
                try {
                    // An interrupt during this wait throws InterruptedException, which ends the
                    // loop through the catch at the bottom.
                    val entry = commandsQueue.poll(1, TimeUnit.SECONDS) ?:
                            // It means timeout of 1 second
                            continue
                    // Every entry carries the connection id current when it was queued, and
                    // connect or disconnect bumps the id, so anything queued for an earlier
                    // connection is dropped here: a command with a response emitter fails with
                    // DisconnectedException, while a listener gets no call for the old connection.
                    if (entry.connectionId != connectionId.get()) {
                        // Ignore the command since it was created for the different connection
                        if (entry.javaClass == FifoEntry::class.java) {
                            MLog.d(TAG, "$uniqueLogKey: Skip: ${(entry as FifoEntry).command.javaClass.simpleName}")
                        } else if (entry.javaClass == StartWifiFifoEntry::class.java ||
                                entry.javaClass == StartBleFifoEntry::class.java) {
                            MLog.d(TAG, "$uniqueLogKey: Skip connect because already disconnected")
                        }
                        if (entry is FifoEntry) {
                            entry.handleError(DisconnectedException(entry.command), connectionId.get())
                        }
                        continue
                    }

                    // Types are chosen by exact class, so every other entry, NewFifoEntry
                    // included, falls into the command branch.
                    if (entry.javaClass == StartWifiFifoEntry::class.java) {
                        val wifiEntry : StartWifiFifoEntry = entry as StartWifiFifoEntry
                        MLog.d(TAG, "$uniqueLogKey: Connect to: (WiFi ${wifiEntry.ipAddress})${wifiEntry.sslEnabled}")
                        mevoController = WifiController(uniqueLogKey)
                        try {
                            // Blocks the processing thread, so no queued command runs until the
                            // connect succeeds, fails or reaches the 20 s timeout.
                            val connectedMevoInfo = (mevoController as WifiController).connectTcpIpRx(wifiEntry.ipAddress,
                                    wifiEntry.sslEnabled).timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).blockingGet()
                            handleConnectionSuccess(entry, connectedMevoInfo as T)
                        } catch (e: Exception) {
                            // blockingGet wraps checked exceptions in a RuntimeException, so the
                            // cause is unwrapped. An interrupt reports the failure and ends the
                            // loop. Any other cause, such as the TimeoutException from the
                            // timeout, is reported and the loop goes on.
                            val cause = e.cause
                            if (e is RuntimeException && cause != null) {
                                if (cause is InterruptedException) {
                                    MLog.i(TAG, "$uniqueLogKey: InterruptedException")
                                    handleConnectionFailure(entry, e)
                                    break
                                } else {
                                    handleConnectionFailure(entry, cause)
                                    continue
                                }
                            } else {
                                handleConnectionFailure(entry, e)
                            }
                        }

                    } else if (entry.javaClass == StartBleFifoEntry::class.java) {
                        val bleEntry : StartBleFifoEntry = entry as StartBleFifoEntry
                        MLog.d(TAG, "$uniqueLogKey: Connect to: (BLE ${bleEntry.macAddress})")
                        // A new client and controller are made for each BLE connect; noFilter is
                        // passed straight to the controller.
                        val rxBleClient: RxBleClient = RxBleClient.create(context)
                        mevoController = BleController(context, rxBleClient, bleEntry.noFilter)
                        try {
                            val connectedMevoInfo = (mevoController as BleController).connectBleRx(
                                    bleEntry.macAddress).timeout(
                                    BLE_COMMAND_TIMEOUT_SECONDS, TimeUnit.SECONDS).blockingGet()
                            handleConnectionSuccess(entry, connectedMevoInfo as T)
                        } catch (e: Exception) {
                            val cause = e.cause
                            if (e is RuntimeException && cause != null) {
                                if (cause is InterruptedException) {
                                    MLog.i(TAG, "$uniqueLogKey: InterruptedException")
                                    handleConnectionFailure(entry, e)
                                    break
                                } else {
                                    handleConnectionFailure(entry, cause)
                                    continue
                                }
                            } else {
                                handleConnectionFailure(entry, e)
                            }
                        }

                    } else {
                        val commandEntry = entry as FifoEntry
                        val mevoController = mevoController
                        // Commands queued before any connect, or after a failed one, fail at once
                        // with DisconnectedException instead of waiting for a timeout.
                        if(mevoController == null || !mevoController.isConnectionEstablished()) {
                            val exc : Exception = DisconnectedException(commandEntry.command)
                            commandEntry.handleError(exc, connectionId.get())
                            continue
                        }
                        MLog.d(TAG, "$uniqueLogKey: Send command: ${commandEntry.command} ...")
                        val timeoutSeconds = if (mevoController is BleController)
                            BLE_COMMAND_TIMEOUT_SECONDS
                        else
                            TIMEOUT_SECONDS
                        // The BLE path completes the entry's own responseEmitter directly; entries
                        // made by sendCommand or applyCommand have a null emitter, so a local one
                        // is used and its result is routed to the entry's listener.
                        if (mevoController is BleController) {
                            val emitter = commandEntry.responseEmitter ?: SingleSubject.create<Response>()
                            mevoController.sendCommandRx(commandEntry.command,
                                    emitter)
                            try {
                                val response = emitter.timeout(timeoutSeconds, TimeUnit.SECONDS)
                                        .blockingGet()
                                // An entry with its own emitter already got the response from the
                                // controller. Only listener-style entries are routed here, which
                                // also reschedules the ping.
                                if (commandEntry.responseEmitter == null) handleCommandSuccess(commandEntry, response)
                            } catch (e: RuntimeException) {
                                MLog.e(TAG, "$uniqueLogKey: 2 Timeout error by ${commandEntry.javaClass} ${commandEntry.command.type}")
                                // The timeout operator does not fail the entry's emitter, so it is
                                // failed here unless the device has already failed it.
                                if (commandEntry.responseEmitter == null || !emitter.hasThrowable()) {
                                    // Unwraps the cause from blockingGet, so a timeout reaches the
                                    // entry as a TimeoutException; without a cause, the
                                    // RuntimeException itself is used.
                                    handleCommandFailure(commandEntry, e.cause as? Exception ?: e)
                                }
                            }
                        } else {
                            // Starts with no permits, so tryAcquire waits until the listener
                            // releases one or the 20 s WiFi timeout passes.
                            val semaphore = Semaphore(0)
                            val listener = ApiConnectionListener(commandEntry, semaphore)

                            CommandProfiler.stopProfilingSampleSlice(commandEntry.command, "uiToCore")
                            CommandProfiler.startProfilingSampleSlice(commandEntry.command, "core")

                            mevoController!!.sendCommand(commandEntry.command,
                                    listener)

                            // An interrupt during this wait throws InterruptedException and leaves
                            // the loop through the catch below.
                            if (!semaphore.tryAcquire(timeoutSeconds, TimeUnit.SECONDS)) {
                                MLog.e(TAG, "$uniqueLogKey: Timeout error by ${commandEntry.javaClass} ${commandEntry.command.type}")
                                // Closing first means a response arriving after the timeout is
                                // ignored instead of completing the entry twice.
                                listener.close()
                                handleCommandFailure(commandEntry, TimeoutException())
                            }
                        }
                    }
                } catch (e: InterruptedException) {
                    MLog.i(TAG, "$uniqueLogKey: InterruptedException")
                    break
                }
            }
            MLog.d(TAG, "$uniqueLogKey: Processing thread finishing")
            // The controller is torn down on the processing thread once the loop exits, whether by
            // interrupt, break or working being cleared, unless a newer thread has replaced this
            // one and owns the controller.
            if (processingThread === Thread.currentThread()) disconnectMevoController()
            MLog.d(TAG, "$uniqueLogKey: Processing thread finishes")
        }, TAG)
        processingThread!!.uncaughtExceptionHandler = errorHandler
        processingThread!!.start()
    }

    /**
     * Runs on the processing thread as it exits, or from disconnect2 when disconnect2 runs on that
     * thread. It stops forwarding notifications, disconnects the controller and drops the
     * reference, so later commands see no connection.
     */
    private fun disconnectMevoController() {
        if (mevoController != null) {
            MLog.d(TAG,"$uniqueLogKey: Disconnect...")
            if(notificationsDisposable != null){
                notificationsDisposable!!.dispose()
                notificationsDisposable = null
            }
            // The BLE disconnect is an asynchronous Completable; its outcome is only logged or
            // reported.
            if (mevoController is BleController) {
                (mevoController as BleController).disconnect2().subscribe({
                    MLog.d(TAG,"$uniqueLogKey: Disconnect complete")
                }, { err ->
                    LogAndCrash.reportError(TAG, err)
                })
            } else {
                mevoController!!.disconnect(disconnectionListener)
            }
            mevoController = null
        }
    }

    /**
     * Fire-and-forget: the entry has neither emitter nor listener, so its result is dropped,
     * though a success still reschedules the ping.
     */
    override fun applyCommand(command: Command) {
        commandsQueue.offer(FifoEntry(connectionId.get(), command, null))
    }

    /**
     * Order matters: the old connection is stopped and joined, connectionSubject is replaced, the
     * new thread is started, and only then is the start entry queued.
     */
    @Deprecated("")
    fun connectBle(macAddress: String,
                   connectionListener: CommandsController.ConnectionListener<T>?, noFilter: Boolean) {
        this.connectionListener = connectionListener
        // An empty address reports failure and returns without starting the thread or queuing
        // the entry.
        if (StringUtils.isEmpty(macAddress)) {
            LogAndCrash.reportError(TAG, IllegalStateException("Ble mac adress is null"))
            MLog.e(TAG, "$uniqueLogKey: Can't start connection to null")

            // For an empty address, the existing connectionSubject, not a new one, gets a
            // TimeoutException, and the listener is called on the caller's thread.
            connectionSubject.onError(TimeoutException())
            connectionListener?.onConnectionFailed(TimeoutException())
            return
        }
        // Subscribing runs disconnect2's action on this thread, so it returns only after the old
        // processing thread has exited.
        disconnect2().subscribe()
        connectionSubject = BehaviorSubject.create()
        start()
        // disconnect2 already incremented the id; this second increment gives the start entry an
        // id that no earlier entry carries.
        commandsQueue.offer(StartBleFifoEntry(connectionId.incrementAndGet(), macAddress, noFilter))
    }

    /**
     * Returns the subject for this attempt; with an empty address it is the previous subject,
     * which now holds the error.
     */
    fun connectBle(macAddress: String, noFilter: Boolean): Subject<T> {
        connectBle(macAddress, null, noFilter)
        return connectionSubject
    }

    @Deprecated("use  Single connectTcpIp().")
    fun connectTcpIp(ipAddress: BaseAddress, sslEnabled: Boolean,
                     connectionListener: CommandsController.ConnectionListener<T>?, network: Network?) {
        this.connectionListener = connectionListener
        printCurrentTreadStackTrace(TAG)
        // As in connectBle, the old thread is interrupted and joined before a new one is started.
        disconnect2().subscribe()
        connectionSubject = BehaviorSubject.create()
        // Passes the network handle, its index and the SDK level before the start entry is queued.
        // Without a network, the new subject fails with ServiceNetworkException and no thread is
        // started, while the old one has already been stopped.
        if (network != null) {
            AndroidNetworkController.setWifiNetworkInfo(network.networkHandle,
                    ConnectionUtils(context).getNetworkIndex(network),
                    Build.VERSION.SDK_INT)
        } else {
            val e : Exception = ServiceNetworkException(ServiceNetworkException.Reason.CANT_GET_WIFI_NET,"Could not to get Wifi Network")
            connectionSubject.onError(e)
            connectionListener?.onConnectionFailed(e)
            return
        }
        start()
        commandsQueue.offer(StartWifiFifoEntry(connectionId.incrementAndGet(), ipAddress,
                sslEnabled))

    }

    fun connectTcpIp(ipAddress: BaseAddress, sslEnabled: Boolean,
                     network: Network?) : Subject<T> {
        connectTcpIp(ipAddress, sslEnabled, null, network)
        return connectionSubject
    }

    @Deprecated("Use disconnect2()")
    fun disconnect() {
        MLog.d(TAG, "$uniqueLogKey ApiController::disconnect")
        disconnect(null)
    }

    /**
     * Nothing happens until the Completable is subscribed, and the action then runs on the
     * subscribing thread. Removing all mainHandler callbacks cancels the pending ping and any
     * listener posts not yet run. Incrementing the id makes entries still queued stale for the
     * next thread.
     */
    fun disconnect2(): Completable {
        MLog.i(TAG, "$uniqueLogKey ApiController::disconnect2")
        return Completable.fromAction {
            mainHandler.removeCallbacksAndMessages(null)
            sendPingCommandRunnable = null
            connectionEstablished = false
            connectionId.incrementAndGet()
            // Clearing working and interrupting make the loop exit whether it is waiting in poll,
            // in a blocking connect or on a command's response.
            if(processingThread != null){

                MLog.d(TAG, "$uniqueLogKey ApiController::disconnect2 interrupt")
                working = false
                processingThread?.interrupt()
                // join blocks the subscribing thread until the processing thread has exited and
                // disconnected its controller; called from the processing thread itself (one of
                // its callbacks), it disconnects the controller here instead.
                if (processingThread === Thread.currentThread()) disconnectMevoController()
                else processingThread?.join()
                MLog.d(TAG, "$uniqueLogKey ApiController::disconnect2 joined")
            }
        }
    }

    /**
     * Same bookkeeping as disconnect2, but working stays set and the thread is not joined, so this
     * may return before the thread has exited.
     */
    override fun disconnect(listener: CommandsController.DisconnectionListener?) {
        MLog.i(TAG, "$uniqueLogKey ApiController::disconnect")
        mainHandler.removeCallbacksAndMessages(null)
        sendPingCommandRunnable = null
        connectionEstablished = false
        connectionId.incrementAndGet()
        val processingThread = processingThread
        if(processingThread != null){
            processingThread.interrupt()
        }
    }

    @Deprecated("use executeCommand2()")
    override fun executeCommand(command: Command): rx.Observable<Response> {
        return rx.Observable.create({ emitter: Emitter<Response> ->
            MLog.d(TAG, "$uniqueLogKey: send: $command")
            sendCommand(command, object : CommandsController.CommandListener {
                override fun onCommandSucceed(command: Command, response: Response) {
                    emitter.onNext(response)
                    emitter.onCompleted()
                }

                override fun onCommandFailed(command: Command, error: Exception) {
                    emitter.onError(error)
                }
            })
        }, Emitter.BackpressureMode.BUFFER)
    }

    /**
     * The Single completes on whichever thread completes the emitter, and delivery has no id
     * check.
     */
    override fun executeCommand2(command: Command): Single<Response> {
        // Tagged with the current connection id, so a command sent before connectBle or
        // connectTcpIp is later discarded and the Single fails with DisconnectedException.
        val entry = FifoEntry(connectionId.get(), command, null)
        entry.responseEmitter = SingleSubject.create()
        commandsQueue.offer(entry)
        return entry.responseEmitter!!
    }

    /**
     * Typed counterpart of executeCommand2; the Single fails with the parse error when
     * parseResponse throws.
     */
    override fun <R : BaseResponse> executeCommand3(command: BaseCommand): Single<R> {
        val entry = NewFifoEntry<R>(connectionId.get(), command)
        commandsQueue.offer(entry)
        return entry.newResponseEmitter
    }

    /**
     * Blocks the calling thread until the processing loop completes or times out the command.
     */
    override fun <D : Response> executeCommandSync(command: Command): D {
        if (LOG_ENABLED) MLog.d(TAG, "$uniqueLogKey: executeCommandSync ${Thread.currentThread().name} $command")
        try {
            return executeCommand2(command).blockingGet() as D
        } catch (e: Exception) {
            // blockingGet wraps checked exceptions, so the cause is rethrown and a
            // TimeoutException reaches the caller as itself.
            if (e is RuntimeException) throw e.cause as Exception
            throw e
        }

    }

    fun <D : BaseResponse> executeCommandSync2(command: BaseCommand): D {
        if (LOG_ENABLED) MLog.d(TAG, "$uniqueLogKey: executeCommandSync ${Thread.currentThread().name} $command")
        try {
            val single : Single<D> = executeCommand3<D>(command)
            return single.blockingGet()
        } catch (e: Exception) {
            if (e is RuntimeException) throw e.cause as Exception
            throw e
        }

    }

    /**
     * Reports this class's own flag, not the controller's isConnectionEstablished.
     */
    override fun isConnectionEstablished(): Boolean {
        return connectionEstablished
    }

    @Deprecated("use executeCommand2()")
    override fun sendCommand(command: Command, listener: CommandsController.CommandListener) {
        // With no emitter set the result reaches the listener on both the WiFi and BLE paths.
        commandsQueue.offer(FifoEntry(connectionId.get(), command, listener))
    }

    /**
     * Returns an empty string when there is no controller or it is a BleController; the local copy
     * allows the smart cast.
     */
    fun getConnectionAnalytics(): String {
        val mevoController = mevoController
        return if (mevoController is WifiController)
            mevoController.connectionAnalytics
        else
            ""
    }
}
