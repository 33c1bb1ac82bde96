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
    override suspend fun doWork(param: VideoTransition) {
        transitionTypeRepository.saveTransition(param)
        sendAutoDirectorConfigToMixerUseCase.updateConfig().await()
    }
}

// The edge-wipe and slide screens save through the same use case as the cross-fade screen.
typealias UpdateEdgeWipeSettingsUseCase = SendConfigOnTransitionUseCase
typealias UpdateSlideSettingsUseCase = SendConfigOnTransitionUseCase
