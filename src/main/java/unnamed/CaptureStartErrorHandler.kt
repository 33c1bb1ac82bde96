package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * A camera's backup that fails to start (beyond the SD card errors its own start reports) is logged,
 * and the capture goes on without it.
 */
class CaptureStartErrorHandler(owner: StartCapturesMapper) : Mapper<Throwable, CompletableSource> {

    override fun apply(e: Throwable): CompletableSource {
        Logger.e(e)
        return Completable.complete()
    }
}
