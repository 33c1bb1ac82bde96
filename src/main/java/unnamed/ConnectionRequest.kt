/*
 * Closed set of connection commands: connect or update a serial number, do nothing, or close.
 */
package unnamed

sealed class ConnectionRequest {
    data class Connect(val serialNumber: String) : ConnectionRequest()
    data class Update(val serialNumber: String) : ConnectionRequest()
    object NoOpRequest : ConnectionRequest()
    object CloseRequest : ConnectionRequest()
}
