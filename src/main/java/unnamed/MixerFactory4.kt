/*
 * Assembles a StreamAnalyticsReporter from sixteen scope lookups passed by parameter name, so
 * their order does not matter but each name must match a constructor parameter.
 */
package unnamed

import android.content.Context
import com.ralvalix.ce.MulticamMixer

object MixerFactory4 : Function2<Scope, ParametersHolder, StreamAnalyticsReporter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StreamAnalyticsReporter {
        // Several argument names differ from the looked-up types, for example streamHealthCalc
        // receives the CaptureStateHolder and rateUsHelper the EventBus. The
        // GoLiveSettingsRepository2 result is cast to GoLiveSettingsRepository, which throws
        // ClassCastException at creation if the bound object does not implement it.
        return StreamAnalyticsReporter(
                context = scope.get<Context>(),
                analyticsController = scope.get<AnalyticsController>(),
                streamHealthCalc = scope.get<CaptureStateHolder>(),
                recordStateUseCase = scope.get<PlatformStatusStore>(),
                streamStateUseCase = scope.get<StreamStateUseCase>(),
                captureErrorsUseCase = scope.get<CaptureErrorStream>(),
                reconnectingStateUseCase = scope.get<ReconnectingStateUseCase>(),
                goLiveSettingsRepository = scope.get<GoLiveSettingsRepository2>() as GoLiveSettingsRepository,
                goLivePlatformRepository = scope.get<GoLivePlatformRepository2>(),
                recordSettingsRepository = scope.get<ProfileSettings>(),
                captureStateRepository = scope.get<CaptureStateRepository2>(),
                multicamMixer = scope.get<MulticamMixer>(),
                appSettingsRepository = scope.get<AppSettingsRepository>(),
                mevoInputRepository = scope.get<MevoInputRepository>(),
                statisticsRepository = scope.get<SourceRepository>(),
                rateUsHelper = scope.get<EventBus>()
        )
    }
}
