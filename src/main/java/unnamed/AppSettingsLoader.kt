/*
 * Loads the input video resolution by passing the call straight through to the settings
 * repository.
 */
package unnamed

import io.reactivex.Single

class AppSettingsLoader(val appSettingsRepository: AppSettingsRepository) {

    fun loadAppSettings(): Single<VideoResolution> {
        return appSettingsRepository.getInputQuality()
    }
}
