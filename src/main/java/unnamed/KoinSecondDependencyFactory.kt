package unnamed

import org.koin.core.scope.Scope

/**
 * Koin factory that resolves both constructor arguments from the scope by type; the parameters are
 * ignored.
 */
object KoinSecondDependencyFactory : (Scope, ka6) -> GfxItemsUseCase {
    override fun invoke(scope: Scope, parameters: ka6) =
        GfxItemsUseCase(scope.get(), scope.get())
}
