/*
 * Koin factory that assembles AuthRemoteConfig from the scope's AuthConfigRepository and
 * ApplicationRemoteConfig, both resolved by class with no qualifier; the definition parameters are
 * ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object PlatformSettingsProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, AuthRemoteConfig> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = AuthRemoteConfig(
        p1.get(AuthConfigRepository::class, null, null) as AuthConfigRepository,
        p1.get(ApplicationRemoteConfig::class, null, null) as ApplicationRemoteConfig
    )
}
