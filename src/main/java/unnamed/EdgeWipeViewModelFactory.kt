/*
 * Builds an EdgeWipeViewModel by resolving its three collaborators from the given Scope and
 * ignores the ParametersHolder argument. One lazily created instance is shared through the
 * companion.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel

class EdgeWipeViewModelFactory : (Scope, ParametersHolder) -> EdgeWipeViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): EdgeWipeViewModel {
        // Each lookup passes null for both remaining arguments and casts the result to the
        // requested type.
        return EdgeWipeViewModel(
            transitionTypesUseCase = scope.get(TransitionTypesUseCase::class, null, null) as TransitionTypesUseCase,
            cropRatioViewModel = scope.get(CropRatioViewModel::class, null, null) as CropRatioViewModel,
            cropFrameViewModel = scope.get(CropFrameViewModel::class, null, null) as CropFrameViewModel,
        )
    }

    companion object {
        /**
         * Created on first access and reused afterward, and Kotlin's default lazy mode
         * synchronizes that first creation.
         */
        val instance:
            EdgeWipeViewModelFactory by lazy {
            EdgeWipeViewModelFactory()
        }
    }
}
