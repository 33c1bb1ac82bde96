package unnamed

/**
 * A camera input's connection state (connecting, connected, reconnecting, lost) is the camera
 * list's state under another name.
 */
typealias ConnectionState = CameraState2
