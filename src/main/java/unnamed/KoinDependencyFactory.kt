package unnamed

import org.koin.core.scope.Scope

/**
 * Koin factory for the controller holder; only the scope is used, never the parameters.
 */
object KoinDependencyFactory : (Scope, ka6) -> MultiCameraControllerHolder {
    override fun invoke(scope: Scope, parameters: ka6) =
        MultiCameraControllerHolder(scope.get())
}
