package unnamed

import io.reactivex.functions.Function

class ConnectCameraFunction(
		private val repository: ConnectMevoHelper,
		private val settings: MevoCamera
) : Function<CameraConnectionArgs, Any> {

	/**
	 * Session status is stored first. The connect call starts only after that update completes.
	 */
	override fun apply(t: CameraConnectionArgs): Any =
			repository.mevoSettingsRepository.setMode(settings.id, t.sessionStatus)
					.andThen(repository.multiCameraController.connect(t))
					.i(ActionResultMapper(this, t))

}
