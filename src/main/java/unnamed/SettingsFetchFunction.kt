/*
 * Answers a set-settings response with a fresh read of four device settings. It sends a
 * get-settings command through the provider's api controller, imports the returned map into the
 * "settings" child of the held KeyValue and emits that same KeyValue, so every call writes into
 * one shared instance.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.ResponseSetSettings
import io.reactivex.Single

class SettingsFetchFunction(
    val commandClientProvider: DeviceInfo,
    val keyValue: KeyValue
) : Mapper<ResponseSetSettings, Single<KeyValue>> {
    override fun apply(t: ResponseSetSettings): Single<KeyValue> {
        t as ResponseSetSettings
        return commandClientProvider.apiController
            .executeCommand3<SettingsMapResponse>(
                CommandGetSettings(
                    setOf(
                        "serial_number",
                        "firmware_version",
                        "connection_type",
                        "streaming_interface"
                    )
                )
            )
            .map { response ->
                response.map().let { settings ->
                    keyValue.getChild("settings").importFromMapList(settings)
                    keyValue
                }
            }
    }
}
