package unnamed

class ResultFlowCollector constructor(
    private val collector: k26<Resource<List<PeriscopeDestination>, DestinationErrors>>,
    resultFlow: ResultFlow
) : k26<List<PeriscopeDestination>> {

    override suspend fun emit(value: List<PeriscopeDestination>) {
        // No error path here; upstream exceptions propagate to the collector.
        collector.emit(Resource.Success(value))
    }
}
