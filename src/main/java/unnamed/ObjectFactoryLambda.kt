package unnamed

import org.koin.core.scope.Scope

/**
 * Koin factory that builds a new TwitchOAuthClient each time and ignores the scope and parameters.
 */
object ObjectFactoryLambda : Function2<Scope, ka6, TwitchOAuthClient> {
    override fun invoke(scope: Scope, it: ka6): TwitchOAuthClient = TwitchOAuthClient()
}
