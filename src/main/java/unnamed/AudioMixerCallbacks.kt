package unnamed

import com.ralvalix.ce.ui.production.audio_mixer.AudioMixerFragment

class AudioMixerCallbacks(private val fragment: AudioMixerFragment) : AudioSourceListAdapter.AudioSourceCallbacks {
	override fun getItemHandler(): (AudioSourceUi) -> Unit {
		return {
		}
	}

	/**
	 * Despite the name, the gain value is handed to the mute-toggle use case.
	 */
	override fun onGainChanged(): (Int) -> Unit {
		return { gain: Int ->
			(fragment.getViewModel()
					.toggleMuteUseCase)(gain)
					.applySchedulers()
					.handleErrors()
					.subscribeSafely()
		}
	}

	/**
	 * Sends the source index and its new gain value to the change-gain use case.
	 */
	override fun onGainAdjusted(): (Int, Int) -> Unit {
		return { index: Int, value: Int ->
			(fragment.getViewModel()
					.changeGainUseCase)(index, value)
					.applySchedulers()
					.handleErrors()
					.subscribeSafely()
		}
	}
}
