/*
 * Dependency definition that builds a SendConfigOnTransitionUseCase, taking its dispatcher
 * provider, transition type repository and auto-director config use case from the scope.
 */
package unnamed

object ZoomTransitionDefinition :
    Function2<Scope, DefinitionParameters, SendConfigOnTransitionUseCase> {

    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): SendConfigOnTransitionUseCase =
        SendConfigOnTransitionUseCase(
            dispatcherProvider = p1.get(),
            transitionTypeRepository = p1.get(),
            sendAutoDirectorConfigToMixerUseCase = p1.get()
        )
}
