/*
 * Manages one BLE connection to a device and runs a JSON command and response protocol over it
 * with RxJava. connectBleRx subscribes the chain built in observeConnection, which connects,
 * requests an MTU, reads the busy, status and info characteristics, and enables the transfer and
 * notification characteristics. It then feeds each string pushed into commandSubject through
 * observeSendCommand. sendCommandRx subscribes to outputSubject and commandErrorSubject before it
 * pushes the command, because these PublishSubjects do not replay, and onResponseRx parses the
 * first result. Notifications are decoded into typed objects on notificationsSubject, and clearing
 * subs through a disconnect method disposes the chain and broadcasts the disconnect.
 */
package com.bridalio.mevo.client.controller.api.ble

import android.content.Context
import android.content.Intent
import android.util.Log

import com.bridalio.LogAndCrash
import com.bridalio.mevo.client.ble.BleCharacteristics
import com.bridalio.mevo.client.ble.MevoBleCharacteristic
import com.bridalio.mevo.client.controller.api.BaseCommandsController
import com.bridalio.mevo.client.controller.api.CommandsController
import com.bridalio.mevo.client.controller.api.DisconnectedException
import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.controller.api.ble.error.BleConnectionFailedException
import com.bridalio.mevo.client.controller.api.ble.error.BleError
import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.controller.api.model.KeyValueBase
import com.bridalio.mevo.client.controller.api.model.commands.Command
import com.bridalio.mevo.client.controller.api.model.notifications.NotificationNetworkChanged
import com.bridalio.mevo.client.controller.api.model.notifications.NotificationRecordingStatus
import com.bridalio.mevo.client.controller.api.model.notifications.NotificationSettingsUpdated
import com.bridalio.mevo.client.controller.api.model.notifications.NotificationStreamingStatus
import com.bridalio.mevo.client.controller.api.model.notifications.NotificationStudioStatus
import com.bridalio.mevo.client.controller.api.model.responses.Response
import com.bridalio.mevo.client.discovery.ble.BleConnectionUtils
import com.bridalio.utils.MLog
import com.bridalio.utils.StringUtils
import com.bridalio.utils.getCurrentTreadStackTrace
import com.bridalio.utils.printCurrentTreadStackTrace
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import io.reactivex.subjects.Subject

import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

import com.polidea.rxandroidble2.utils.ConnectionSharingAdapter as ConnectionTransformer
import unnamed.Schedulers2

/**
 * Holds one connection at a time: connectBleRx replaces the device and result subjects, and the
 * disconnect methods clear subs, which disposes the running chain.
 */
class BleController : BaseCommandsController {
	companion object {
		/**
		 * Broadcast actions sent with the device's MAC address in EXTRA_MAC_ADDRESS when the
		 * connection chain is subscribed and when it is disposed.
		 */
		const val ACTION_WILL_CONNECT = "BLE_CONTROLLER_WILL_CONNECT"
		const val ACTION_DID_DISCONNECT = "BLE_CONTROLLER_DID_DISCONNECT"
		const val EXTRA_MAC_ADDRESS = "EXTRA_MAC_ADDRESS"

		/**
		 * Seconds readStatus waits for the ready status before a command fails with a timeout.
		 */
		private const val READ_STATUS_TIMEOUT_SEC = 20
		internal val TAG = BleController::class.java.simpleName

		/**
		 * Shared by all instances; maps a controller's hashCode to its MAC address plus the
		 * caller's stack trace at connect time, and is removed when that controller's chain is
		 * disposed.
		 */
		val registeredControllers = hashMapOf<Int, String>() //debug info

		/**
		 * Key whose value picks the notification type in subscribeToNotifications; the constants
		 * that follow are the values it recognises.
		 */
		const val NOTIFICATION_COMMAND_KEY = "command"

		const val NOTIFICATION_STUDIO_COMMAND = "studio_notification"
		const val NOTIFICATION_STREAMING_COMMAND = "streaming_notification"
		const val NOTIFICATION_RECORDING_COMMAND = "recording_notification"
		const val NOTIFICATION_SETTINGS_UPDATED_COMMAND = "settings_updated_notification"
		const val NOTIFICATION_SCAN_UPDATED = "wifi_scan_updated_notification"
		const val NOTIFICATION_NETWORK_CHANGE_COMMAND = "network_changed_notification"

		/**
		 * Boolean keys read for the streaming, recording and studio notifications respectively.
		 */
		const val NOTIFICATION_STREAMING_KEY = "streaming"
		const val NOTIFICATION_RECORDING_KEY = "recording"
		const val NOTIFICATION_STUDIO_KEY = "studio"

		/**
		 * Starting value of retryCount; retryWhen retries only while the decremented count stays
		 * above zero, so 4 gives the first attempt plus 3 reconnects (4→3, 3→2 and 2→1 retry; 1→0
		 * fails).
		 */
		private const val CONNECTION_ATTEMPT_COUNT = 4L
		/**
		 * Pause before each reconnect, timed on Schedulers2.retryDelayScheduler.
		 */
		private const val CONNECTION_DELAY_MS = 2000
	}

