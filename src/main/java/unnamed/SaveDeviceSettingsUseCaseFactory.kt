/*
 * Koin definition that creates a SaveDeviceSettingsUseCase from the scope's DispatcherProvider and
 * DeviceSettingsRepository, both resolved with no qualifier or parameters; the definition
 * parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SaveDeviceSettingsUseCaseFactory : Function2<Scope, DefinitionParameters, SaveDeviceSettingsUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SaveDeviceSettingsUseCase {
        return SaveDeviceSettingsUseCase(
            scope.get(DispatcherProvider::class, null, null),
            scope.get(DeviceSettingsRepository::class, null, null)
        )
    }
}
