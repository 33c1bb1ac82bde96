/*
 * Keeps a bound connection to MevoBrowserService for device discovery. bindToService binds the
 * service and registers a receiver for its error broadcast. Once the service is connected, the
 * binder is stored and sendSettingsRequest sends transaction 0 carrying the NSD choice.
 * stopDiscovery sends transaction 1, and disconnect tears down binder, callbacks, receiver and
 * binding. A SocketException broadcast stops discovery, disconnects while stopping the service,
 * and posts reconnectAction one second later on the main looper.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import com.bridalio.mevo.client.discovery.MevoBrowserService
import com.bridalio.mevo.client.model.Mevo
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.net.SocketException
import java.util.concurrent.TimeUnit

class MevoBrowserConnection(
    val context: Context,
    val getDevSettingsUseCase: DevSettingsSource,
    val cameraMacAddressDataSource: BleMacStore
) {

    companion object {
        val ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1)
        val ONE_SECOND = TimeUnit.SECONDS.toSeconds(1)
    }

    var serviceIntent: Intent? = null

    /**
     * Set to true only when transaction 0 reached a non-null binder, which blocks repeated
     * settings requests. stopDiscovery resets it.
     */
    var initSent = false

    var binder: IBinder? = null

    var disposable: Disposable? = null

    val handler = Handler(Looper.getMainLooper())

    /**
     * New subscribers get the latest list, and every settings request or stop pushes an empty
     * list.
     */
    val devicesSubject: BehaviorSubject<List<Mevo>> = BehaviorSubject.create()

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binderProxy: IBinder) {
            this@MevoBrowserConnection.binder = binderProxy
            Logger.debug("onServiceConnected: $name, $binderProxy")
            sendSettingsRequest()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger.debug("onServiceDisconnected: $name")
            // Clearing serviceIntent before disconnect makes it skip unbindService and
            // stopService.
            serviceIntent = null
            disconnect(false)
        }
    }

    val errorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.bridalio.mevo.client.discovery.MevoBrowserService.Error" -> {
                    val error = intent.getSerializableExtra("error") as Exception
                    // Only socket errors start the recovery sequence, and any other error in this
                    // broadcast is ignored.
                    if (error is SocketException) {
                        stopDiscovery()
                        disconnect(true)
                        // The rebind runs after ONE_SECOND_MILLIS, which is 1000 ms.
                        handler.postDelayed(reconnectAction, ONE_SECOND_MILLIS)
                    }
                }
                else -> Logger.warning("Unknown action ${intent.action}")
            }
        }
    }

    val reconnectAction = Runnable {
        // After disconnect the binder is null, so this request sends nothing and initSent stays
        // false. The real request goes out from onServiceConnected once bindToService succeeds.
        sendSettingsRequest()
        bindToService()
    }

    fun bindToService() {
        Intent(context, MevoBrowserService::class.java).let {
            this@MevoBrowserConnection.serviceIntent = it
            context.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
        }
        // On API 33 and later, the flag overload registers the receiver as not exported, so other
        // apps cannot deliver this broadcast to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                errorReceiver,
                IntentFilter("com.bridalio.mevo.client.discovery.MevoBrowserService.Error"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(
                errorReceiver,
                IntentFilter("com.bridalio.mevo.client.discovery.MevoBrowserService.Error")
            )
        }
    }

    /**
     * Because binder is cleared before stopDiscovery runs, stopDiscovery only resets initSent and
     * empties the device list here, and sends no transaction.
     */
    fun disconnect(shouldStopService: Boolean) {
        // disconnect
        binder = null

        // clear handler
        handler.removeCallbacks(reconnectAction)

        // clear data
        stopDiscovery()

        // disconnect receiver
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, as on a second disconnect, and the catch lets teardown continue.
            context.unregisterReceiver(errorReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Unbinding happens only while serviceIntent is set, so a repeated disconnect does not
        // unbind twice.
        serviceIntent?.let { intent ->
            context.unbindService(serviceConnection)
            if (shouldStopService) {
                context.stopService(intent)
            }
        }
        serviceIntent = null
    }

    fun sendTransaction(transactionCode: Int, data: Parcel): Boolean {
        // The Boolean that transact returns is not inspected, so with a non-null binder the result
        // is true unless a RemoteException is thrown.
        return try {
            // A null binder sends nothing, so false is returned.
            binder?.transact(transactionCode, data, Parcel.obtain(), 0) != null
        } catch (e: RemoteException) {
            Logger.error(e, "MevoBrowserService is unavailable")
            false
        }
    }

    fun sendSettingsRequest() {
        if (!initSent) {
            devicesSubject.onNext(listOf())
            // blockingGet blocks the caller until the settings arrive. The callers here are
            // onServiceConnected and the main-looper handler, so this runs on the main thread.
            val isNsdManagerUsed = getDevSettingsUseCase.getSettings().blockingGet().useNsdManager

            val data = Parcel.obtain()
            // The NSD choice is encoded as int 1 or 0.
            data.writeInt(if (isNsdManagerUsed) 1 else 0)
            initSent = sendTransaction(0, data)
        }
    }

    fun stopDiscovery() {
        initSent = false
        devicesSubject.onNext(listOf())
        val data = Parcel.obtain()
        sendTransaction(1, data)
    }
}
