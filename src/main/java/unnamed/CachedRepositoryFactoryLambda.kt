/*
 * Koin factory that builds AppSettingsRepository2 by wrapping the AppSettingsRepository resolved
 * from the scope, ignoring the parameters.
 */
package unnamed

class CachedRepositoryFactoryLambda : Function2<KoinScope, ParametersHolder, AppSettingsRepository2> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): AppSettingsRepository2 {
        return AppSettingsRepository2(p1.get(AppSettingsRepository::class, null, null))
    }
}
