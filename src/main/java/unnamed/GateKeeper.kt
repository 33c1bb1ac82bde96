/*
 * Pairs a named flag with its on or off value.
 */
package unnamed

data class GateKeeper(val name: String, val value: Boolean)
