package unnamed

/**
 * Starts the SD card backup recording on one camera; the backup starter holds it. Its calls
 * (RecordingTaskStarter) are not in the build yet.
 */
class StartMevoBackupUseCase
