/*
 * Nothing is dropped despite the name: values map one-to-one and in order, and upstream exceptions
 * reach the collector as thrown exceptions rather than as failure Resources.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Wraps every upstream value into a successful [Resource].
 */
class FilteringFlow(@JvmField val upstream: Flow<VideoTransition>) : Flow<Resource<VideoTransition, Exception>> {
    override suspend fun collect(collector: FlowCollector<Resource<VideoTransition, Exception>>) {
        // Each emit suspends until the downstream collector has handled the wrapped value.
        upstream.collect(object : FlowCollector<VideoTransition> {
            override suspend fun emit(value: VideoTransition) {
                collector.emit(Resource.Success(value))
            }
        })
    }
}
