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

    // Starts the phone recording with the config; a failure is stored as the start-capture error.
    operator fun invoke(config: RecordingConfig): Completable =
        recordSettingsRepository.get()
            .flatMapCompletable(RecordingStartMapper<Any, Any>(this, config))
            .doOnError(ErrorResultConsumer<Throwable>(this))
}
