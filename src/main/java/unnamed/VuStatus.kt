/*
 * Holds the sound levels of the left and right channels. Every field defaults to zero or false, so
 * VuStatus() gives both channels zero levels with peakDetected false.
 */
package unnamed

data class VuStatus(
    val left: SoundLevel = SoundLevel(),
    val right: SoundLevel = SoundLevel(),
) {
    data class SoundLevel(
        val loudnessNormalized: Double = 0.0,
        val peakNormalized: Double = 0.0,
        val ovrPeak: Int = 0,
        val peakDetected: Boolean = false,
    )
}
