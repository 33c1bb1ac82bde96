package unnamed

/**
 * Describes a transition between sources; durationMs is in milliseconds.
 */
data class TransitionTypeEntity(val type: TransitionType,
                                val durationMs: Int,
                                val reverse: Boolean,
                                val flipflop: Boolean,
                                val direction: Byte,
                                val color : Int,
                                val featheringWidth: Int) {

    /**
     * The stored row as the transition the mixer and the settings screens use; type and
     * direction are read back by ordinal.
     */
    fun toTransitionType(): VideoTransition = VideoTransition(
        VideoTransition.TransitionType.values()[type.ordinal],
        durationMs,
        color,
        VideoTransition.TransitionDirection.values()[direction.toInt()],
        reverse,
        flipflop,
        featheringWidth
    )

    /**
     * The enum order may be relied on by ordinal; append new values rather than reorder.
     */
    enum class TransitionType {
        CUT,
        CROSS_FADE,
        SLIDE,
        EDGE_WIPE,
        DIP_TO_COLOR
    }
}
