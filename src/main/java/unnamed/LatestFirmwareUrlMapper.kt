/*
 * Reads the latest firmware URL from remote config, copies it into the given dev settings, and
 * returns the Completable from saving that copy through the repository.
 */
package unnamed

import io.reactivex.Completable

class LatestFirmwareUrlMapper(private val dependencies: DevLogSettings) : Mapper<DevSettings, Completable> {
    override fun apply(devSettings: DevSettings): Completable {
        val url = dependencies.remoteConfig.getString("REMOTE_LATEST_FW_URL")
        return dependencies.devSettingsRepository.saveSettings(devSettings.copy(latestFwCdnUrl = url))
    }
}
