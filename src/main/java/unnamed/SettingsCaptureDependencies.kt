/*
 * Bundles the settings repository, multi-camera controller and capture state repository so they
 * can be passed together.
 */
package unnamed

class SettingsCaptureDependencies(
                                  val mevoSettingsRepository: MevoSettingsRepository,
                                  val multiCameraController: CameraManager,
                                  val captureStateRepository: CaptureStateRepository2)
