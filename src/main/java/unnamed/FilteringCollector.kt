/*
 * Forwards, from each emitted list, the first settings whose id equals the publisher's id, and
 * throws NoSuchElementException when none match.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(
        private val collector: FlowCollector<MevoSettings>,
        private val filtered: FilteredPublisher
) : FlowCollector<List<MevoSettings>> {

    override suspend fun emit(value: List<MevoSettings>) {
        collector.emit(value.first { it.id == filtered.id })
    }
}
