/*
 * Koin factory that creates a new RemoteConfigRepository on each call, needing nothing from the
 * scope or the parameters.
 */
package unnamed

class NoArgFactoryLambda : Function2<KoinScope, ParametersHolder, RemoteConfigRepository> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): RemoteConfigRepository {
        return RemoteConfigRepository()
    }

    companion object {
        @JvmField val INSTANCE = NoArgFactoryLambda()
    }
}
