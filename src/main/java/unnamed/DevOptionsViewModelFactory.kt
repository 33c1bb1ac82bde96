package unnamed

import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel
import kotlin.jvm.functions.Function2

internal object DevOptionsViewModelFactory : Function2<qa6, ka6, DevOptionsViewModel> {
    override fun invoke(scope: qa6, params: ka6): DevOptionsViewModel {
        // Each dependency is looked up by class with no qualifier; argument order must match the
        // constructor.
        return DevOptionsViewModel(
            scope.c(DevSettingsObserver::class, null, null) as DevSettingsObserver,
            scope.c(UpdateDevSettingsUseCase::class, null, null) as UpdateDevSettingsUseCase,
            scope.c(LogFileWriterHolder::class, null, null) as LogFileWriterHolder,
            scope.c(LogFileHolder::class, null, null) as LogFileHolder,
            scope.c(DevLogSettings::class, null, null) as DevLogSettings,
            scope.c(DevSettingsStore::class, null, null) as DevSettingsStore,
            scope.c(SetMvtpSourceLatencyUseCase::class, null, null) as SetMvtpSourceLatencyUseCase,
            scope.c(DevSettingsHolder::class, null, null) as DevSettingsHolder,
            scope.c(AppSettingsLoader::class, null, null) as AppSettingsLoader,
            scope.c(GoLiveSettingsHolder::class, null, null) as GoLiveSettingsHolder,
            scope.c(DevBuildInfo::class, null, null) as DevBuildInfo
        )
    }
}
