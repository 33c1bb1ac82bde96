package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import io.reactivex.Completable

/**
 * Prepares the selected destination and starts streaming to it: the prepared RTMP address and key
 * are copied into the config the mixer is started with. A failure is logged and stored as a start
 * capture error.
 */
class CaptureDependencies(
    val captureStateRepository: CaptureStateRepository2,
    val multicamMixer: MulticamMixer,
    val prepareUseCase: PrepareRtmpStreamUseCase,
    val startCaptureErrorMapper: StartCaptureErrorMapper,
    val analyticsTracker: StreamAnalyticsReporter
) {

    operator fun invoke(streamingConfig: StreamingConfig): Completable =
        prepareUseCase.prepare()
            .map(StreamingConfigCopier<Any, Any>(streamingConfig))
            .flatMapCompletable(StreamingConfigFlowMapper(this))
            .doOnError(ErrorLoggingConsumer(this))
}
