/*
 * Builds a MevoInputFlowUseCase, resolving both of its dependencies from the scope through get().
 */
package unnamed

val NetworkServiceFactory: Scope.(ParametersHolder) -> MevoInputFlowUseCase = {
    MevoInputFlowUseCase(get(), get())
}
