package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValueBase

/**
 * One entry of the camera's saved-network list, as its value node.
 */
object KeyValueMapper : (Map.Entry<String, KeyValueBase>) -> KeyValueBase {
    override fun invoke(entry: Map.Entry<String, KeyValueBase>): KeyValueBase = entry.value
}
