package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.ralvalix.cameraman.command.CommandGetNetworkConfiguration

class NetworkConfigRequestMapper(
    val networkProvider: DeviceInfo,
    val mevoKey: KeyValue
) : Mapper {

    override fun apply(mevoId: Any?): Any? {
        val mevoIdSafe = mevoId as KeyValue
        // The incoming key is only cast; the query always asks for the current network
        // configuration.
        return networkProvider.apiController
            .executeCommand3(CommandGetNetworkConfiguration())
            .map(KeyValueMapper2(this))
    }
}
