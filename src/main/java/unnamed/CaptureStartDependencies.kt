package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.RecordingConfig
import io.reactivex.Completable

/**
 * Groups the collaborators needed to start a capture so they can be passed as one value.
 */
class CaptureStartDependencies(
                               val captureStateRepository: CaptureStateRepository2,
                               val multicamMixer: MulticamMixer,
                               val startCaptureErrorMapper: StartCaptureErrorMapper,
                               val analyticsDelegate: StreamAnalyticsReporter,
                               val startAllMevoBackupsUseCase: CaptureStarter,
                               val checkCameraSdCardsUseCase: CaptureSettingsHolder,
                               val recordSettingsRepository: ProfileSettings) {

    // Starts the phone recording with the config, then the cameras' SD backups at the SD card quality
    // the record screen stores; a failure is stored as the start-capture error.
    operator fun invoke(config: RecordingConfig): Completable =
        recordSettingsRepository.get()
            .flatMapCompletable { settings ->
                val sd = settings.recordToSdCardQuality
                RecordingStartMapper<Any, Any>(this, config).apply(settings)
                    .andThen(ApplyRecordingConfigFunction(this, config.copy(width = sd.width, height = sd.height, videoBitrateKbps = sd.bitrate))
                        .apply(settings))
            }
            .doOnError(ErrorResultConsumer<Throwable>(this))
}
