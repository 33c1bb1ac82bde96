/*
 * Koin definition factory that ignores scope and parameters and creates a new TwitchOAuthClient on
 * each call.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ObjectFactoryLambda : Function2<Scope, DefinitionParameters, TwitchOAuthClient> {
    override fun invoke(scope: Scope, it: DefinitionParameters): TwitchOAuthClient = TwitchOAuthClient()
}
