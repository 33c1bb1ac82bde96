/*
 * Defines string constants naming a will-connect action, a did-disconnect action and a MAC address
 * extra key.
 */
package com.bridalio.mevo.client.shared

object BleControllerConstants {
    const val ACTION_WILL_CONNECT = "BLE_CONTROLLER_WILL_CONNECT"
    const val ACTION_DID_DISCONNECT = "BLE_CONTROLLER_DID_DISCONNECT"

    const val EXTRA_MAC_ADDRESS = "EXTRA_MAC_ADDRESS"
}
