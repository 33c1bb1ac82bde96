package unnamed

import com.ralvalix.ce.capture.CaptureConfig
import io.reactivex.Completable

/**
 * Starts the SD card backup recording on one camera; the backup starter holds it (StartCapturesMapper
 * calls it for each input). StreamHealthMonitorFactory builds it (the first commit's RecordingStore);
 * RecordingStarter sends the start command through cameraController.
 */
class StartMevoBackupUseCase(
    val cameraController: CameraManager,
    recordSettingsRepository: ProfileSettings,
    val mevoSettingsRepository: MevoSettingsRepository,
    val captureStateRepository: CaptureStateRepository2
) {

    /** Starts the camera's backup at [config]'s size, judged by its stored settings. */
    fun start(mevoId: String, config: CaptureConfig): Completable =
        mevoSettingsRepository.getAll().flatMapCompletable(RecordingStarter(this, mevoId, config))
}
