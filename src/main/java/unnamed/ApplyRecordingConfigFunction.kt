package unnamed

import com.ralvalix.ce.capture.RecordingConfig
import io.reactivex.Completable

class ApplyRecordingConfigFunction(
    private val settingsHolder: CaptureStartDependencies,
    private val config: RecordingConfig
) : Mapper<RecordSettings, Completable> {
    /**
     * Applies stored per-device settings first, then starts recording tasks with the given config.
     */
    override fun apply(settings: RecordSettings): Completable {
        val captureSettings = settingsHolder.captureSettingsHolder
        val completable = captureSettings.mevoSettingsRepository.getAll()
            .p(MevoSettingsListMapper)
            .i(MevoSettingsApplier(captureSettings))
            .ignoreElement()
        val backupsUseCase = settingsHolder.startAllMevoBackupsUseCase
        val completable1 = backupsUseCase.recordSettingsRepository.get()
            .k(RecordSettingsMapper)
            .d(RecordingTaskStarter(backupsUseCase, config))
        // completable1 subscribes only after the settings step completes, so recording starts with
        // settings applied.
        return completable.d(completable1)
    }
}
