/*
 * Merges the remote capture state stream and the local recording state stream into one recording
 * state stream.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class PlatformStatusStore(
    val captureStateRepository: CaptureStateRepository,
    val observeLocalRecordingStateUseCase: CaptureStateSource
) {

    fun observeCombinedState(): Observable<RecordingState> {
        // combineLatest emits nothing until both sources have emitted once, and after that it
        // recombines the latest pair on every emission from either source.
        return Observable.combineLatest(
            captureStateRepository.observeState(),
            observeLocalRecordingStateUseCase.observeCaptureState(),
            StateCombineFunction
        )
    }

    object StateCombineFunction : BiFunction<RecordingState, RecordingState, RecordingState> {
        override fun apply(
            remoteState: RecordingState,
            localState: RecordingState
        ): RecordingState {
            // The result is IDLE only when both sides are idle, and ACTIVE when either side is
            // active; any other pair, such as remote LOADING with local IDLE, gives LOADING.
            if (remoteState == RecordingState.IDLE && localState == RecordingState.IDLE)
                return RecordingState.IDLE
            else if (remoteState == RecordingState.ACTIVE || localState == RecordingState.ACTIVE)
                return RecordingState.ACTIVE
            return RecordingState.LOADING
        }
    }
}
