/*
 * Hands each emitted list of audio sources to the mixer fragment's adapter through setItems.
 */
package unnamed

import com.ralvalix.ce.ui.production.audio_mixer.AudioMixerFragment

class AudioMixerListObserver(private val fragment: AudioMixerFragment) : Function1<@ParameterName(name = "t") List<AudioSourceUi>, Unit> {

    override fun invoke(it: @ParameterName(name = "t") List<AudioSourceUi>) {
        fragment.adapter.setItems(it)
    }

}
