/*
 * Sends a CommandGetNetworkConfiguration through the provider's api controller. The map-backed
 * response is then converted by KeyValueMapper2, which is given this mapper and with it
 * networkProvider and keyValue.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.ralvalix.cameraman.command.CommandGetNetworkConfiguration
import io.reactivex.Single

class NetworkConfigRequestMapper(
    val networkProvider: DeviceInfo,
    val keyValue: KeyValue
) : Mapper<KeyValue, Single<KeyValue>> {

    override fun apply(mevoId: KeyValue): Single<KeyValue> {
        val mevoIdSafe = mevoId as KeyValue
        return networkProvider.apiController
            .executeCommand3<MapBackedResponse2>(CommandGetNetworkConfiguration())
            .map(KeyValueMapper2(this))
    }
}
