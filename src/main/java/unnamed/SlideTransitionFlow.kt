/*
 * Turns a stream of transition lists into a stream holding only the SLIDE transition from each
 * list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SlideTransitionFlow(private val source: Flow<List<VideoTransition>>) : Flow<VideoTransition> {
    override suspend fun collect(collector: FlowCollector<VideoTransition>) {
        source.collect(object : FlowCollector<List<VideoTransition>> {
            override suspend fun emit(transitions: List<VideoTransition>) {
                // `first` throws NoSuchElementException when a list has no SLIDE entry, which ends
                // collection with that error.
                val result = transitions.first { it.type == VideoTransition.TransitionType.SLIDE }
                collector.emit(result)
            }
        })
    }
}
