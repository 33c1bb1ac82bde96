/*
 * Collector for ResultFlow that wraps each upstream list in Resource.Success and emits it
 * downstream; the resultFlow argument is never stored.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ResultFlowCollector constructor(
    private val collector: FlowCollector<Resource<List<PeriscopeDestination>, DestinationErrors>>,
    resultFlow: ResultFlow
) : FlowCollector<List<PeriscopeDestination>> {

    override suspend fun emit(value: List<PeriscopeDestination>) {
        collector.emit(Resource.Success(value))
    }
}
