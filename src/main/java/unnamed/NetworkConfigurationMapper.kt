package unnamed

import com.ralvalix.cameraman.Response
import io.reactivex.functions.Consumer

/**
 * Keeps the camera's network configuration reply on the connection, where the settings are saved
 * from once the camera is connected.
 */
class NetworkConfigurationMapper(private val connector: CameraConnector) : Consumer<Response> {
    override fun accept(response: Response) {
        connector.connectionInfo.networkResponse = response as MapBackedResponse2
    }
}
