/*
 * Reports whether Bluetooth is on. It emits the current state at once, then each ON or OFF
 * broadcast until disposed.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable

/**
 * Emits whether Bluetooth is on now and again on every settled adapter state change.
 */
class ObserveBluetoothStateUseCase(private val context: Context) {

    operator fun invoke(): Observable<Boolean> = observe()

    fun observe(): Observable<Boolean> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The -1 default and the TURNING_ON and TURNING_OFF states match no branch, so
                // nothing is emitted mid-transition.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    BluetoothAdapter.STATE_ON -> emitter.onNext(true)
                    BluetoothAdapter.STATE_OFF -> emitter.onNext(false)
                }
            }
        }
        // Emitted before the receiver is registered, so subscribers start with a value; a device
        // without an adapter reads as off.
        emitter.onNext(BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false)
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // Disposing the subscription unregisters the receiver.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }
}
