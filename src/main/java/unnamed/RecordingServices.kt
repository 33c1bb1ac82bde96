/*
 * Holder pairing the record settings repository with the camera scene controller.
 */
package unnamed

class RecordingServices(
  val recordSettingsRepository: ProfileSettings,
  val serviceController: CameraSceneController
)
