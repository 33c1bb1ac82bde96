/*
 * Each apply ignores its input KeyValue. It sends a get-preferred-networks command through the
 * device's API controller, then maps the reply in two steps into a Single of CameraMapResponse,
 * and each step's mapper receives this mapper.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.ralvalix.cameraman.command.CommandGetPreferredNetworks
import io.reactivex.Single

class PreferredNetworksMapper(val controllerProvider: DeviceInfo,
        val settingsResponse: KeyValue) : Mapper<KeyValue, Single<CameraMapResponse>> {

    override fun apply(input: KeyValue): Single<CameraMapResponse> {
        return controllerProvider.apiController.executeCommand3<MapResponseImpl2>(CommandGetPreferredNetworks())
            .map(ImportKeyValueMapper(this))
            .map(KeyValueToMapMapper(this))
    }
}
