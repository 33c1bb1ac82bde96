/*
 * Builds a CameraMapResponse from holder.settingsResponse, converted by toMap and cast to
 * Map<String, Any>.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue

class KeyValueToMapMapper(val holder: PreferredNetworksMapper) : RxFunction<KeyValue, CameraMapResponse> {
    override fun apply(it: KeyValue) = CameraMapResponse(holder.settingsResponse.toMap() as Map<String, Any>)
}
