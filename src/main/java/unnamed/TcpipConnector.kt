/*
 * Opens a TCP/IP connection to a camera address over the network that ConnectionUtils resolves for
 * that address's network interface.
 */
package unnamed

import android.annotation.SuppressLint
import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.controller.api.ApiController
import com.bridalio.mevo.client.controller.api.wifi.TcpipConnectionResult
import com.bridalio.mevo.client.model.BaseAddress
import io.reactivex.Observable

class TcpipConnector(private val connectionUtils: ConnectionUtils) {

    @SuppressLint("MissingPermission")
    fun connect(apiController: ApiController<TcpipConnectionResult>,
                ipAddress: BaseAddress,
                encrypted: Boolean): Observable<TcpipConnectionResult> {
        // The network is looked up on every call from the address's interface. It is then passed
        // to connectTcpIp along with the address and the encryption flag.
        val network = connectionUtils.getNetwork(ipAddress.networkIntf)
        return apiController.connectTcpIp(ipAddress, encrypted, network)
    }
}
