/*
 * A channel producer body that waits initialDelayMs, then emits Unit into the channel's tick sink
 * every periodMs. The loop ends only when its coroutine is cancelled.
 */
package unnamed

class PeriodicTickCoroutine(
    private val initialDelayMs:
        Long, private val periodMs: Long
) : suspend (SendChannel<Unit>) -> Unit {
    override suspend fun invoke(channel: SendChannel<Unit>) {
        delay(timeMillis = initialDelayMs)
        while (true) {
            channel.tickSink().emit(value = Unit)
            delay(timeMillis = periodMs)
        }
    }
}
