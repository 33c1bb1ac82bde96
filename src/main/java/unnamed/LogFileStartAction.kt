/*
 * Starts file logging by adding one Rx chain to the writer's disposables, then completes the
 * emitter at once instead of waiting on that chain.
 */
package unnamed

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LogFileStartAction(private val owner: LogFileWriterHolder) : RxEmitterSource {
    override fun subscribe(emitter: RxEmitter) {
        val manager = owner.logFileWriter
        logDebug("startLogToFile")
        // After the log files are prepared and old ones zipped, a one-second interval drives the
        // work; ticks that arrive under backpressure are dropped, and each kept tick passes the
        // permission filter, event mapping and size limit before old files are checked.
        manager.disposables.add(
            Single.fromCallable(LogFilesCallable(manager))
                .flatMap(ZipOldFilesMapper)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .andThen(Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation()))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .filter(StoragePermissionFilter(manager))
                .flatMap(LogFileEventMapper(manager))
                .filter(LogSizeLimitPredicate(manager))
                .doOnNext(CheckOldFilesConsumer(manager))
                .doOnCancel(OldFilesCompleteAction(manager))
                .subscribeBy(onError = ThrowableLogger)
        )
        emitter.onComplete()
    }
}
