/*
 * Narrows the stream of all device settings down to the settings of one device.
 */
package unnamed

import io.reactivex.Observable

class MevoSettingsFinder(private val mevoSettingsRepository: MevoSettingsRepository) {

    fun getMevoById(mevoId: String): Observable<MevoSettings> {
        return mevoSettingsRepository.observeSettings()
            .filter {
                it.firstOrNull { settings -> settings.id == mevoId } != null
            }
            .map {
                it.first { settings -> settings.id == mevoId }
            }
    }

}
