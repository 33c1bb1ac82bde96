package unnamed

object ErrorToDefaultMapper : rm5<Throwable, VideoSummary> {

    /**
     * Every error maps to a default VideoSummary, so failures never reach subscribers.
     */
    override fun apply(t: Throwable): VideoSummary {
        return VideoSummary()
    }

}
