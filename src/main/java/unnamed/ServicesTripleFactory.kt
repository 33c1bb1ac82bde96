/*
 * A Koin definition function that resolves the remote latest-firmware data source, the firmware
 * repository and the dev-settings holder from the scope, then wraps all three in a new
 * LatestFwDependencies. The definition parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServicesTripleFactory : Function2<Scope, DefinitionParameters, Any> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    /**
     * If any of the three types has no definition, scope.get throws, so the whole construction
     * fails.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Any =
        LatestFwDependencies(
            remoteLatestFwDataSource = scope.get(clazz = RemoteLatestFwDataSource::class, qualifier = null, parameters = null),
            mevoFwRepository = scope.get(clazz = MevoFwRepository::class, qualifier = null, parameters = null),
            getLatestFwCdnUrlUseCase = scope.get(clazz = DevSettingsHolder2::class, qualifier = null, parameters = null),
        )
}
