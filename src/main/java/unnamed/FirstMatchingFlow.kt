/*
 * Emits, for each list from the upstream flow, its first transition of type DIP_TO_COLOR.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class FirstMatchingFlow(
  private val upstream: Flow<List<VideoTransition>>
): Flow<VideoTransition> {
    override suspend fun collect(collector: FlowCollector<VideoTransition>) {
        // `first` throws NoSuchElementException when a list has no such transition, which ends
        // collection with that error.
        upstream.collect { value -> collector.emit(
            value.first { it.type == VideoTransition.TransitionType.DIP_TO_COLOR }
        ) }
    }
}
