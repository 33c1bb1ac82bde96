/*
 * Immutable UI model of one audio source's name, icon, mute state and gain.
 */
package unnamed

data class AudioSourceUi(val id: Int, val name: String, val typeIconRes: Int, val muted: Boolean,
                         val gainPercent: Int, val gainValue: Double)
