package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each upstream input list in Resource.Success; upstream errors are not wrapped here.
 */
class MevoInputsFlow(private val upstream: Flow<List<MevoInput>>) : Flow<Resource<List<MevoInput>, Exception>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<MevoInput>, Exception>>) {
        upstream.collect { collector.emit(Resource.Success(it)) }
    }
}
