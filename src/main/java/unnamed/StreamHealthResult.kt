package unnamed

/**
 * How a finished stream went: its quality and whether its input and its output stayed free of
 * drops and errors.
 */
data class StreamHealthResult(
    val quality: VideoQuality,
    val inputGood: Boolean,
    val outputGood: Boolean
) {
    /** A stream is successful when both its input and its output stayed healthy. */
    val isStable: Boolean get() = inputGood && outputGood
}
