package unnamed

data class ViewState(
    val duration: Int,
    val direction: VideoTransition.TransitionDirection,
    val revers: Boolean,
    val flipflop: Boolean,
    val feathering: Int,
    val minValueMs: Int = 100,
    val maxValueMs: Int = 16000,
    val minFeathering: Int = 1,
    val maxFeathering: Int = 100
) {
}

typealias EdgeWipeViewState = ViewState

/**
 * The edge-wipe screen's state from the stored preset; while loading or after an error, the
 * preset's defaults (those TransitionRepository.addEdgeWipe stores).
 */
fun Resource<VideoTransition, Exception>.mapEdgeWipeState(): EdgeWipeViewState {
    val transition = dataOrNull()
        ?: return ViewState(500, VideoTransition.TransitionDirection.Rightwards, false, false, 50)
    return ViewState(transition.durationMs, transition.direction, transition.reverse, transition.flipflop, transition.feathering)
}
