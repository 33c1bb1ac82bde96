package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the camera input with the given camera id is connected, each time the inputs change;
 * a camera with no input counts as not connected.
 */
class InputConnectionStateFlow(
    private val inputs: Flow<List<MevoInput>>,
    private val mevoId: String
) : Flow<Resource<Boolean, Exception>> {
    override suspend fun collect(collector: FlowCollector<Resource<Boolean, Exception>>) {
        inputs.collect { list ->
            val input = list.firstOrNull { it.mevoId == mevoId }
            collector.emit(Resource.Success(input?.state == ConnectionState.CONNECTED))
        }
    }
}
