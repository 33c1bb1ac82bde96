package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.ralvalix.cameraman.command.CommandGetPreferredNetworks

class PreferredNetworksMapper<T, R>(val controllerProvider: DeviceInfo,
        val settingsResponse: KeyValue) : Mapper<T, R> {

    /**
     * Ignores input, queries preferred networks, maps twice, then casts unchecked to R.
     */
    override fun apply(input: T): R {
        return controllerProvider.apiController.executeCommand3<KeyValue>(CommandGetPreferredNetworks())
            .map(ImportKeyValueMapper(this))
            .map(KeyValueToMapMapper(this)) as R
    }
}
