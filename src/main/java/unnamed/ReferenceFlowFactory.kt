/*
 * Turns a reference into a one-value flow. The referent is read only when the flow is collected,
 * so a cleared reference emits null.
 */
package unnamed

import java.lang.ref.Reference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReferenceFlowFactory(
    provider: DispatcherProvider
) : FlowUseCase<Reference<*>, Any?>(provider) {

    private val EVICT_INTERVAL_MINUTES = TimeUnit.MINUTES.toMinutes(5)
    override fun requestUpdate(parameters: Reference<*>): Flow<Any?> {
        return flow {
            emit(parameters.get())
        }
    }
}
