package unnamed

/**
 * small object to hold all parameters in one place
 */
data class ChangeMevoLedModeParams(
		val id: String,
		val mode: LedMode
)
