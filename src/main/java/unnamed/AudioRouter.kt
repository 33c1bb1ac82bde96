package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Completable

/**
 * Stops the stream: keeps the reason, stops the mixer's stream, then completes the destinations
 * prepared for it.
 */
class AudioRouter(
    private val multicamMixer: MulticamMixer,
    private val completeDestinationsUseCase: BaseDestinationUseCase,
    private val captureStateRepository: CaptureStateRepository2
) {

    operator fun invoke(reason: ErrorType?): Completable =
        Completable.fromAction {
            captureStateRepository.updateStopReason(reason)
            multicamMixer.stopStream()
        }.andThen(completeDestinationsUseCase.completeDestinations(true))

    // The stop-stream confirmation's form: the YouTube broadcast is completed only when the user asks for it.
    fun setSaveYoutubeBroadcast(completeBroadcast: Boolean): Completable =
        Completable.fromAction {
            captureStateRepository.updateStopReason(StreamStopReason.USER_STOPPED)
            multicamMixer.stopStream()
        }.andThen(completeDestinationsUseCase.completeDestinations(completeBroadcast))
}
