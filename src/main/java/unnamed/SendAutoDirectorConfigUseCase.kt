/*
 * Saves the given transition, then calls updateConfig on the second dependency and suspends until
 * that Rx call completes; a failure in either step propagates.
 */
package unnamed

import kotlinx.coroutines.rx2.await

class SendAutoDirectorConfigUseCase(
    dispatcherProvider: DispatcherProvider,
    private val transitionTypeRepository: DeviceStore,
    private val sendAutoDirectorConfigToMixerUseCase: AudioLevelMeter
) : BaseUseCase<VideoTransition, Unit>(dispatcherProvider) {

    override suspend fun doWork(parameters: VideoTransition) {
        transitionTypeRepository.saveTransition(parameters)
        sendAutoDirectorConfigToMixerUseCase.updateConfig().await()
    }
}
