/*
 * Wraps a stream of settings lists as a stream of one camera's settings, handing each collection
 * to FilteringCollector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredPublisher(
        private val publisher: Flow<List<MevoSettings>>,
        val id: String
) : Flow<MevoSettings> {
    override suspend fun collect(collector: FlowCollector<MevoSettings>) {
        publisher.collect(FilteringCollector(collector, this))
    }
}
