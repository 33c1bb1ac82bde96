package unnamed

import io.reactivex.functions.Consumer

/**
 * Logs a failed upload with the name of the file it was sending; the error itself goes on.
 */
class UploadErrorMapper(private val name: String) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error(error, "upload of $name failed")
    }
}
