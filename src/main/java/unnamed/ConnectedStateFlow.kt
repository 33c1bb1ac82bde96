/*
 * Turns each upstream list of inputs into one connected flag for a single device.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Emits whether the input with [deviceId] is currently connected.
 */
class ConnectedStateFlow(val upstream: Flow<List<MevoInput>>, val deviceId: String) : Flow<Resource<Boolean, Nothing>> {
    override suspend fun collect(collector: FlowCollector<Resource<Boolean, Nothing>>) {
        upstream.collect {
            // Only the first input with a matching mevoId is used. A device missing from the list
            // yields false, not an error.
            val mevoInput = it.firstOrNull { it.mevoId == deviceId }
            val state = mevoInput != null && mevoInput.state == ConnectionState.CONNECTED
            collector.emit(Resource.Success(state, false))
        }
    }
}
