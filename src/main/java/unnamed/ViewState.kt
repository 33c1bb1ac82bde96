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
