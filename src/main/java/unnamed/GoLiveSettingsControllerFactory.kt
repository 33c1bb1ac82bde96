/*
 * Creates a GoLiveSettingsController from two scope lookups, each typed by its constructor
 * parameter; parameters are unused.
 */
package unnamed

class GoLiveSettingsControllerFactory() : (KoinScope, ParametersHolder) -> GoLiveSettingsController {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): GoLiveSettingsController {
        return GoLiveSettingsController(scope.get(null, null), scope.get(null, null))
    }
}
