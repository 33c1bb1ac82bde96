/*
 * Wraps a single enabled flag, so two equal flags compare equal.
 */
package unnamed

data class UiState(val enabled: Boolean)
