/*
 * Builds a ReconnectingStateUseCase, resolving its single dependency from the scope through get().
 */
package unnamed

val MulticamMixerFactory: Scope.(ParametersHolder) -> ReconnectingStateUseCase = {
    ReconnectingStateUseCase(get())
}
