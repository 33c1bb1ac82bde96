/*
 * Holds camera and settings dependencies plus one CompositeDisposable that collects subscriptions.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

class MultiCameraDisposableHolder(val multiCameraController: CameraManager,
								  val mevoSettingsRepository: MevoSettingsRepository) {

	val disposables = CompositeDisposable()

}
