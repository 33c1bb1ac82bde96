package unnamed

import io.reactivex.Flowable
import org.reactivestreams.Publisher

/**
 * Turns each tick into a check event; LogSizeLimitPredicate decides from the manager's state
 * whether the log file is rotated.
 */
class LogFileEventMapper(private val manager: LogFileManager) : RxFunction<Long, Publisher<Boolean>> {
    override fun apply(tick: Long): Publisher<Boolean> = Flowable.just(manager.active)
}
