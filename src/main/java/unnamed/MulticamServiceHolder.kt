package unnamed

import io.reactivex.Completable

/**
 * Plain holder for a CameraSceneController; its action resumes the auto director (sent to the
 * mixer only while the stored setting is on).
 */
class MulticamServiceHolder(
    val multicamServiceController: CameraSceneController,
) {
    fun action(): Completable = Completable.fromAction {
        multicamServiceController.autoDirectorDelegate.setAutoDirectorEnabled(true)
    }
}
