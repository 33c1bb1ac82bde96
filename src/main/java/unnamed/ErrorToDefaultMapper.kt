/*
 * Maps any error to a fresh default VideoSummary, discarding the throwable.
 */
package unnamed

import io.reactivex.functions.Function

object ErrorToDefaultMapper : Function<Throwable, VideoSummary> {

    override fun apply(t: Throwable): VideoSummary {
        return VideoSummary()
    }

}
