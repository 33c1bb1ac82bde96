package unnamed

import io.reactivex.Completable

/**
 * Holds a LogFileManager so it can be passed around as one value.
 */
class LogFileWriterHolder(val logFileWriter: LogFileManager) {

    /**
     * The application's log capture: LogFileStartAction starts it when this is subscribed.
     */
    fun logs(): Completable = Completable.create(LogFileStartAction(this))
}
