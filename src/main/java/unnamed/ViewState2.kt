package unnamed

/**
 * minValueMs and maxValueMs default to 100 and 16000 milliseconds.
 */
data class ViewState2(val duration: Int, val direction: VideoTransition.TransitionDirection, val revers: Boolean,
                      val flipflop: Boolean, val minValueMs: Int = 100, val maxValueMs: Int = 16_000) {
    /**
     * The text says ViewState, not ViewState2.
     */
    override fun toString() =
            "ViewState(duration=$duration, direction=$direction, revers=$revers, flipflop=$flipflop, minValueMs=$minValueMs, maxValueMs=$maxValueMs)"
}

typealias SlideViewState = ViewState2

/**
 * The slide screen's state from the stored preset; while loading or after an error, the preset's
 * defaults (those TransitionRepository.addSlide stores).
 */
fun Resource<VideoTransition, Exception>.mapSlideState(): SlideViewState {
    val transition = dataOrNull()
        ?: return ViewState2(500, VideoTransition.TransitionDirection.Leftwards, false, false)
    return ViewState2(transition.durationMs, transition.direction, transition.reverse, transition.flipflop)
}
