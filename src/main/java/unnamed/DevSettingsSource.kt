/*
 * Supplies dev settings by returning the repository's get() Single unchanged.
 */
package unnamed

import io.reactivex.Single

class DevSettingsSource(val devSettingsRepository: CameraConnection) {

    fun getSettings(): Single<DevSettings> {
        return devSettingsRepository.get()
    }
}
