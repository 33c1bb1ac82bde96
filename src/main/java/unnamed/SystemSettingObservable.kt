/*
 * Emits the mute state again whenever a system setting changes, through a content observer that
 * stays registered while the subscription lasts.
 */
package unnamed

import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

import io.reactivex.ObservableEmitter

class SystemSettingObservable(private val owner: AudioVolumeHolder) : ObservableDestinationSource<Boolean>
{
    override fun subscribe(emitter: ObservableEmitter<Boolean>)
    {
        // Handler() binds to the subscribing thread's Looper, so subscribing from a thread without
        // one throws.
        val observer = object : ContentObserver(Handler())
        {
            override fun onChange(selfChange: Boolean)
            {
                super.onChange(selfChange)
                // Nothing is emitted at subscribe time, so the first value arrives on the first
                // change.
                emitter.onNext(owner.audioVolumeRepository.isMuted())
            }
        }

        // Passing true also reports changes to descendant URIs, so any single system setting
        // triggers an update.
        owner.context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        // Disposing the subscription unregisters the observer.
        emitter.setCancellable { owner.context.contentResolver.unregisterContentObserver(observer) }
    }
}
