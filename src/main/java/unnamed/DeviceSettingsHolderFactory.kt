/*
 * Koin definition that builds a DeviceSettingsHolder from the scope's DeviceSettingsRepository and
 * ignores the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceSettingsHolderFactory : Function2<Scope, DefinitionParameters, DeviceSettingsHolder> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DeviceSettingsHolder =
        DeviceSettingsHolder(scope.get(DeviceSettingsRepository::class, null, null))
}
