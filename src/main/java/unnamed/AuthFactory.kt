/*
 * Koin definition function that takes a CameraManager from the scope and wraps it in a
 * CameraAuthController; the parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

internal object AuthFactory : (KoinScope, DefinitionParameters) -> CameraAuthController {
    override fun invoke(scope: KoinScope, parameters: DefinitionParameters): CameraAuthController {
        val manager = scope.get<CameraManager>()
        val config = CameraAuthController(manager)
        return config;
    }
}
