/*
 * Groups the camera manager and the Mevo settings and capture state repositories into one value.
 */
package unnamed

class CaptureControllerHolder(
	val multiCameraController: CameraManager,
	val mevoSettingsRepository: MevoSettingsRepository,
	val captureStateRepository: CaptureStateRepository2
)
