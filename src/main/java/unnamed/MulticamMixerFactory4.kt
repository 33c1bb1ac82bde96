package unnamed

import org.koin.core.scope.Scope

/**
 * Koin factory that wraps one scope-resolved dependency; the parameters argument is ignored.
 */
object MulticamMixerFactory4 : (Scope, ka6) -> MulticamMixerWrapper {
    override fun invoke(scope: Scope, parameters: ka6) =
        MulticamMixerWrapper(scope.get())
}
