/*
 * A Koin definition function that builds a new ApplyTransitionUseCase on each call. It resolves
 * the dispatcher provider, DeviceStore as the transition store and AudioLevelMeter as the mixer
 * config sender from the scope, and ignores the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TransitionUseCaseFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Any =
        ApplyTransitionUseCase(
            dispatcherProvider = scope.get(clazz = DispatcherProvider::class, qualifier = null, parameters = null),
            transitionTypeRepository = scope.get(clazz = DeviceStore::class, qualifier = null, parameters = null),
            sendAutoDirectorConfigToMixerUseCase = scope.get(clazz = AudioLevelMeter::class, qualifier = null, parameters = null)
        )
}