	/**
	 * Set by connectBleRx and cleared by the disconnect methods; sendCommandRx treats null as
	 * disconnected.
	 */
	private var bleDevice: RxBleDevice? = null
	/**
	 * While true, retryWhen does not retry connection errors, and notifications are dropped unless
	 * handleNotificatiuonsWhileWaitingResponse is set.
	 */
	internal val commandExecuting = AtomicBoolean(false)
	/**
	 * Command JSON strings; only the connection chain subscribes, and strings pushed while it is
	 * not subscribed are lost.
	 */
	internal val commandSubject = PublishSubject.create<String>()
	/**
	 * Carries the value the response reader produces for a command; sendCommandRx takes the first
	 * value after it subscribes.
	 */
	private val outputSubject: PublishSubject<String> = PublishSubject.create()
	/**
	 * Errors from a command's send chain are routed here, so the connection chain itself keeps
	 * running.
	 */
	private val commandErrorSubject: PublishSubject<Throwable> = PublishSubject.create()

	/**
	 * Reconnect budget, shared by retryWhen, breakConnectingBy (which sets 0) and a completed
	 * setup (which resets it to 4).
	 */
	internal val retryCount = AtomicLong(CONNECTION_ATTEMPT_COUNT)
	/**
	 * Succeeds with the connection args once commands can flow, or fails with an error raised
	 * before that point.
	 */
	internal var connectionSubject : SingleSubject<RxBleConnectionArgs> = SingleSubject.create()

	/**
	 * A BehaviorSubject, so a late subscriber still gets the latest notification; connectBleRx
	 * replaces it, so callers must subscribe again after reconnecting.
	 */
	override var notificationsSubject : Subject<Response> = BehaviorSubject.create()

	/**
	 * Receives errors that end the chain after the connection was marked established; errors
	 * before that go to connectionSubject.
	 */
	override var connectionLostSubject : Subject<Exception> = BehaviorSubject.create()

	private val context: Context
	private val client: RxBleClient
	/**
	 * Holds the connection chain, the notification subscription and pending command subscriptions;
	 * clear() disposes them but leaves the container usable for the next connect.
	 */
	private val subs = CompositeDisposable()

	/**
	 * When false, notifications that arrive while commandExecuting is set are dropped.
	 */
	val handleNotificatiuonsWhileWaitingResponse: Boolean

	constructor(
		context: Context,
		client: RxBleClient,
		dontSubscribeToNotificationsDuringCommandExecute: Boolean
	) {
		this.context = context
		this.client = client
		this.handleNotificatiuonsWhileWaitingResponse = dontSubscribeToNotificationsDuringCommandExecute
	}

	/**
	 * With the count at 0, the next decrementAndGet in retryWhen gives -1, so this error ends the
	 * connection and is not retried.
	 */
	private fun breakConnectingBy(error: Throwable): Observable<RxBleConnectionArgs> {
		retryCount.set(0)
		return Observable.error(error)
	}

