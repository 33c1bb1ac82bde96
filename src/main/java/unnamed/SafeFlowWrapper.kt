/*
 * Exposes a VideoTransition flow as a flow of Resource values by collecting the upstream through
 * CollectorAdapter.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class SafeFlowWrapper(private val upstream: Flow<VideoTransition>) : Flow<Resource<VideoTransition, Exception>> {

    override suspend fun collect(collector: FlowCollector<Resource<VideoTransition, Exception>>) {
        upstream.collect(CollectorAdapter(collector, this))
    }
}
