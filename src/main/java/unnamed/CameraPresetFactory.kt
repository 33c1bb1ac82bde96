/*
 * Builds a DevSettingsObserver from the CameraConnection resolved in the given scope, and does not
 * read the passed parameters.
 */
package unnamed

object CameraPresetFactory : (KoinScope, ParametersHolder) -> DevSettingsObserver {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): DevSettingsObserver {
        val settings = scope.get(CameraConnection::class, null, null)
        return DevSettingsObserver(settings)
    }
}
