/*
 * Sets the camera's mode from the session status, then connects through the multi-camera
 * controller and passes the result to SourceAddedConsumer; connect runs only after setMode
 * completes, and a setMode error skips it.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class ConnectCameraFunction(
		val connectMevoHelper: ConnectMevoHelper,
		private val settings: MevoCamera
) : Function<CameraConnectionArgs, Single<CameraConnectionSettings>> {

	override fun apply(t: CameraConnectionArgs): Single<CameraConnectionSettings> =
			connectMevoHelper.mevoSettingsRepository.setMode(settings.id, t.sessionStatus)
					.andThen(connectMevoHelper.multiCameraController.connect(t))
					.doOnSuccess(SourceAddedConsumer(this, t))

}
