/*
 * Function object that passes each source statistics list unchanged to the reporter's
 * handleSourceStatsChanged.
 */
package unnamed

import com.ralvalix.ce.MediaSourceStatistics

class SourceStatsHandlerRef(
    private val receiver: StreamAnalyticsReporter
) : (List<MediaSourceStatistics>) -> Unit {
    override fun invoke(p1: List<MediaSourceStatistics>) {
        receiver.handleSourceStatsChanged(p1)
    }
}
