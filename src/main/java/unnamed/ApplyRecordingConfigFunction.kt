/*
 * Turns a RecordSettings value into one Completable built from two Rx pipelines that the
 * CaptureStartDependencies holder provides. The first reads all stored Mevo settings and applies
 * them through MevoSettingsApplier. The second reads the stored record settings, filters them and
 * starts backups with the config given here.
 */
package unnamed

import com.ralvalix.ce.capture.RecordingConfig
import io.reactivex.Completable

class ApplyRecordingConfigFunction(
    private val settingsHolder: CaptureStartDependencies,
    private val config: RecordingConfig
) : Mapper<RecordSettings, Completable> {
    /**
     * Reports the stored cameras that have no SD card first, then starts the backups with the given config.
     */
    override fun apply(settings: RecordSettings): Completable {
        val captureSettings = settingsHolder.checkCameraSdCardsUseCase
        val completable = captureSettings.mevoSettingsRepository.getAll()
            .map(MevoSettingsListMapper)
            .doOnSuccess(MevoSettingsApplier(captureSettings))
            .ignoreElement()
        val backupsUseCase = settingsHolder.startAllMevoBackupsUseCase
        val completable1 = backupsUseCase.recordSettingsRepository.get()
            .filter(RecordSettingsMapper)
            .flatMapCompletable(CaptureConfigMapper(backupsUseCase, config))
        // andThen subscribes to the backup pipeline only after the SD-card pipeline completes, so
        // an error in the first pipeline skips the second.
        return completable.andThen(completable1)
    }
}