	private fun observeConnection(bleDevice : RxBleDevice?): Observable<String> {
		// Captured once, so the disconnect broadcast still has the address after bleDevice is set
		// to null.
		val macAddress = bleDevice!!.macAddress
		val args = RxBleConnectionArgs()
		// The steps run in order on one shared connection, and each flatMap passes the same args
		// object, which collects the connection, status, characteristics and notification
		// observables.
		val connectObservable : Observable<String> = bleDevice.establishConnection(false)
			.onErrorResumeNext { exception: Throwable -> Observable.error<RxBleConnection>(BleConnectionFailedException(BleError.ERROR_CONNECTION, exception, null)) }
			.subscribeOn(Schedulers2.connectionScheduler)
			.compose(ConnectionTransformer())
			.map { connection ->
				args.rxBleConnection = connection!!
				args
			}
			.flatMap { rxBleConnection -> requestMtu(rxBleConnection) }
			.flatMap { rxBleConnection -> readBusyStatus(rxBleConnection) }
			.flatMap { rxBleConnection -> readStreamingOrRecordingStatus(rxBleConnection) }
			.flatMap { rxBleConnectionArgs -> readInfoCharacteristics(rxBleConnectionArgs) }
			.flatMap { rxBleConnectionArgs -> setupCommandsAndNotifications(rxBleConnectionArgs) }
			.flatMap { _ ->
				retryCount.set(CONNECTION_ATTEMPT_COUNT)
				// The subscription goes into subs, so disposing subs stops it along with this
				// chain.
				subscribeToNotifications(args.notificationsObservable)

				// Commands can be received only from this subscription on, so the controller is
				// marked connected and connectionSubject succeeds at this point; each command's
				// response strings become this chain's output.
				commandSubject.doOnSubscribe { _ ->
					setConnected()
					connectionSubject.onSuccess(args)
				}.flatMap { observeSendCommand(args.rxBleConnection, it, args.transferObservable) }
			}

		return connectObservable
			// Reconnect after a delay while no command is running and attempts remain
			.retryWhen { errorObservable ->
				errorObservable.flatMap { error ->
					if (!commandExecuting.get() && retryCount.decrementAndGet() > 0) {
						Log.w(TAG, uniqueTag() + " Ignore error", error)
						Log.d(TAG, uniqueTag() + " Try to reconnect (" + retryCount.get() + ")")
						// The timer's single emission resubscribes connectObservable, which
						// connects again and reruns every setup step.
						Observable.timer(
							CONNECTION_DELAY_MS.toLong(),
							TimeUnit.MILLISECONDS,
							Schedulers2.retryDelayScheduler
						)
					} else {
						// Passing the error on ends the retries; it reaches the error callback in
						// connectBleRx.
						Observable.error<Long>(error)
					}
				}
			}
			.doOnSubscribe {
				// Placed after retryWhen, so it runs once per connectBleRx and not once per
				// reconnect attempt.
				sendBroadcastAboutConnection(ACTION_WILL_CONNECT, macAddress)
			}
			.doOnDispose {
				// Runs only when the chain is disposed through subs, not when it ends with an
				// error.
				registeredControllers.remove(this.hashCode())
				sendBroadcastAboutConnection(ACTION_DID_DISCONNECT, macAddress)
			}
	}

	/**
	 * Waits for the ready status, then writes the three chunks while the response reader listens
	 * on the transfer notifications. zip pairs reader values with write echoes by index, sends the
	 * reader's value to outputSubject and emits the echo. Any error goes to commandErrorSubject
	 * and the stream completes empty, so the connection chain's flatMap does not end.
	 */
	internal fun observeSendCommand(rxBleConnection: RxBleConnection?, commandStr: String?, notification : Observable<ByteArray>): Observable<String> {
		Log.d(TAG, "Send command: " + commandStr)

		val status = readStatus(rxBleConnection)
		val writeCommands = Observable.zip(
			BleResponseReader().read(rxBleConnection, notification),
			observeWriteCommands(rxBleConnection, commandStr),
			{ dataOut: String, dataIn: String ->
				outputSubject.onNext(dataOut)
				dataIn
			}
		)
		// concat subscribes to writeCommands only after status has completed, which happens after
		// the first ready read.
		return Observable.concat(status, writeCommands)
			.onErrorResumeNext { error: Throwable ->
				commandErrorSubject.onNext(error)
				Observable.empty<String>()
			}
	}

