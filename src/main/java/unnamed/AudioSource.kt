/*
 * Immutable description of one audio input: its id, name, mute flag and gain, given both as a raw
 * value and as a percentage.
 */
package unnamed

data class AudioSource(
    val id: Int,
    val name: String,
    val muted: Boolean,
    val gainValue: Double,
    val gainPercent: Int
)
