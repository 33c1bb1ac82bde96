package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response
import io.reactivex.Single

class ConnectFunction(val repository: WifiConnectionRepository, val macAddress: String, val password: String) : Mapper<Response, Any> {

    override fun apply(from: Response): Any {
        // The error branch is taken when isConnected returns true, and the message says "Not
        // connected".
        val single: Single<*> = if (repository.isConnected(macAddress)) {
            Single.error<Any>(
                IllegalStateException("Not connected to $macAddress ${repository.connectionsMap[macAddress]}")
            )
        } else {
            // The map lookup throws if no connection is stored for this address.
            repository.dataSource.getInitialData(
                repository.connectionsMap[macAddress]!!,
                password
            ).p(KeyValueImporter(repository, macAddress))
        }
        // The chained result is converted before it is returned to the caller.
        return single.A()
    }
}
