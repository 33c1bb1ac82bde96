/*
 * Adapts a flow of Transmitter lists into a flow of Resource values. Each list the upstream emits
 * is passed downstream wrapped as Resource.Success with inDemoMode false.
 */
package unnamed

class FlowCollectDelegate(private val upstream: Flow2<List<Transmitter>>) :
    Flow2<Resource<Transmitter>> {
    override suspend fun collect(collector: FlowCollector<Resource<Transmitter>>) {
        upstream.collect(ForwardingCollector(collector = collector))
    }

    class ForwardingCollector(private val collector: FlowCollector<Resource<Transmitter>>) :
        FlowCollector<List<Transmitter>> {
        override suspend fun emit(it: List<Transmitter>) {
            collector.emit(value = Resource.Success(data = it, inDemoMode = false))
        }
    }
}
