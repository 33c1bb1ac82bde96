/*
 * Maps each capture state to a Completable that may start a backup recording.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableSource

class RecordStateMapper<T, R>(
    val controller: RecordController,
    val settings: GoLiveSettings
) : Mapper<CaptureState, CompletableSource> {
    /**
     * The flag is read on each call. Only autoRecordBackup true together with IDLE starts
     * recording; every other case returns an already completed Completable.
     */
    override fun apply(input: CaptureState): CompletableSource {
        return if (settings.autoRecordBackup && input == CaptureState.IDLE) controller.startRecordUseCase.startRecording() else Completable.complete()
    }
}
