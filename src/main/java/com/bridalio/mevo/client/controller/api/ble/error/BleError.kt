/*
 * Names the stage at which a BLE connection or setup failed, each with a negative code and a short
 * description. The codes run from -1 to -16 for specific stages, and ERROR_UNKNOWN_ERROR at -1000
 * is the fallback that BleConnectionFailedException.from uses for foreign errors.
 */
package com.bridalio.mevo.client.controller.api.ble.error

enum class BleError(val code: Int, val desc: String) {
    /**
     * BleReason also uses -1, so codes are unique only within each enum.
     */
    ERROR_NO_BLUETOOTH(-1, "no bluetooth"),
    ERROR_NOT_FOUND_BY_BLE(-2, "not found camera by BLE"),
    ERROR_CONNECTION(-3, "connection"),
    ERROR_READ_CHARACTERISTICS(-4, "read characteristics"),
    ERROR_STATE_BUSY(-5, "busy status"),
    ERROR_STATE_STREAMING_RECORDING(-6, "streaming/recording/studio status"),
    ERROR_SETUP_COMMANDS(-7, "setup  command"),
    ERROR_SETUP_NOTIFICATIONS(-8, "setup  notification"),
    ERROR_READ_AP_MODE_STATE(-9, "read ap mode state"),
    ERROR_COMMAND_GET_NETWORK_CONFIGURATION(-10, "get_network_configuration command"),
    ERROR_COMMAND_GET_SETTINGS(-11, "get_settings command"),
    ERROR_COMMAND_GET_SCANNED_WIFI_NETWORKS_LIST(-12, "get_scanned_wifi_networks_list command"),
    ERROR_COMMAND_GET_PREFERRED_WIFI_NETWORKS_LIST(-13, "get_preferred_wifi_networks_list command"),
    ERROR_COMMAND_COUNTRY_CODE(-14, "country_code command"),
    ERROR_COMMAND_AUTHORIZE(-15, "authorize command"),
    ERROR_COMMAND_ENTER_NETWORK_CONFIG(-16, "enter_network_config command"),
    ERROR_UNKNOWN_ERROR(-1000, "unknown error")
}
