/*
 * Builds the camera settings view model when it is resolved with the camera id as its first
 * parameter. One dispatcher provider and one settings repository are fetched and shared by most of
 * the use cases. The remaining dependencies are each resolved from the scope by the constructor
 * parameter type they fill.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

/**
 * Builds the camera settings view model for the camera id given as the first parameter; its use
 * cases are made over the program's dispatchers, settings repository, inputs and camera manager.
 */
object MevoSettingsViewModelDefinition : (Scope, ParametersHolder) -> MevoSettingsViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): MevoSettingsViewModel {
        // Destructuring takes the first parameter as the camera id, so the caller must pass it
        // first.
        val (mevoId: String) = p2
        val dispatchers: DispatcherProvider = p1.get()
        val settings: MevoSettingsRepository = p1.get()
        // Arguments are positional, so each use case must stay at its constructor slot; each bare
        // p1.get() resolves by that slot's type.
        return MevoSettingsViewModel(
            mevoId,
            p1.get(),
            MevoInputFlowUseCase(dispatchers, p1.get()),
            SaveMevoCredentialsUseCase(dispatchers, settings),
            MevoSettingsSaveUseCase(dispatchers, settings, p1.get()),
            SdCardFormatter(p1.get()),
            SaveMevoSettingsUseCase(dispatchers, settings),
            SetMevoSettingUseCase(dispatchers, settings),
            UpdateMevoSettingsUseCase(dispatchers, settings),
            ChangeMevoAnimationColorUseCase(dispatchers, settings),
            SaveSettingUseCase(dispatchers, settings),
            ConnectionSettingsUseCase(dispatchers, settings),
            AutoTurnOffUseCase(dispatchers, settings),
            UpdateMevoSettingsUseCase2(dispatchers, settings),
            ResetMevoToDefaultsUseCase(settings),
            CameraShutdownUseCase(dispatchers, p1.get()),
            CeComposite(dispatchers, settings),
            ProductionRepositoryPair(dispatchers, settings),
            ChangePowerOnOffWithUsbCableUseCase(dispatchers, settings)
        )
    }
}
