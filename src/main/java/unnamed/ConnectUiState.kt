/*
 * Closed set of connect-screen states, with failures grouped under a nested sealed ConnectFailure
 * so a when can match either all failures or each one.
 */
package unnamed

sealed class ConnectUiState {
    object ConnectIdle : ConnectUiState()
    object Scanning : ConnectUiState()
    object Connecting : ConnectUiState()
    /**
     * Data classes compare by value, so repeated states with equal fields are equal, while each
     * object state is a single instance.
     */
    data class ShowPasswordDialog(val id: String, val name: String) : ConnectUiState()
    data class ShowConnectDialog(val id: String, val credentials: WifiCredentials) : ConnectUiState()
    data class ShowDisconnectDialog(val id: String, val name: String) : ConnectUiState()
    /**
     * Being sealed, a when over ConnectFailure needs no else branch once every subtype is listed,
     * and adding a subtype makes such exhaustive whens fail to compile.
     */
    sealed class ConnectFailure : ConnectUiState() {
        object Rejected : ConnectFailure()
        object Timeout : ConnectFailure()
        object Offline : ConnectFailure()
        object Unauthorized : ConnectFailure()
        object WrongPassword : ConnectFailure()
        object Reconnecting : ConnectFailure()
        object UnknownFailure : ConnectFailure()
        data class ConnectionLimitReached(val limit: Int) : ConnectFailure()
        data class BusyWithWiredWebcam(val cameraId: String) : ConnectFailure()
        data class BusyWithNdi(val cameraId: String) : ConnectFailure()
        data class BusyWithAnotherSession(val cameraId: String, val name: String) : ConnectFailure()
        object AlreadyInUse : ConnectFailure()
        object Recording : ConnectFailure()
        object Streaming : ConnectFailure()
        object ConnectedToStudio : ConnectFailure()
        object BusyWithWifiWebcam : ConnectFailure()
        object FirmwareNotSupported : ConnectFailure()
    }

    data class CantFindMevo(val url: String) : ConnectUiState()
    object ShowFindByIpDialog : ConnectUiState()
    object DisconnectToUpdateFirmware : ConnectUiState()
}
