/*
 * Each call builds a new EglDisplayHolder around the scope's EglState; INSTANCE is the single
 * shared definition object.
 */
package unnamed

/**
 * Wraps the graph's EGL state.
 */
class EglDisplayHolderDefinition : (KoinScope, ParametersHolder) -> EglDisplayHolder {
    override fun invoke(scope: KoinScope, params: ParametersHolder): EglDisplayHolder =
        EglDisplayHolder(scope.get(EglState::class, null, null))

    companion object {
        @JvmField val INSTANCE = EglDisplayHolderDefinition()
    }
}
