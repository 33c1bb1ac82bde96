package com.bridalio.mevo.client.controller.api.model

/**
 * One network from the camera's Wi-Fi scan list.
 */
class WifiNetwork {
    var ssid: String = ""
    var frequency: Int = 0
    var security: WifiSecurity = WifiSecurity.NONE
    var signal: Int = 0
}
