package unnamed

class SafeFlowWrapper(private val upstream: Flow<VideoTransition>) : Flow<Resource<VideoTransition>> {

    /**
     * Each upstream value reaches the collector after CollectorAdapter wraps it.
     */
    override suspend fun collect(collector: FlowCollector<Resource<VideoTransition>>) {
        upstream.collect(CollectorAdapter(collector, this))
    }
}
