package unnamed

/** The inner (phase 2) authentication of an enterprise Wi-Fi network; its name is sent to the camera as the config's phase2. */
enum class Phase2Method { NONE, MSCHAPV2, PEAP_GTC, TTLS_MSCHAP, TTLS_PAP }
