/*
 * Carries an id and an auto-turn-off flag as one immutable value, compared by value.
 */
package unnamed

data class ChangeMevoAutoTurnOffParams(val id: String, val autoTurnOff: Boolean)
