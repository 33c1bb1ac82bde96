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
