package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * Merges the settings a camera reports as updated into that camera's stored key values.
 */
class ImportSettingsConsumer(
    private val repository: WifiConnectionRepository,
    private val macAddress: String
) : RxConsumer<Response> {
    override fun accept(response: Response) {
        repository.connections[macAddress]?.keyValue?.getChild("settings")
            ?.importFromMapList(response.getChild("settings").toMap())
    }
}
