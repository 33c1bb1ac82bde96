/*
 * Saves developer settings by handing them to the repository, returning its Completable.
 */
package unnamed

import io.reactivex.Completable

class DevFeatureToggles(
    private val devSettingsRepository: CameraConnection
) {

    fun saveSettings(settings: DevSettings): Completable =
        devSettingsRepository.saveSettings(settings)

}
