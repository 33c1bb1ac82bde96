/*
 * Returns a new EglState on each invocation, taking nothing from the scope or the parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyStatsFactory : Function2<Scope, DefinitionParameters, EglState> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = EglState()
}
