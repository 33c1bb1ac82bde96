/*
 * Holds the inputs of one restartable emitter block, along with its running and cancelling jobs.
 */
package unnamed

class LiveDataBuilder<T>(
    val liveData: RestartableCollector<T>,
    val block: suspend EmitterScope<T>.() -> Unit,
    val timeoutMillis: Long,
    val scope: CoroutineScopeLike,
    val onDone: () -> Unit
) {

    var runJob: CoroutineJob? = null
    var cancelJob: CoroutineJob? = null

}
