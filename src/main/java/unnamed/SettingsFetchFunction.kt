package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.ResponseGetSettings
import com.ralvalix.cameraman.command.ResponseSetSettings

/**
 * Ignores the set response and re-reads four identity settings, storing them locally before
 * completing.
 */
class SettingsFetchFunction<T, R>(
    val commandClientProvider: DeviceInfo,
    val keyValue: KeyValue
) : Mapper {
    override fun apply(t: Any): Any {
        t as ResponseSetSettings
        return commandClientProvider.getApiController()
            .executeCommand3(
                CommandGetSettings(
                    setOf(
                        "serial_number",
                        "firmware_version",
                        "connection_type",
                        "streaming_interface"
                    )
                )
            )
            .p { response ->
                (response as ResponseGetSettings).getSettings().let { settings ->
                    keyValue.updateRemoteSettings(settings).waitAndCheck()
                }
            }
    }
}
