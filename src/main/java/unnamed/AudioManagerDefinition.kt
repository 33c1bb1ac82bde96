package unnamed

import android.content.Context
import android.media.AudioManager

/**
 * The system's audio service, for the audio mute controller (PreferencesStore).
 */
class AudioManagerDefinition : (KoinScope, ParametersHolder) -> AudioManager {
    override fun invoke(scope: KoinScope, params: ParametersHolder): AudioManager =
        scope.get<Context>().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    companion object {
        @JvmField val INSTANCE = AudioManagerDefinition()
    }
}
