/*
 * Koin definition that returns a fresh PeriscopeOAuthClient with no dependencies; the scope and
 * parameters go unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PeriscopeOAuthClientFactory : Function2<Scope, DefinitionParameters, PeriscopeOAuthClient> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PeriscopeOAuthClient = PeriscopeOAuthClient()
}
