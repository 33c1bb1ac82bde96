/*
 * Koin definition factory that builds an EglDisplayHolder from the scope's EglState and ignores
 * any definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConnectionFactory : Function2<Scope, DefinitionParameters, EglDisplayHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EglDisplayHolder {
        return EglDisplayHolder(
            glBase = scope.get(EglState::class, null, null)
        )
    }
}
