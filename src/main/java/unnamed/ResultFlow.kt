/*
 * Flow that wraps each destination list from upstream in Resource.Success through
 * ResultFlowCollector. Upstream exceptions are not caught and propagate out of collect.
 */
package unnamed

import kotlinx.coroutines.flow.Flow as j26
import kotlinx.coroutines.flow.FlowCollector

class ResultFlow constructor(private val upstream: j26<List<PeriscopeDestination>>) : j26<Resource<List<PeriscopeDestination>, DestinationErrors>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<PeriscopeDestination>, DestinationErrors>>) {
        return upstream.collect(ResultFlowCollector(collector,this))
    }
}
