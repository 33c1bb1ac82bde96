package unnamed

import io.reactivex.Observable

/**
 * The state of the stream, for the screens that show whether the app is live.
 */
class StreamStateUseCase(private val captureStateRepository: CaptureStateRepository2) {

    fun observe(): Observable<CaptureState> = captureStateRepository.observeStreamState()

    operator fun invoke(): Observable<CaptureState> = observe()
}
