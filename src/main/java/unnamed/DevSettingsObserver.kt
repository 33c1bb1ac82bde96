/*
 * Passes the camera connection's dev settings stream on to callers unchanged.
 */
package unnamed

import io.reactivex.Observable

class DevSettingsObserver(private val devSettingsRepository: CameraConnection) {

    fun observeSettings(): Observable<DevSettings> = devSettingsRepository.getDevSettings()
}
