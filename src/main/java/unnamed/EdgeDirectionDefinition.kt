/*
 * Koin definition building TransitionTypeUseCase2 from two scope-resolved dependencies; parameters
 * ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val edgeDirectionDefinition: Function2<Scope, DefinitionParameters, *> = { scope, _ ->
    TransitionTypeUseCase2(scope.get(), scope.get())
}
