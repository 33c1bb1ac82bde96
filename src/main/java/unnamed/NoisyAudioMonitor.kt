/*
 * Holds a context and an intent filter for the audio-becoming-noisy broadcast.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager

class NoisyAudioMonitor(val context: Context) {
    val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

}
