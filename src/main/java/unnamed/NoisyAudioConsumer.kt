package unnamed

import android.content.Intent
import io.reactivex.functions.Consumer

/**
 * Audio is about to become noisy (output moves off the headphones): the local player is muted.
 */
class NoisyAudioConsumer(private val sceneProvider: AudioVolumeDelegate) : Consumer<Intent> {
    override fun accept(intent: Intent) {
        Logger.d("Audio becoming noisy")
        sceneProvider.player.muteAudioPlayer(true)
    }
}
