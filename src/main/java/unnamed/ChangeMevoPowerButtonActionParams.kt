/*
 * Carries a camera id together with the power-button action to apply to it.
 */
package unnamed

data class ChangeMevoPowerButtonActionParams(val id: String, val action: PowerButtonAction)
