/*
 * Re-emits each upstream MevoSettings as Resource.Success through ResultWrappingCollector;
 * upstream exceptions propagate uncaught.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class ResultWrappingFlow(
    private val upstream: Flow<MevoSettings>
) : Flow<Resource<MevoSettings, Exception>> {
    override suspend fun collect(collector: FlowCollector<Resource<MevoSettings, Exception>>) {
        upstream.collect(ResultWrappingCollector(collector))
    }
}
