package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Gathers the capture state, mixer, RTMP prepare use case, error mapper and analytics reporter
 * into one holder.
 */
object MixerHandlerFactory {
    val instance: (qa6, ka6) -> CaptureDependencies = { koinScope, params ->
        CaptureDependencies(
                captureStateRepository = koinScope.c(CaptureStateRepository2::class, null, null) as CaptureStateRepository2,
                multicamMixer = koinScope.c(MulticamMixer::class, null, null) as MulticamMixer,
                prepareUseCase = koinScope.c(PrepareRtmpStreamUseCase::class, null, null) as PrepareRtmpStreamUseCase,
                errorMapper = koinScope.c(StartCaptureErrorMapper::class, null, null) as StartCaptureErrorMapper,
                analyticsTracker = koinScope.c(StreamAnalyticsReporter::class, null, null) as StreamAnalyticsReporter
        )
    }
}
