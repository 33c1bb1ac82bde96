/*
 * Mapper that refills one stored connection's KeyValue from a camera map response.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue

class KeyValueImporter(
      val owner: WifiConnectionRepository,
      val key: String): Mapper<CameraMapResponse, KeyValue> {
    override fun apply(cameraResponse: CameraMapResponse): KeyValue {
      // Throws NullPointerException if no connection is stored under key.
      return owner.connections[key]!!.keyValue
          .clear()
          .importFromMapList(cameraResponse.map()) as KeyValue
    }
  }
