/*
 * Holds the app settings repository and the camera scene controller as two read-only properties.
 */
package unnamed

class AppServiceHolder(
    val appSettingsRepository: AppSettingsRepository,
    val serviceController: CameraSceneController
)
