/*
 * Pairs a camera with a connection state and a separate CameraState status; each check compares
 * only the connection state against one value.
 */
package unnamed

data class MevoCameraWithState(
    val camera: MevoCamera,
    val cameraState: CameraState2,
    val fwUpdatingStatus: CameraState
) {
    fun isConnected(): Boolean {
        return cameraState == CameraState2.CONNECTED
    }

    fun isConnecting(): Boolean {
        return cameraState == CameraState2.CONNECTING
    }

    fun isReconnecting(): Boolean {
        return cameraState == CameraState2.RECONNECTING
    }
}
