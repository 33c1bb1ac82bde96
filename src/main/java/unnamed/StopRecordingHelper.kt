package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Completable

/**
 * A wrapper class that handles the stopping of the recording and the appropriate cleanup
 * such as finalizing the recording store.
 */
class StopRecordingHelper(
    private val multicamMixer: MulticamMixer,
    private val mediaStoreHelper: MevoRecordingStore,
    private val captureStateRepository: CaptureStateRepository2,
    private val stopAllMevoBackupsUseCase: CaptureControllerHolder
) {

    /**
     * @param reason The reason the recording should stop
     */
    fun stopRecording(reason: ErrorType): Completable =
        Completable.fromAction {
            // save the stop reason
            captureStateRepository.updateStopReason(reason)
            // Stop the recording
            multicamMixer.stopRecord()
            // Finalizing follows stopRecord so the store is closed only after the mixer stops
            // writing.
            mediaStoreHelper.finalizeRecording()
        }.andThen(
            when (reason) {
                // a stop by the user also stops all Mevo backups
                ErrorType.USER_STOPPED -> stopAllMevoBackupsUseCase.mevoSettingsRepository.getAll()
                    .flatMapCompletable(StopMevoBackupsFunction(stopAllMevoBackupsUseCase))
                else -> Completable.complete()
            }
        )
}
