/*
 * Adapts audio-source list callbacks to the mixer fragment's view model: each returned lambda
 * invokes a view model use case, applies schedulers and subscribes.
 */
package unnamed

import com.ralvalix.ce.ui.production.audio_mixer.AudioMixerFragment

internal class AudioMixerCallbacks(private val fragment: AudioMixerFragment) : AudioSourceListAdapter.AudioSourceCallbacks {
	override val itemHandler: (AudioSourceUi) -> Unit = {
	}

	override fun onGainChanged(): (Int) -> Unit {
		// Each call starts a new subscription.
		return { gain: Int ->
			(fragment.viewModel
					.toggleMuteUseCase)(gain)
					.applySchedulers()
					.subscribeSafely()
		}
	}

	override fun onGainAdjusted(): (Int, Int) -> Unit {
		// The index and value are passed through unchanged.
		return { index: Int, value: Int ->
			(fragment.viewModel
					.changeGainUseCase)(index, value)
					.applySchedulers()
					.subscribeSafely()
		}
	}
}
