package unnamed

import io.reactivex.Single

class LatestFirmwareUrlMapper<T, R>(private val dependencies: DevLogSettings) : Mapper {
    /**
     * Saves the settings with the latest firmware URL taken from remote config, overwriting the
     * previous one.
     */
    override fun apply(devSettings: DevSettings): Single<DevSettings> {
        val url = dependencies.remoteConfig.getString("REMOTE_LATEST_FW_URL")
        return dependencies.devSettingsRepository.save(devSettings.copy(multicamLatestFwCdnUrl = url))
    }
}
