/*
 * A Koin definition that builds the use case from the dispatcher provider and device store found
 * in the scope.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object ModuleCreator : (Scope, DefinitionParameters) -> GetTransitionTypesUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTransitionTypesUseCase =
        GetTransitionTypesUseCase(scope.get<DispatcherProvider>(), scope.get<DeviceStore>())
}
