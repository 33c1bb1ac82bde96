/*
 * Wraps each upstream VideoTransition in Resource.Success with hasMore false and forwards it
 * downstream.
 */
package unnamed

class CollectorAdapter(
    val collector: FlowCollector<Resource<VideoTransition, Exception>>,
    safeFlowWrapper: SafeFlowWrapper,
) : FlowCollector<VideoTransition> {
    override suspend fun emit(value: VideoTransition) {
        collector.emit(Resource.Success(value, hasMore = false))
    }
}
