/*
 * Returns a copy of each summary with privacy replaced by settings.
 */
package unnamed

class ItemUpdateLambda(val settings: VideoPrivacy) : (VideoSummary) -> VideoSummary {
    override fun invoke(item: VideoSummary) = item.copy(privacy = settings)
}
