/*
 * A Koin definition for the slide transition settings view model, resolving its observe, update
 * and reset settings use cases from the scope.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel

object SlideDefinition : Function2<KoinScope, ScopeParameters, SlideViewModel> {
    override fun invoke(scope: KoinScope, parameters: ScopeParameters): SlideViewModel {
        return SlideViewModel(
            observeSettingsUseCase = scope.get(),
            updateSettingsUseCase = scope.get(),
            resetSettingsUseCase = scope.get()
        )
    }
}
