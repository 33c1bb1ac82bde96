/*
 * Returns the firmware URL stored in DevSettings, or the remote-config string under
 * REMOTE_LATEST_FW_URL when the stored URL is null.
 */
package unnamed

class FirmwareUrlMapper2(private val holder: DevSettingsHolder2) : Mapper<DevSettings, String> {
    override fun apply(settings: DevSettings): String {
        val url = settings.latestFwCdnUrl
        return if (url != null) {
            url
        } else {
            holder.applicationRemoteConfig.getString("REMOTE_LATEST_FW_URL")
        }
    }
}
