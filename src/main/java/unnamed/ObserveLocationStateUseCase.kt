/*
 * Reports whether location is on. It emits the current state, then one value per providers-changed
 * broadcast.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import io.reactivex.Observable

/**
 * Emits whether location services are on now and again whenever the location providers change.
 */
class ObserveLocationStateUseCase(private val context: Context) {

    operator fun invoke(): Observable<Boolean> = observe()

    fun observe(): Observable<Boolean> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The state is read again from the context, not from the intent, so every emission
                // is the current value.
                emitter.onNext(context.isLocationEnabled)
            }
        }
        // This first value comes before registration, so subscribers never wait for a broadcast to
        // get a state.
        emitter.onNext(context.isLocationEnabled)
        context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        // The receiver is unregistered when the subscription is disposed.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }
}
