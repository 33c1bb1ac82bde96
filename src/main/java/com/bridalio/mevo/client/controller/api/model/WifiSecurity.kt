package com.bridalio.mevo.client.controller.api.model

/**
 * Camera Wi-Fi security codes; an unknown code is NONE.
 */
enum class WifiSecurity(val value: Int) {
    NONE(0),
    WEP(1),
    WPA_OR_WPA2(2),
    WPA_OR_WPA2_ENTERPRISE(3);

    companion object {
        @JvmStatic
        fun getByValue(value: Int): WifiSecurity = values().firstOrNull { it.value == value } ?: NONE
    }
}
