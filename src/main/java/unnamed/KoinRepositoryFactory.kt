package unnamed

import org.koin.core.scope.Scope

/**
 * Koin factory that resolves the single holder dependency from the scope.
 */
object KoinRepositoryFactory : (Scope, ka6) -> StaticShotHolder {
    override fun invoke(scope: Scope, parameters: ka6) =
        StaticShotHolder(scope.get())
}
