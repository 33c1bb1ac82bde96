package unnamed

import io.reactivex.Completable

/**
 * Holds only the CameraSceneController reference; invoked, it pauses the auto director (the
 * mixer stops switching scenes by itself, the stored setting stays).
 */
class ServiceControllerHolder(val multicamServiceController: CameraSceneController) {
    operator fun invoke(): Completable = Completable.fromAction {
        multicamServiceController.autoDirectorDelegate.setAutoDirectorEnabled(false)
    }
}
