package unnamed

import kotlinx.coroutines.rx2.await

class SendConfigOnTransitionUseCase(
        dispatcherProvider: DispatcherProvider,
        val transitionTypeRepository: DeviceStore,
        val sendAutoDirectorConfigToMixerUseCase: AudioLevelMeter
) : BaseUseCase<VideoTransition, Unit>(dispatcherProvider) {

    /**
     * Saves the transition first so the config sent to the mixer reflects it; suspends until
     * sending completes.
     */
    override suspend fun execute(param: VideoTransition) {
        transitionTypeRepository.saveTransition(param)
        sendAutoDirectorConfigToMixerUseCase.sendConfig().await()
    }
}
