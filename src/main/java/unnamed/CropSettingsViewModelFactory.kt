/*
 * Factory function that builds a CropSettingsViewModel, taking its observe, update and reset
 * crop-settings use cases from the Scope and ignoring the parameters.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsViewModel

object CropSettingsViewModelFactory : (Scope, DefinitionParameters) -> CropSettingsViewModel {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters) = CropSettingsViewModel(
        observeCropSettingsUseCase = scope.get(),
        updateCropSettingsUseCase = scope.get(),
        resetCropSettingsUseCase = scope.get()
    )
}
