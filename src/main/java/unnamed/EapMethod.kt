package unnamed

/** The EAP method of an enterprise Wi-Fi network; its name is sent to the camera as the config's eap. */
enum class EapMethod { PEAP, TTLS }
