package unnamed

import kotlinx.coroutines.rx2.await

class ApplyTransitionUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore,
    private val sendAutoDirectorConfigToMixerUseCase: AudioLevelMeter,
) : BaseUseCase<VideoTransition, Unit>(dispatcherProvider) {

    /**
     * Stores the transition first so the config sent to the mixer includes it; suspends until that
     * send completes.
     */
    override suspend fun doWork(params: VideoTransition) {
        transitionTypeRepository.setTransitionType(params)
        sendAutoDirectorConfigToMixerUseCase.execute().await()
    }
}
