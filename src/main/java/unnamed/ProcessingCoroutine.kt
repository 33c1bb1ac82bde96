/*
 * Runs a LiveData builder's block with an emitter, then marks the builder done.
 */
package unnamed

internal class ProcessingCoroutine(private val owner: LiveDataBuilder<Any?>) {
	internal suspend operator fun invoke(scope: CoroutineScope): Unit {
		val emitter = FlowTargetEmitter(
				owner.liveData,
				scope.coroutineContext)

		owner.block(emitter)
		// Skipped if block throws, because the exception leaves invoke first.
		owner.onDone()
	}
}