	private fun observeWriteCharacteristic(rxBleConnection: RxBleConnection?, value: ByteArray): Observable<ByteArray> {
		Log.d(TAG, "Send command to Mevo: " + String(value, Charsets.UTF_8))
		return rxBleConnection!!.writeCharacteristic(MevoBleCharacteristic.UUID_TRANSFER, value).toObservable()
	}

	private fun observeWriteCommands(rxBleConnection: RxBleConnection?, command: String?): Observable<String> {
		// A command is written as three chunks: "CMD", the payload, "EOC"
		return Observable.defer<String> {
			// concatMap starts each write only after the one before it finishes, keeping the chunk
			// order; defer creates the writes only on subscription.
			Observable.fromIterable(listOf(
				observeWriteCharacteristic(
					rxBleConnection,
					"CMD".toByteArray(Charsets.UTF_8)
				),
				observeWriteCharacteristic(
					rxBleConnection,
					command!!.toByteArray(StandardCharsets.UTF_8)
				),
				observeWriteCharacteristic(
					rxBleConnection,
					"EOC".toByteArray(Charsets.UTF_8)
				)

			))
				.concatMap { it }
				.map { bytes -> String(bytes!!, Charsets.UTF_8) }
		}
	}


	/**
	 * Turns a failed read into a single empty array, so an optional characteristic does not abort
	 * the connection.
	 */
	private fun onErrorReturnEmptyBytes(message: String): ObservableTransformer<ByteArray, ByteArray> {
		return ObservableTransformer<ByteArray, ByteArray> { tObservable ->
			tObservable.onErrorReturn { throwable ->
				Log.w(TAG, message)
				ByteArray(0)
			}
		}
	}

	/**
	 * Gives responseSubject exactly one outcome: invalid JSON fails with the parse error, a
	 * response whose error is not a success is reported and fails with ResponseException, and any
	 * other response succeeds.
	 */
	private fun onResponseRx(command : Command, response: String, responseSubject: SingleObserver<Response>) {
		Log.d(TAG, uniqueTag() + " Received response " + response)

		try {
			// Parsed only to validate; the object is discarded and Response.fromJson parses the
			// string again using the command's type.
			JSONObject(response)
		} catch (e: JSONException) {
			Log.e(TAG, uniqueTag() + " Parse response failed", e)
			responseSubject.onError(e)
			return
		}

		val responseObj : Response = Response.fromJson(response, command.type)
		responseObj.importFromString(response)

		if (responseObj.error.isSuccess) {
			responseSubject.onSuccess(responseObj)
		} else {
			LogAndCrash.writeStringToReportLog(TAG, "Received response $response")
			val exception = ResponseException(command, responseObj)
			LogAndCrash.reportError(TAG, exception)
			responseSubject.onError(exception)
		}
	}

	/**
	 * A failed read is decoded from an empty array, which does not equal "busy", so the connection
	 * proceeds.
	 */
	private fun readBusyStatus(rxBleConnectionArgs: RxBleConnectionArgs): Observable<RxBleConnectionArgs> {
		return rxBleConnectionArgs.rxBleConnection.readCharacteristic(MevoBleCharacteristic.UUID_BUSY_STATUS).toObservable()
			.compose(onErrorReturnEmptyBytes("Couldn't read busy status"))
			.map { bytes -> StringUtils.readUtf(bytes, "") }
			.doOnNext { busy -> Log.d(TAG, "busy=[$busy]") }
			.switchMap { busy ->
				if ("busy" == busy) {
					breakConnectingBy(BleConnectionFailedException(BleError.ERROR_STATE_BUSY, null, null))
				} else {
					Observable.just(rxBleConnectionArgs)
				}
			}
	}

	private fun readCharacteristics(rxBleConnection: RxBleConnection?, uuid: UUID): Observable<ByteArray> {
		return rxBleConnection!!.readCharacteristic(uuid).toObservable()
			.compose(onErrorReturnEmptyBytes("Could not read characteristic $uuid"))
	}

