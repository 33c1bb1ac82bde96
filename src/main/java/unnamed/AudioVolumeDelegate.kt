package unnamed

import android.content.Context
import com.ralvalix.ce.MulticamMixer
import io.reactivex.disposables.CompositeDisposable

/**
 * The production's audio side: the local player the service mutes while it runs in the
 * foreground, and the subscriptions the service adds while it works.
 */
class AudioVolumeDelegate(
    val context: Context,
    val player: MulticamMixer,
    val noisyAudioReceiver: NoisyAudioMonitor,
    val productionPreviewController: ProductionPreviewController,
    val audioRouteReceiver: HeadsetPlugMonitor,
) {
    val disposables = CompositeDisposable()
}
