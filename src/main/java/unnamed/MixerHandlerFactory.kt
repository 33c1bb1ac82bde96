/*
 * Assembles CaptureDependencies from five collaborators looked up by class in the Koin scope: the
 * capture state repository, the multicam mixer, the stream preparation use case, the start capture
 * error mapper and the analytics reporter. Each lookup passes no qualifier and no parameters, and
 * the definition parameters go unused.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MixerHandlerFactory {
    val instance: (Scope, DefinitionParameters) -> CaptureDependencies = { koinScope, params ->
        CaptureDependencies(
                captureStateRepository = koinScope.get(CaptureStateRepository2::class, null, null) as CaptureStateRepository2,
                multicamMixer = koinScope.get(MulticamMixer::class, null, null) as MulticamMixer,
                prepareUseCase = koinScope.get(PrepareRtmpStreamUseCase::class, null, null) as PrepareRtmpStreamUseCase,
                startCaptureErrorMapper = koinScope.get(StartCaptureErrorMapper::class, null, null) as StartCaptureErrorMapper,
                analyticsTracker = koinScope.get(StreamAnalyticsReporter::class, null, null) as StreamAnalyticsReporter
        )
    }
}
