/*
 * Stores a received network configuration response on the presenter's connection info.
 */
package unnamed

import com.ralvalix.cameraman.Response
import io.reactivex.functions.Consumer

class ResponseConsumer(private val presenter: CameraConnector) : Consumer<Response> {

    override fun accept(response: Response?) {
        with(presenter.connectionInfo) {
            // The cast throws when the response is null or is any other Response type.
            networkConfig = response as ResponseGetNetworkConfiguration
        }
    }
}
