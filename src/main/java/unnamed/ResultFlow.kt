package unnamed

class ResultFlow constructor(private val upstream: j26<List<PeriscopeDestination>>) : j26<Resource<List<PeriscopeDestination>, DestinationErrors>> {

    override suspend fun c(collector: k26<Resource<List<PeriscopeDestination>, DestinationErrors>>) {
        // Each upstream list reaches the collector wrapped as a success.
        return upstream.c(ResultFlowCollector(collector,this))
    }
}
