/*
 * Koin definition: each invoke builds a StaticShotHolder from one dependency Koin resolves by
 * type.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KoinRepositoryFactory : (Scope, DefinitionParameters) -> StaticShotHolder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        StaticShotHolder(scope.get())
}
