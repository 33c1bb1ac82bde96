/*
 * Koin definition factory that creates a MevoSettingsFetchUseCase from the scope's
 * CoroutineDispatcherProvider and MevoSettingsRepository and ignores definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceSessionFactory : Function2<Scope, DefinitionParameters, MevoSettingsFetchUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MevoSettingsFetchUseCase {
        return MevoSettingsFetchUseCase(
            coroutineDispatcherProvider = scope.get(CoroutineDispatcherProvider::class, null, null),
            repository = scope.get(MevoSettingsRepository::class, null, null)
        )
    }
}
