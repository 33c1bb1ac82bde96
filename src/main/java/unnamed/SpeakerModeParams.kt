package unnamed

/**
 * The camera id and the speaker (system sound) mode to set on it.
 */
data class SpeakerModeParams(val mevoId: String, val mode: SpeakerMode)
