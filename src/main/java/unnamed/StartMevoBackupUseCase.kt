package unnamed

/**
 * Starts the SD card backup recording on one camera; the backup starter holds it. Its calls
 * (RecordingTaskStarter) are not in the build yet. StreamHealthMonitorFactory builds it (the
 * first commit's RecordingStore); RecordingStarter sends the start command through cameraController.
 */
class StartMevoBackupUseCase(
    val cameraController: CameraManager,
    recordSettingsRepository: ProfileSettings,
    mevoSettingsRepository: MevoSettingsRepository,
    captureStateRepository: CaptureStateRepository2
)
