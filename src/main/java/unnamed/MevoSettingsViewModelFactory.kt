/*
 * Builds MevoSettingsViewModel by resolving every constructor argument from the given Scope.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class MevoSettingsViewModelFactory : (Scope, ParametersHolder) -> MevoSettingsViewModel {
    /**
     * Arguments are positional and fetched by type alone, so their order must match the
     * constructor's. The leading String is whatever String the scope provides, and
     * parametersHolder is never read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MevoSettingsViewModel = MevoSettingsViewModel(
        scope.get<String>(),
        scope.get<MevoSettingsParamsUseCase>(),
        scope.get<MevoInputFlowUseCase>(),
        scope.get<SaveMevoCredentialsUseCase>(),
        scope.get<MevoSettingsSaveUseCase>(),
        scope.get<SdCardFormatter>(),
        scope.get<SaveMevoSettingsUseCase>(),
        scope.get<SetMevoSettingUseCase>(),
        scope.get<UpdateMevoSettingsUseCase>(),
        scope.get<PairedService>(),
        scope.get<SaveSettingUseCase>(),
        scope.get<ConnectionSettingsUseCase>(),
        scope.get<ChangeAutoTurnOffUseCase>(),
        scope.get<MevoSettingsInteractor>(),
        scope.get<ObserveStatsUseCase>(),
        scope.get<CameraShutdownUseCase>(),
        scope.get<SettingsFlowUseCase>(),
        scope.get<MevoSettingsRepository>(),
        scope.get<ChangePowerExternalUsbDeviceUseCase>()
    )
}
