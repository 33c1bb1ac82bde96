/*
 * Saves the chosen video transition, then suspends until the mixer config update completes. It
 * runs as a BaseUseCase on the dispatcher provider it is given.
 */
package unnamed

import kotlinx.coroutines.rx2.await

class ApplyTransitionUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore,
    private val sendAutoDirectorConfigToMixerUseCase: AudioLevelMeter,
) : BaseUseCase<VideoTransition, Unit>(dispatcherProvider) {

    override suspend fun doWork(params: VideoTransition) {
        transitionTypeRepository.saveTransition(params)
        // await rethrows a failed update, and by then the transition is already saved.
        sendAutoDirectorConfigToMixerUseCase.updateConfig().await()
    }
}

// The dip-to-colour screen's update (DipToColorViewModelFactory).
typealias UpdateDipToColorUseCase = ApplyTransitionUseCase
