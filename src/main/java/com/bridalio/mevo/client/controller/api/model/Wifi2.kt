/*
 * Extends Ethernet with an optional wireless network, null until set.
 */
package com.bridalio.mevo.client.controller.api.model

class Wifi2 : Ethernet() {
    // wireless network
    var wifi: WifiNetwork? = null
}
