/*
 * Fills the owner's settings response from the response's map and returns that same object, so
 * every call mutates and returns one shared instance.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue

class ImportKeyValueMapper(private val owner: PreferredNetworksMapper) : Mapper<MapResponseImpl2, KeyValue> {
    override fun apply(response: MapResponseImpl2): KeyValue {
        val settingsResponse = owner.settingsResponse
        settingsResponse.importFromMapList(response.map())
        return settingsResponse
    }
}
