/*
 * Koin definition: each invoke builds a GfxItemsUseCase from two dependencies resolved by type.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KoinSecondDependencyFactory : (Scope, DefinitionParameters) -> GfxItemsUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        GfxItemsUseCase(scope.get(), scope.get())
}
