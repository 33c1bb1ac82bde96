/*
 * Adapts a flow of video transitions into a flow of resources by wrapping each emitted transition
 * in a successful Resource as it passes through.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class DataWrappingFlow(private val upstream: Flow<VideoTransition>) : Flow<Resource<*, *>?> {
    override suspend fun collect(collector: FlowCollector<Resource<*, *>?>) {
        upstream.collect(WrappingCollector(collector))
    }

    class WrappingCollector(private val collector: FlowCollector<Resource<*, *>?>) : FlowCollector<VideoTransition> {
        override suspend fun emit(value: VideoTransition) {
            val result = Resource.Success(value, false)
            collector.emit(result)
        }
    }
}
