/*
 * Builds a ProductionViewModel from the scope it is given, fetching each of the 27 constructor
 * dependencies by class. The object is itself a two-argument function type, so it can be passed
 * wherever a (KoinScope, ParametersHolder) -> ProductionViewModel is expected. Each invoke call
 * creates a new view model. The object holds no state of its own, and every dependency comes from
 * the scope at call time.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionViewModel

object ProductionViewModelFactory2 : (KoinScope, ParametersHolder) -> ProductionViewModel {
    override fun invoke(`$this$single`: KoinScope, `$params`: ParametersHolder): ProductionViewModel {
        val scope = `$this$single`
        // Arguments are positional, so this order must match the ProductionViewModel constructor.
        // Every lookup passes the class and two nulls, and each result is cast to that class, so a
        // binding of another type fails here with a ClassCastException. RateUsUseCase and
        // RateUsUseCase2 are separate lookups keyed by different classes.
        return ProductionViewModel(
            scope.get(StreamStateUseCase::class, null, null) as StreamStateUseCase,
            scope.get(PlatformStatusStore::class, null, null) as PlatformStatusStore,
            scope.get(ReconnectingStateUseCase::class, null, null) as ReconnectingStateUseCase,
            scope.get(CaptureDurationFormatter::class, null, null) as CaptureDurationFormatter,
            scope.get(SceneListProvider2::class, null, null) as SceneListProvider2,
            scope.get(ChangeAudioVolumeUseCase::class, null, null) as ChangeAudioVolumeUseCase,
            scope.get(AudioVolumeDependencies::class, null, null) as AudioVolumeDependencies,
            scope.get(CaptureErrorStream::class, null, null) as CaptureErrorStream,
            scope.get(AudioPpmDataMapper::class, null, null) as AudioPpmDataMapper,
            scope.get(AppSettingsProvider::class, null, null) as AppSettingsProvider,
            scope.get(AppSettingsRepository2::class, null, null) as AppSettingsRepository2,
            scope.get(AudioRouter::class, null, null) as AudioRouter,
            scope.get(StopRecordingHelper::class, null, null) as StopRecordingHelper,
            scope.get(DevSettingsObserver::class, null, null) as DevSettingsObserver,
            scope.get(SourceStatisticsDeps::class, null, null) as SourceStatisticsDeps,
            scope.get(MevoSettingsDependencies::class, null, null) as MevoSettingsDependencies,
            scope.get(MevoSettingsRepositories::class, null, null) as MevoSettingsRepositories,
            scope.get(SettingsCaptureDependencies::class, null, null) as SettingsCaptureDependencies,
            scope.get(MulticamServiceHolder::class, null, null) as MulticamServiceHolder,
            scope.get(GoLivePlatformHolder::class, null, null) as GoLivePlatformHolder,
            scope.get(MulticamMixerHolder::class, null, null) as MulticamMixerHolder,
            scope.get(UnitCoroutineUseCase::class, null, null) as UnitCoroutineUseCase,
            scope.get(SuccessfulStreamUseCase::class, null, null) as SuccessfulStreamUseCase,
            scope.get(AppSettingsHolder4::class, null, null) as AppSettingsHolder4,
            scope.get(AnalyticsDependencies::class, null, null) as AnalyticsDependencies,
            scope.get(RateUsUseCase::class, null, null) as RateUsUseCase,
            scope.get(RateUsUseCase2::class, null, null) as RateUsUseCase2
        )
    }
}
