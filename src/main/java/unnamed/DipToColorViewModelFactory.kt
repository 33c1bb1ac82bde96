/*
 * Dependency-injection factory that builds the dip-to-color view model from three use cases
 * resolved in the given scope.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorViewModel
import org.koin.core.parameter.DefinitionParameters as DependencyParameters
import org.koin.core.scope.Scope as DependencyScope

object DipToColorViewModelFactory : (DependencyScope, DependencyParameters) -> DipToColorViewModel {
    override fun invoke(p1: DependencyScope, p2: DependencyParameters): DipToColorViewModel {
        // Each dependency is looked up by its class alone, with no qualifier and no parameters, in
        // constructor order.
        return DipToColorViewModel(
            p1.get(GetTransitionTypesUseCase::class, null, null) as GetTransitionTypesUseCase,
            p1.get(ApplyTransitionUseCase::class, null, null) as ApplyTransitionUseCase,
            p1.get(TransitionTypeUseCase::class, null, null) as TransitionTypeUseCase
        )
    }
}
