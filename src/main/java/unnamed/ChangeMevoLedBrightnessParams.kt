/*
 * Immutable parameters pairing a device id with the LED brightness to apply to it.
 */
package unnamed

data class ChangeMevoLedBrightnessParams(val id: String, val brightness: Double)
