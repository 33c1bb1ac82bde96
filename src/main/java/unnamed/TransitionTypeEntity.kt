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
