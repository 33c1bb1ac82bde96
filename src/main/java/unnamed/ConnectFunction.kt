/*
 * Turns a Response into a one-item stream that enters network configuration on the connection
 * stored for a MAC address, using a given password, and converts the reply with KeyValueImporter.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.responses.Response
import com.bridalio.mevo.client.controller.api.model.KeyValue
import io.reactivex.Observable
import io.reactivex.Single

class ConnectFunction(val repository: WifiConnectionRepository, val macAddress: String, val password: String) : Mapper<Response, Observable<KeyValue>> {

    override fun apply(from: Response): Observable<KeyValue> {
        // When isConnected reports true for the MAC, the stream fails with IllegalStateException
        // and the data source is not called.
        val single: Single<KeyValue> = if (repository.isConnected(macAddress)) {
            Single.error<KeyValue>(
                IllegalStateException("Not connected to $macAddress ${repository.connections[macAddress]}")
            )
        } else {
            // The !! throws NullPointerException from apply itself, not through the stream, when
            // connections has no entry for the MAC.
            repository.dataSource.enterNetworkConfig(
                repository.connections[macAddress]!!,
                password
            ).map(KeyValueImporter(repository, macAddress))
        }
        return single.toObservable()
    }
}
