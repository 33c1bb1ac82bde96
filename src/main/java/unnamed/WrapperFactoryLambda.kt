/*
 * Koin factory that creates FacebookLoginManager from the scope's ApiKeysProvider, ignoring the
 * parameters.
 */
package unnamed

class WrapperFactoryLambda : Function2<KoinScope, ParametersHolder, FacebookLoginManager> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): FacebookLoginManager {
        return FacebookLoginManager(p1.get(ApiKeysProvider::class, null, null))
    }
}
