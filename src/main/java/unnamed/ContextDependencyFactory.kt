/*
 * Koin definition that builds the browser connection from three dependencies the scope resolves by
 * type, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object ContextDependencyFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, MevoBrowserConnection> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): MevoBrowserConnection {
        return MevoBrowserConnection(scope.get(), scope.get(), scope.get())
    }
}
