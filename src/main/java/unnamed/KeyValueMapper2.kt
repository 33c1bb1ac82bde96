/*
 * Imports a response's map list into owner.keyValue and returns that KeyValue.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue

class KeyValueMapper2 (private val owner: NetworkConfigRequestMapper) : Mapper<MapBackedResponse2, KeyValue> {
    override fun apply(response: MapBackedResponse2): KeyValue = owner.keyValue.apply {
        importFromMapList(response.map())
    }
}
