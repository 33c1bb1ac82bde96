/*
 * Koin definition function that builds a DevOptionsViewModel from eleven dependencies, each
 * resolved from the scope by class. The definition parameters are never read.
 */
package unnamed

import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import unnamed.DevFeatureToggles as UpdateDevSettingsUseCase

internal object DevOptionsViewModelFactory : Function2<Scope, DefinitionParameters, DevOptionsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DevOptionsViewModel {
        // Arguments are looked up with no qualifier and no parameters, in the constructor's
        // positional order. UpdateDevSettingsUseCase is an import alias, so the lookup is for
        // DevFeatureToggles. If the scope has no definition for one of these classes, scope.get
        // throws and no view model is built.
        return DevOptionsViewModel(
            scope.get(DevSettingsObserver::class, null, null) as DevSettingsObserver,
            scope.get(UpdateDevSettingsUseCase::class, null, null) as UpdateDevSettingsUseCase,
            scope.get(LogFileWriterHolder::class, null, null) as LogFileWriterHolder,
            scope.get(LogFileHolder::class, null, null) as LogFileHolder,
            scope.get(DevLogSettings::class, null, null) as DevLogSettings,
            scope.get(DevSettingsHolder2::class, null, null) as DevSettingsHolder2,
            scope.get(SetMvtpSourceLatencyUseCase::class, null, null) as SetMvtpSourceLatencyUseCase,
            scope.get(DevSettingsHolder::class, null, null) as DevSettingsHolder,
            scope.get(AppSettingsLoader::class, null, null) as AppSettingsLoader,
            scope.get(GoLiveSettingsHolder::class, null, null) as GoLiveSettingsHolder,
            scope.get(DevBuildInfo::class, null, null) as DevBuildInfo
        )
    }
}
