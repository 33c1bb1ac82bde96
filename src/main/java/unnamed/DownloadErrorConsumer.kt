package unnamed

import io.reactivex.functions.Consumer

/**
 * A camera log that could not be downloaded is logged; the error still ends the download.
 */
object DownloadErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.e("Can't download camera log: $error")
    }
}
