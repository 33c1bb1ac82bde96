/*
 * Koin definition that builds AudioMixerViewModel, resolving the gain-config getter and both gain
 * use cases from the container with get().
 */
package unnamed

import com.ralvalix.ce.ui.production.audio_mixer.AudioMixerViewModel
import org.koin.core.definition.Definition

object AudioMixerViewModelFactory {
    val definition: Definition<AudioMixerViewModel> = {
        AudioMixerViewModel(
            getGainConfig = get(),
            toggleMuteUseCase = get(),
            changeGainUseCase = get()
        )
    }
}
