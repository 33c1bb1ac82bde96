package unnamed

/**
 * How a camera is reached: not connected to a network, as a Wi-Fi client (STA), as its own access
 * point (AP), over Ethernet or over LTE.
 */
enum class CameraMode {
    NONE,
    STA,
    AP,
    ETHERNET,
    LTE
}
