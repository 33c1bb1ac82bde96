/*
 * Builds a TransitionRepository, resolving its single dependency from the scope through get().
 */
package unnamed

val TransitionRepositoryFactory: Scope.(ParametersHolder) -> TransitionRepository = {
    TransitionRepository(get())
}
