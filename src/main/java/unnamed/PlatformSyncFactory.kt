/*
 * Koin definition creating a CaptureSettingsHolder from two dependencies resolved by type from the
 * scope, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object PlatformSyncFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, CaptureSettingsHolder> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): CaptureSettingsHolder {
        return CaptureSettingsHolder(scope.get(), scope.get())
    }
}
