/*
 * Picks the first video whose title equals the stored name; first throws NoSuchElementException
 * when no title matches.
 */
package unnamed

class NameMatcher2(
        val name: String
) : Mapper<List<VideoSummary>, VideoSummary> {
    override fun apply(videos: List<VideoSummary>): VideoSummary {
        return videos.first {
            it.title == name
        }
    }
}