	/**
	 * Both reads fall back to empty arrays, so read failures do not stop the zip; any other
	 * failure is wrapped as a characteristics-read error.
	 */
	private fun readInfoCharacteristics(rxBleConnectionArgs: RxBleConnectionArgs): Observable<RxBleConnectionArgs> {
		return Observable.zip(
			listOf(
				readCharacteristics(rxBleConnectionArgs.rxBleConnection, MevoBleCharacteristic.UUID_SERIAL_NUMBER),
				readCharacteristics(rxBleConnectionArgs.rxBleConnection, MevoBleCharacteristic.UUID_FIRMWARE_VERSION)
			)
		) { array ->
				val characteristics = BleCharacteristics()
				// The indexes follow the list order: serial number first, firmware version second.
				characteristics.serialNumber = StringUtils.readUtf(
					array[0] as ByteArray,
					""
				)
				characteristics.firmwareVersion =
					StringUtils.readUtf(
						array[1] as ByteArray,
						""
					)

				Log.d(TAG, "characteristics: $characteristics")
				rxBleConnectionArgs.bleCharacteristics = characteristics
				rxBleConnectionArgs
			}
			.onErrorResumeNext { exception: Throwable -> Observable.error<RxBleConnectionArgs>(BleConnectionFailedException(BleError.ERROR_READ_CHARACTERISTICS, exception, rxBleConnectionArgs.bleCharacteristics)) }
	}

