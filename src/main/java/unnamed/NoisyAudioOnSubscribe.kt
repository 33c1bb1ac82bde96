package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits each audio-becoming-noisy broadcast of the monitor's filter while subscribed.
 */
class NoisyAudioOnSubscribe(private val monitor: NoisyAudioMonitor) : ObservableOnSubscribe<Intent> {
    override fun subscribe(emitter: ObservableEmitter<Intent>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(intent)
            }
        }
        monitor.context.registerReceiver(receiver, monitor.noisyIntentFilter)
        // Unregisters on dispose so the receiver does not outlive the subscription.
        emitter.setCancellable { monitor.context.unregisterReceiver(receiver) }
    }
}
