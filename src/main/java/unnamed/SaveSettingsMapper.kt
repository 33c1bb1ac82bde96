/*
 * Turns a fetched camera connection settings snapshot into one Completable that writes it to the
 * camera in three steps: general settings, then network configuration, then a settings refresh.
 * The general settings come from settingsResponse with null values removed. The network part is
 * parsed from networkResponse into wifi, hotspot and ethernet sections, and a default
 * MevoNetworkConfig is used when there is no network response. andThen starts each step only after
 * the previous one completes, and an error in any step ends the chain.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue

import io.reactivex.CompletableSource

class SaveSettingsMapper(val settingsRepository: ConnectMevoHelper,
                         val camera: MevoCamera,
                         val cameraId: String) : Mapper<CameraConnectionSettings, CompletableSource> {
    override fun apply(settings: CameraConnectionSettings): CompletableSource
    {
        // The repository and camera.id are read once, and both writes use them.
        val mevoRepository = settingsRepository.mevoSettingsRepository
        val id = camera.id

        // settingsResponse must be set, because the !! throws as soon as apply runs, before any
        // Completable exists. Null values are filtered out so that the cast to a map with non-null
        // values holds.
        val json = settings.settingsResponse!!.map().run {
                 mevoRepository
                .updateSettings(id, this.filterValues { it != null } as Map<String, Any>)
                .andThen(mevoRepository.setConfig(
                    id, settings.networkResponse?.run {
                        // The network config is parsed, and the setConfig Completable is built,
                        // when apply runs. andThen subscribes to that Completable only after
                        // updateSettings completes.
                        val base = KeyValue(this.map())
                        // Each field read from the wi_fi section passes a fallback value: an empty
                        // string, 0, or DHCP on.
                        val wifi = base.clonePathGetLast("wi_fi")
                        MevoNetworkConfig(
                            MevoWifi(
                                wifi.getString("ssid", ""),
                                when (wifi.getInteger("signal", 0)) {
                                    // Signal 3 becomes FULL and 2 becomes MID. Any other value,
                                    // such as 1 or a missing signal read as 0, becomes LOW.
                                    3 -> BatteryLevel.FULL
                                    2 -> BatteryLevel.MID
                                    else -> BatteryLevel.LOW
                                },
                                wifi.getInteger("frequency", 0).toFrequencyBand(),
                                wifi.getBoolean("dhcp", true),
                                wifi.getString("ip", ""),
                                wifi.getString("subnet_mask", ""),
                                wifi.getString("gateway", ""),
                                wifi.getString("dns", "")
                            ),
                            base.clonePathGetLast("hotspot")
                                .run {
                                    // Hotspot band, channel and password are read from the hotspot
                                    // section, each with its own fallback.
                                    MevoHotspot(
                                        getInteger("frequency", 0).toFrequencyBand(),
                                        getInteger("channel", 0),
                                        getString("password", "")
                                    )
                                },
                            base.clonePathGetLast("ethernet")
                                .run {
                                    // Ethernet settings use the same fields and fallbacks as wifi,
                                    // minus ssid, signal and frequency.
                                    MevoEthernet(
                                        getBoolean("dhcp", true),
                                        getString("ip", ""),
                                        getString("subnet_mask", ""),
                                        getString("gateway", ""),
                                        getString("dns", "")
                                    )
                                }
                        )
                    } ?: MevoNetworkConfig()))
        }

        // The refresh lambda is wrapped as a Completable, so it runs only after both writes have
        // completed.
        return json.andThen(CoroutineLaunchUtils.rxCompletable(block = { RefreshSettingsLambda(this@SaveSettingsMapper)() }))
    }
}
