/*
 * Every call names the target camera by its DeviceInfo and returns an Rx type. Connect emits
 * device info and disconnect only completes. The scan can emit several network lists, and the
 * other calls each emit one command response.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.WifiNetwork
import com.bridalio.mevo.client.controller.api.model.WifiSecurity
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.ResponseConfigureSta
import com.ralvalix.cameraman.command.ResponseForgetNetwork
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The camera's Wi-Fi setup commands, each run on one camera's BLE session.
 */
interface BridgeSource {
    fun connect(data: DeviceInfo): Single<DeviceInfo>

    fun disconnect(data: DeviceInfo): Completable

    fun scanWifiNetworks(data: DeviceInfo): Observable<List<WifiNetwork>>

    fun enterNetworkConfig(data: DeviceInfo, password: String): Single<CameraMapResponse>

    fun autorize(data: DeviceInfo, password: String): Single<Response>

    fun resetSta(data: DeviceInfo): Single<ResponseConfigureSta>

    fun forgetNetwork(data: DeviceInfo, ssid: String): Single<ResponseForgetNetwork>

    /**
     * The ssid and security select the network, and the Wi-Fi config carries its remaining
     * settings.
     */
    fun configureSta(data: DeviceInfo, ssid: String, security: WifiSecurity, configuration: WifiConfigBase.Wifi): Single<ResponseConfigureSta>
}
