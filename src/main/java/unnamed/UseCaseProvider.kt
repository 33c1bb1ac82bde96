/*
 * Koin definition function that builds a new ObserveTransitionTypesUseCase from the scope's
 * DispatcherProvider, DeviceStore and AppSettingsRepository, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseProvider : ((Scope, DefinitionParameters) -> ObserveTransitionTypesUseCase) {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ObserveTransitionTypesUseCase =
            (ObserveTransitionTypesUseCase(p1.get(DispatcherProvider::class, null, null), p1.get(DeviceStore::class, null, null), p1.get(
            AppSettingsRepository::class, null, null)))
}
