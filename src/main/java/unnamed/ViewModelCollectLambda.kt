/*
 * Suspending function that passes its collector to the owner's doCollect and adds no behaviour of
 * its own.
 */
package unnamed

class ViewModelCollectLambda(private val owner: ChannelFlowTransform<Any?>) : suspend (FlowCollector<Any?>) -> Unit
{
    override suspend operator fun invoke(collector: FlowCollector<Any?>)
    {
        owner.doCollect(collector)
    }
}
