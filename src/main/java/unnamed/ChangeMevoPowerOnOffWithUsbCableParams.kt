/*
 * Pairs an id with the Boolean value for a power on/off with USB cable change.
 */
package unnamed

data class ChangeMevoPowerOnOffWithUsbCableParams(val id: String, val value: Boolean)
