/*
 * Groups three repositories and a backup use case, and has no methods of its own.
 */
package unnamed

class CaptureStarter(
    val mevoInputRepository: MevoInputRepository,
    val recordSettingsRepository: RecordSettingsRepository,
    val startMevoBackupUseCase: StartMevoBackupUseCase,
    val captureStateRepository: CaptureStateRepository
)
