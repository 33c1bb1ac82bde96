/*
 * Koin definition lambda that builds AutoDirectorSyncDependencies from the scope's
 * AutoDirectorSettingsSource and SyncSettingsSource; its parameters argument is unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CaptureViewModelFactory:Function2<Scope,DefinitionParameters,AutoDirectorSyncDependencies> =
    { scope: Scope, parametersHolder: DefinitionParameters ->

    AutoDirectorSyncDependencies(
        scope.get(AutoDirectorSettingsSource::class, null, null)
        ,scope.get(SyncSettingsSource::class, null, null)
    )
}
