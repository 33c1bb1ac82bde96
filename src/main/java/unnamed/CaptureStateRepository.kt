package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The app's view of the mixer's capture: the raw stream and record states of the mixer mapped to
 * capture states.
 */
class CaptureStateRepository(
    private val multicamMixer: MulticamMixer,
    private val captureStateMapper: CaptureStateMapper
) {

    // The mixer's states start as IDLE, so every observer gets the current state first.
    fun observeStreamState(): Observable<CaptureState> =
        multicamMixer.observeStreamState().map(captureStateMapper::convert).distinctUntilChanged()

    // The record state, as the platform status combines it with the cameras' own recording.
    fun observeState(): Observable<CaptureState> =
        multicamMixer.observeRecordState().map(captureStateMapper::convert).distinctUntilChanged()

    // Why the last capture stopped, kept for the screens that explain it.
    var stopReason: ErrorType? = null
        private set

    fun updateStopReason(reason: ErrorType?) {
        stopReason = reason
    }

    fun streamState(): CaptureState = observeStreamState().blockingFirst()

    fun recordState(): CaptureState = observeState().blockingFirst()

    // The last error a capture failed to start with, for the screens that show it.
    val startCaptureError: BehaviorSubject<StartCaptureError> = BehaviorSubject.create()

    fun update(error: StartCaptureError) = startCaptureError.onNext(error)
}
