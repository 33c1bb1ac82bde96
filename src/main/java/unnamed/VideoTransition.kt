/*
 * Holds the settings of one video transition as a value type. Equality and copy come from the data
 * class, and toString is written out by hand.
 */
package unnamed

data class VideoTransition(
        val type: TransitionType,
        val durationMs: Int,
        val color: Int,
        val direction: TransitionDirection,
        val reverse: Boolean,
        val flipflop: Boolean,
        val feathering: Int
) {
    override fun toString(): String =
        "TransitionType(type=$type, durationMs=$durationMs, color=$color, direction=$direction, reverse=$reverse, flipflop=$flipflop, feathering=$feathering)"

    enum class TransitionType {
        CUT, CROSS_FADE, SLIDE, EDGE_WIPE, DIP_TO_COLOR
    }

    enum class TransitionDirection {
        Leftwards, Rightwards, Downwards, Upwards
    }
}
