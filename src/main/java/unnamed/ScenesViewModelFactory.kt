/*
 * Injection factory that builds a ScenesListViewModel. It resolves six dependencies from the scope
 * and passes them to the constructor, and does not use the injection parameters.
 */
package unnamed

import com.ralvalix.ce.ui.production.scenes.ScenesListViewModel

object ScenesViewModelFactory : (Scope, InjectionParameters) -> ScenesListViewModel {

    override fun invoke(
        scope: Scope,
        holder: InjectionParameters
    ): ScenesListViewModel {
        val dependencies = scope.get<SmallScenesDependencies>()
        val observeMevoInputs = scope.get<ObserveMevoInputsUseCase>()
        val mevoSceneDependencies = scope.get<MevoSceneDependencies>()
        val transitionMixerHolder = scope.get<TransitionMixerHolder>()
        val serviceControllerHolder = scope.get<ServiceControllerHolder>()
        val multicamServiceHolder = scope.get<MulticamServiceHolder>()
        // The arguments are positional, so their order must follow the ScenesListViewModel
        // constructor's parameter order when either side changes.
        return ScenesListViewModel(
            dependencies,
            observeMevoInputs,
            mevoSceneDependencies,
            transitionMixerHolder,
            serviceControllerHolder,
            multicamServiceHolder
        )
    }
}