	/**
	 * Reads the transfer characteristic again and again until a read is exactly RDY, then
	 * completes with that one value. For example, two other values and then RDY emit after the
	 * third read; if no match comes within 20 seconds, timeout fails the stream. repeat
	 * resubscribes only after a completed read, so a read error ends it.
	 */
	private fun readStatus(rxBleConnection: RxBleConnection?): Observable<String> {
		Log.d(TAG, "Try to read status")
		return rxBleConnection!!.readCharacteristic(MevoBleCharacteristic.UUID_TRANSFER)
			.doOnSuccess { i ->
				Log.d(TAG, "doOnSuccess 1 $i")
			}
			.doOnError { err ->
				Log.d(TAG, "doOnError 1 $err")
			}
			.toObservable()
			.repeat()
			.map { bytes ->
				String(bytes!!, Charsets.UTF_8)
			}
			.doOnNext { s ->
				Log.d(TAG, "Read status " + s)
			}
			.doOnError { error -> Log.e(TAG, "Error $error", error)}
			.doOnComplete { Log.e(TAG, "doOnComplete ")}
			.filter { s -> "RDY" == s } //todo remove magic text
			.take(1)
			.timeout(READ_STATUS_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
			.doOnNext { s ->
				Log.d(TAG, "Read status 2 " + s)
			}
			.doOnError { error -> Log.e(TAG, "Error 2 $error", error)}
			.doOnComplete { Log.e(TAG, "doOnComplete 2")}
	}

	/**
	 * Stores the decoded status on the args; a failed read is decoded from an empty array and does
	 * not abort the connection.
	 */
	private fun readStreamingOrRecordingStatus(rxBleConnection: RxBleConnectionArgs): Observable<RxBleConnectionArgs> {
		return rxBleConnection.rxBleConnection.readCharacteristic(MevoBleCharacteristic.UUID_STREAMING_RECORDING_STUDIO_STATUS).toObservable()
			.compose(onErrorReturnEmptyBytes("Couldn't read streamingOrRecordingOrStudio status"))
			.map { bytes ->
				val status: String = StringUtils.readUtf(bytes, "")
				Log.d(TAG, "streamingOrRecordingOrStudio=[$status]")
				rxBleConnection.status = status
				rxBleConnection
		}
	}

	private fun requestMtu(rxBleConnection: RxBleConnectionArgs): Observable<RxBleConnectionArgs> {
		// The negotiated MTU is only logged; a failed request is logged, the value 23 is used in
		// its place, and the args pass on unchanged.
		return rxBleConnection.rxBleConnection!!.requestMtu(517)
			.doOnError { throwable -> Log.e(TAG, uniqueTag() + " Request MTU error", throwable) }
			.onErrorReturn { 23 }
			.toObservable()
			.doOnNext { mtu ->
				Log.d(
					TAG,
					"Current MTU: $mtu"
				)
			}
			.map { jRxBleConnection -> rxBleConnection }
	}

	/**
	 * Carries the MAC address, so receivers can tell which device the event concerns.
	 */
	private fun sendBroadcastAboutConnection(action: String, macAddress: String) {
		MLog.d(TAG, "sendAction: $action $macAddress")
		val intent = Intent(action)
		intent.putExtra(EXTRA_MAC_ADDRESS, macAddress)
		context.sendBroadcast(intent)
	}

	/**
	 * Enables the transfer characteristic first, then the notifications characteristic, and stores
	 * each returned observable on the args. A failed notifications setup is replaced by an
	 * observable of one empty array, which subscribeToNotifications filters out. Both stay enabled
	 * only while this chain stays subscribed.
	 */
	private fun setupCommandsAndNotifications(rxBleConnectionArgs: RxBleConnectionArgs): Observable<RxBleConnectionArgs> {
		return rxBleConnectionArgs.rxBleConnection.setupNotification(MevoBleCharacteristic.UUID_TRANSFER)
			.doOnNext { observable -> rxBleConnectionArgs.transferObservable = observable }
			.doOnNext { MLog.d(TAG, "setupCommandsAndNotifications doOnNext") }
			.onErrorResumeNext { exception: Throwable -> Observable.error<Observable<ByteArray>>(BleConnectionFailedException(BleError.ERROR_SETUP_COMMANDS, exception, rxBleConnectionArgs.bleCharacteristics)) }
			.flatMap {rxBleConnectionArgs.rxBleConnection.setupNotification(MevoBleCharacteristic.UUID_NOTIFICATIONS)
				.onErrorReturn { throwable ->
					Log.w(TAG, "Cannot setup ble notification")
					Observable.just(ByteArray(0))
				}
				.doOnNext {observable -> rxBleConnectionArgs.notificationsObservable = observable}
			}
			.onErrorResumeNext { exception: Throwable -> Observable.error<Observable<ByteArray>>(BleConnectionFailedException(BleError.ERROR_SETUP_NOTIFICATIONS, exception, rxBleConnectionArgs.bleCharacteristics)) }
			.map { rxBleConnectionArgs }
	}

	/**
	 * Decodes each payload as key-value JSON, picks the type by the command key and publishes it
	 * on notificationsSubject; empty payloads are dropped first, and so are payloads that arrive
	 * during a command unless the flag lets them through.
	 */
	internal fun subscribeToNotifications(notificationObservable: Observable<ByteArray>) {
		subs.add(notificationObservable
			.filter { it.isNotEmpty() }
			.filter { handleNotificatiuonsWhileWaitingResponse || commandExecuting.get() == false }
			.distinctUntilChanged()
			.subscribe({ data ->
				val notificationString = String(data!!, Charsets.UTF_8)
				Log.d(TAG, uniqueTag() + " Receive notification: " + notificationString)

				val json = KeyValue(notificationString)

				try {
					var notification: KeyValueBase? = null
					when (json.getString(NOTIFICATION_COMMAND_KEY)) {
						NOTIFICATION_STUDIO_COMMAND -> notification =
							NotificationStudioStatus(json.getBoolean(NOTIFICATION_STUDIO_KEY)!!)
						NOTIFICATION_STREAMING_COMMAND -> notification =
							NotificationStreamingStatus(json.getBoolean(NOTIFICATION_STREAMING_KEY)!!)
						NOTIFICATION_NETWORK_CHANGE_COMMAND -> notification = NotificationNetworkChanged()
						NOTIFICATION_RECORDING_COMMAND -> notification =
							NotificationRecordingStatus(json.getBoolean(NOTIFICATION_RECORDING_KEY)!!)
						// Scan updates map to the same NotificationNetworkChanged type as network
						// changes.
						NOTIFICATION_SCAN_UPDATED -> notification = NotificationNetworkChanged()
						NOTIFICATION_SETTINGS_UPDATED_COMMAND -> notification = NotificationSettingsUpdated()
					}
					// An unknown "command" value leaves notification null, so this throws; the
					// notification is logged and skipped, and a missing boolean key is handled the
					// same way.
					notification!!.importFromKeyValue(json)
					// The subject is declared for Response, so a KeyValueBase goes through an
					// unchecked cast, and subscribers receive notification objects on it.
					@Suppress("UNCHECKED_CAST")
					(notificationsSubject as Subject<KeyValueBase>).onNext(notification)
				} catch (e: Exception) {
					Log.e(TAG, "Receive notification error", e)
				}
			}, {
				throwable -> Log.e(TAG, "Receive notification error", throwable) }))
	}

	internal fun uniqueTag() : String {
		// Joins the instance hash and the MAC address, which prints as null when no device is set.
		return "" + hashCode() + ':' + bleDevice?.macAddress
	}

	private fun unsubscribe() {
		subs.clear()
	}

	/**
	 * Starts a connection and returns connectionSubject. The subjects are replaced before the
	 * chain is subscribed, so this connection's results go only to the new subjects.
	 */
	fun connectBleRx(macAddress: String) : Single<RxBleConnectionArgs> {
		super.connect()

		MLog.d(TAG,"Connecting " + macAddress + " " + uniqueTag())
		printCurrentTreadStackTrace(TAG + ' ' + uniqueTag())

		registeredControllers[this.hashCode()] =
			macAddress + ' ' + getCurrentTreadStackTrace()

		connectionSubject = SingleSubject.create()
		notificationsSubject = BehaviorSubject.create()
		connectionLostSubject = BehaviorSubject.create()
		bleDevice = BleConnectionUtils.getBleDevice(context, client, macAddress)

		subs.add(observeConnection(bleDevice)
			.subscribe({ response ->
				Log.v(TAG, "Get next data $response")
			}, { throwable ->
				if (isConnectionEstablished()) {
					MLog.e(TAG, "Ble connection lost $throwable")
					connectionLostSubject.onNext(throwable as Exception)
				} else {
					MLog.e(TAG, "Ble connection error $throwable")
					connectionSubject.onError(throwable)
				}
			})
		)

		return connectionSubject
	}

	/**
	 * Clearing subs disposes the connection chain, which sends the disconnect broadcast, along
	 * with any pending command subscription.
	 */
	override fun disconnect(disconnectionListener: CommandsController.DisconnectionListener?) {
		super.disconnect(disconnectionListener)
		MLog.d(TAG, "Try to disconnect " + uniqueTag())
		if (bleDevice != null) {
			MLog.d(TAG, "Disconnect " + bleDevice!!.macAddress)
		}
		unsubscribe()
		bleDevice = null
	}

	/**
	 * super.disconnect runs at once, but subs is cleared only when the returned Completable is
	 * subscribed; with no device it fails immediately.
	 */
	fun disconnect2() : Completable {
		super.disconnect(null)
		MLog.d(TAG, "Try to disconnect2 " + uniqueTag())
		if (bleDevice == null) {
			return Completable.error(IllegalStateException("No connected"))
		}
		return Completable.fromAction { MLog.d(TAG, "Disconnect2 " + uniqueTag() + ' ' + bleDevice!!.macAddress)

			unsubscribe()
			bleDevice = null
		}
	}

	/**
	 * Adapts the listener to sendCommandRx; onSubscribe ignores the disposable, so the caller
	 * cannot cancel the command.
	 */
	override fun sendCommand(command: Command, listener: CommandsController.CommandListener) {
		sendCommandRx(command, object : SingleObserver<Response> {
			override fun onSuccess(t: Response) {
				listener.onCommandSucceed(command, t)
			}

			override fun onSubscribe(d: Disposable) {}

			override fun onError(e: Throwable) {
				listener.onCommandFailed(command, e as Exception)
			}
		})
	}

	/**
	 * Subscribes for the next response or command error and then pushes the command; whichever
	 * comes first settles the result.
	 */
	fun sendCommandRx(command: Command, response : SingleObserver<Response>) {
		if (bleDevice == null) {
			response.onError(DisconnectedException(command))
			return
		}
		commandExecuting.set(true)
		// Marks a command in flight before subscribing, so notifications are held back (unless
		// configured otherwise) and a connection error is not retried while the command runs;
		// reset in the finally callback after the first result or on disposal.
		subs.add(outputSubject.mergeWith(commandErrorSubject.switchMap { throwable -> Observable.error<String>(throwable) })
			.take(1)
			.doFinally { commandExecuting.set(false) }
			.subscribe({ data -> onResponseRx(command, data, response) }, response::onError))

		// Pushed only after the subscription above, because neither commandSubject nor
		// outputSubject replays earlier values.
		commandSubject.onNext(command.toJson())
	}
}
