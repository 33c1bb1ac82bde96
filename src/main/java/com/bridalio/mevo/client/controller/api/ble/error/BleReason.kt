/*
 * Two negative reason codes, kept separate from the BleError codes.
 */
package com.bridalio.mevo.client.controller.api.ble.error

enum class BleReason(val code: Int) {
    CONFIGURE_MEVO(-1),
    USER_CANCEL(-2)
}
