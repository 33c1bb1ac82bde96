/*
 * Immutable parameter pair of a device id string and a boolean value.
 */
package unnamed

data class ChangeMevoPowerExternalUsbDeviceParams(val id: String, val value: Boolean)
