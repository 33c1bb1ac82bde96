/*
 * On collect, runs transform on the collector inside runInScope, with the scope as its receiver.
 */
package unnamed

class TransformFlow(
	val transform: suspend CoroutineScopeLike.(FlowCollector<Any?>) -> Unit
) : Flow2<Any?> {
	
	override suspend fun collect(collector: FlowCollector<Any?>) {
		CoroutineLaunchUtils.runInScope {
			transform(collector)
		}
	}
}
