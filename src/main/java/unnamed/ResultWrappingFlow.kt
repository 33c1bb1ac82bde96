package unnamed

class ResultWrappingFlow(
    private val upstream: Flow<MevoSettings>
) : Flow<Resource<MevoSettings>> {
    /**
     * Each collection re-collects upstream, wrapping every value as a success; an upstream error
     * is not wrapped.
     */
    override suspend fun collect(collector: FlowCollector<Resource<MevoSettings>>) {
        upstream.collect(ResultWrappingCollector(collector))
    }
}
