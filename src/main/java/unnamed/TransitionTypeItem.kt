package unnamed

/**
 * One row of the transition type list: the stored transition, whether it is the chosen one and
 * whether its info indicator is shown.
 */
data class TransitionTypeItem(
    val id: String,
    val transition: VideoTransition,
    val isSelected: Boolean,
    val showIndicator: Boolean
)
