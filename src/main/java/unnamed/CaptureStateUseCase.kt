package unnamed

import io.reactivex.Observable

/**
 * The capture state of the production: the further along of the stream and the record states
 * (IDLE < LOADING < ACTIVE).
 */
class CaptureStateUseCase(private val captureStateRepository: CaptureStateRepository) {

    fun observe(): Observable<CaptureState> =
        Observable.combineLatest(
            captureStateRepository.observeStreamState(),
            captureStateRepository.observeState()
        ) { stream: CaptureState, record: CaptureState -> maxOf(stream, record) }
            .distinctUntilChanged()

    operator fun invoke(): Observable<CaptureState> = observe()
}
