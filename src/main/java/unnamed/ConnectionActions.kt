/*
 * Chains a BLE connection, a network update built from saved credentials and a BLE disconnect into
 * one auto-connect call.
 */
package unnamed

import io.reactivex.Single

/**
 * The update and disconnect run only after connectToMevo succeeds, and the device from that step
 * is emitted only after the disconnect completes. A failure at any step fails the whole Single.
 * credentials.sec indexes SecurityType.values(), so it must lie within that range.
 */
class ConnectionActions(
        val connectToMevo: MevoBleConnector,
        val connectToWifi: MevoNetworkUpdater,
        val disconnect: MevoBleDisconnector
) {
    /**
     * Auto-connect: joins the camera to the saved network over BLE, then lets the BLE link go.
     */
    operator fun invoke(mevoId: String, credentials: WifiCredentials): Single<DeviceInfo> =
            connectToMevo.connectToMevo(mevoId).flatMap { device ->
                connectToWifi.updateMevoNetwork(mevoId,
                        WifiMevoNetworkListItem(credentials.ssid, ConnectionModels.ConnectionState.IDLE, WifiBand.GHZ_2_4, 0,
                                ConnectionModels.SecurityType.values()[credentials.sec], true),
                        WifiConfigBase.Wifi(methodType = credentials.sec, password = credentials.password,
                                identity = credentials.username, eap = credentials.eap, phase2 = credentials.phase2),
                        trySoftAp = false, dontReboot = false)
                        .andThen(disconnect.disconnectMevo(mevoId))
                        .toSingleDefault(device)
            }
}
