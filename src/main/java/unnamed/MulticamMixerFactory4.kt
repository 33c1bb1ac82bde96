/*
 * Koin definition: each invoke builds a MulticamMixerWrapper from one dependency Koin resolves by
 * type.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MulticamMixerFactory4 : (Scope, DefinitionParameters) -> MulticamMixerWrapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MulticamMixerWrapper(scope.get())
}
