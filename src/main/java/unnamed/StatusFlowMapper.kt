/*
 * Turns a flow of MevoSettings into a flow of Resource. Each upstream value runs through the use
 * case inline and is emitted as Resource.Success, and exceptions from execute are not caught.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class StatusFlowMapper(private val upstream: Flow<MevoSettings>, private val mapper: SettingsFlowUseCase): Flow<Resource> {

    override suspend fun collect(collector: FlowCollector<Resource>) {
        upstream.collect(StatusCollector(collector))
    }

    private inner class StatusCollector(private val collector: FlowCollector<Resource>): FlowCollector<MevoSettings> {
        override suspend fun emit(value: MevoSettings) {
            collector.emit(Resource.Success(mapper.execute(value)))
        }
    }
}
