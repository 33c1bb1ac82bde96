package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource

/**
 * Runs the task on each subscription and completes when it returns.
 */
class StreamingConfigSource(private val task: StreamingConfigTask) : CompletableSource {

    override fun subscribe(observer: CompletableObserver) {
        Completable.fromAction(task).subscribe(observer)
    }
}
