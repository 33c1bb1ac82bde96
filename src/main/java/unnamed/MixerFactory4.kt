package unnamed

import android.content.Context
import com.ralvalix.ce.MulticamMixer

/**
 * Each dependency is passed by name, so the order of arguments does not matter, but every type
 * here must be registered in the scope or resolution fails when the reporter is created. The mixer
 * itself is passed as mixerStateHolder.
 */
object MixerFactory4 : Function2<Scope, ParametersHolder, StreamAnalyticsReporter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StreamAnalyticsReporter {
        return StreamAnalyticsReporter(
                context = scope.get<Context>(),
                analyticsController = scope.get<AnalyticsController>(),
                captureStateHolder = scope.get<CaptureStateHolder>(),
                platformStatusStore = scope.get<PlatformStatusStore>(),
                streamStateReader = scope.get<StreamStateUseCase>(),
                captureErrorStream = scope.get<CaptureErrorStream>(),
                reconnectCountUseCase = scope.get<ReconnectingStateUseCase>(),
                getGoLiveSettings = scope.get<GoLiveSettingsRepository2>(),
                picker = scope.get<GoLivePlatformRepository2>(),
                settings = scope.get<ProfileSettings>(),
                captureStateReader = scope.get<CaptureStateRepository2>(),
                mixerStateHolder = scope.get<MulticamMixer>(),
                appSettingsRepo = scope.get<AppSettingsRepository>(),
                mevoInput = scope.get<MevoInputRepository>(),
                tilesRepository = scope.get<SourceRepository>(),
                eventReporter = scope.get<EventBus>()
        )
    }
}
